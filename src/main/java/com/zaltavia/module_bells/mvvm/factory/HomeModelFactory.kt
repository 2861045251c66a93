/*
 * Supplies HomeViewModel instances to a ViewModelProvider, each built from the Application and a
 * fresh HomeModel. The companion keeps one shared factory in a volatile field and creates it
 * lazily under a class lock. clearInstance empties that field so tests can build it again.
 */
package com.zaltavia.module_bells.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_bells.mvvm.viewmodel.HomeViewModel
import app.core.bells.mvvm.model.HomeModel

class HomeModelFactory private constructor(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {



    companion object{
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null

        @VisibleForTesting
        fun clearInstance(){
            instance = null
        }

        /**
         * The outer null check skips the lock once the factory exists, and the inner check stops
         * two racing threads from both constructing one. Later calls get the first factory back
         * and ignore their application argument.
         */
        fun getOrCreate(application: Application):HomeModelFactory? {
            if (instance == null) {
                synchronized(HomeModelFactory::class.java) {
                    if (instance == null) {
                        instance =
                            HomeModelFactory(application)
                    }
                }
            }
            return instance
        }
    }
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel::class.java yields a
        // HomeViewModel as well.
        if (modelClass.isAssignableFrom(
                HomeViewModel::class.java)) {
            return HomeViewModel(application,
                HomeModel(application)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

}
