/*
 * Builds HomeViewModel instances for ViewModelProvider and keeps one shared factory in a lazily
 * created singleton. Callers get the factory from getOrCreate and pass it to a ViewModelProvider,
 * which then calls create with the requested class. clearInstance drops the singleton so that the
 * next getOrCreate builds a new factory.
 */
package com.zaltavia.module_joke.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_joke.mvvm.viewmodel.HomeViewModel
import app.core.joke.data.repository.JokeRepository

class HomeModelFactory private constructor(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts HomeViewModel or any supertype of it, such as ViewModel itself;
        // any other class reaches the exception below, and each accepted call builds a new
        // JokeRepository.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(application, JokeRepository(application)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null

        @VisibleForTesting
        fun clearInstance() {
            instance = null
        }

        /**
         * Only the first Application passed is kept; later calls return the existing factory and
         * ignore their argument until clearInstance runs.
         */
        fun getOrCreate(application: Application): HomeModelFactory? {
            if (instance == null) {
                synchronized(HomeModelFactory::class.java) {
                    if (instance == null) {
                        instance = HomeModelFactory(application)
                    }
                }
            }
            return instance
        }
    }

}
