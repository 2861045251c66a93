/*
 * Keeps one factory per Application, and builds the one view model class it knows with that
 * Application.
 */
package com.zaltavia.module_man_clothes.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_man_clothes.mvvm.viewmodel.ClothesViewModel

/** Builds the clothes screens' view model for the application. */
class HomeModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        @Volatile
        private var INSTANCE: HomeModelFactory? = null

        @JvmStatic
        fun getInstance(application: Application): HomeModelFactory? {
            // A new factory is built and cached when there is none yet or the cached one holds a
            // different Application; the same Application gets the cached factory back.
            if (INSTANCE?.application != application) {
                synchronized(HomeModelFactory::class.java) {
                    INSTANCE = HomeModelFactory(application)
                }
            }
            return INSTANCE
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that ClothesViewModel can be assigned to gets a new
        // ClothesViewModel, and any other class throws.
        if (modelClass.isAssignableFrom(ClothesViewModel::class.java)) {
            return ClothesViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
