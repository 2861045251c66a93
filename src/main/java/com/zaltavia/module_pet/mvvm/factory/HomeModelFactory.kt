/*
 * Supplies the pet module's ViewModels from one shared factory. getOrCreate builds that instance
 * around the first Application it gets, and create builds a new HomeViewModel with its own
 * PetRepository on every request.
 */
package com.zaltavia.module_pet.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_pet.mvvm.viewmodel.HomeViewModel
import core.lib.pet.data.repository.PetRepository

class HomeModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    @Override
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // A supertype of HomeViewModel, such as ViewModel itself, also passes this check and
        // receives a HomeViewModel.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            return HomeViewModel(application, PetRepository(application)) as T
        }
        throw  IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null

        @VisibleForTesting
        fun reset() {
            instance = null
        }

        /**
         * Once an instance exists, later calls ignore their application argument, and the result
         * is never null despite the nullable type.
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
