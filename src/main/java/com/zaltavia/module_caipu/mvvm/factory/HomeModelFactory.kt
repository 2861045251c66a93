/*
 * Builds the recipe module's view models, each paired with a freshly made model from the shared
 * recipe package and the application. One factory instance is kept per process through
 * getInstance. create picks the view model by testing the requested class against four known types
 * in order, and throws for any other.
 */
package com.zaltavia.module_caipu.mvvm.factory

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.shared.recipe.mvvm.model.ClassfyModel
import app.shared.recipe.mvvm.model.HomeModel
import app.shared.recipe.mvvm.model.MenuDetailsModel
import app.shared.recipe.mvvm.model.SearchModel
import com.zaltavia.module_caipu.mvvm.viewmodel.ClassfyViewModel
import com.zaltavia.module_caipu.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_caipu.mvvm.viewmodel.MenuDetailsViewModel
import com.zaltavia.module_caipu.mvvm.viewmodel.SearchViewModel

class HomeModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        @Volatile
        private var INSTANCE: HomeModelFactory? = null

        /**
         * Double-checked locking: the second null test inside the lock stops two threads that both
         * saw null from each making a factory. The application passed on any call after the first
         * is ignored once an instance exists.
         */
        fun getInstance(application: Application): HomeModelFactory? {
            if (INSTANCE == null) {
                synchronized(HomeModelFactory::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = HomeModelFactory(application)
                    }
                }
            }
            return INSTANCE
        }

        @VisibleForTesting
        fun clearInstance() {
            INSTANCE = null
        }
    }

    /**
     * isAssignableFrom matches the requested class or any supertype of it, so asking for ViewModel
     * itself returns a HomeViewModel. A subclass of HomeViewModel matches no branch and ends in
     * the IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(application, HomeModel(application)) as T
            }
            modelClass.isAssignableFrom(ClassfyViewModel::class.java) -> {
                ClassfyViewModel(application, ClassfyModel(application)) as T
            }
            modelClass.isAssignableFrom(MenuDetailsViewModel::class.java) -> {
                MenuDetailsViewModel(application, MenuDetailsModel(application)) as T
            }
            modelClass.isAssignableFrom(SearchViewModel::class.java) -> {
                SearchViewModel(application, SearchModel(application)) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
