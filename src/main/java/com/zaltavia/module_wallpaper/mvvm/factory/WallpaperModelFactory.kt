/*
 * getInstance builds the factory once, using double-checked locking on the class. Later calls
 * return the first instance and ignore their application argument. create then makes a
 * WallpaperViewModel from that stored application.
 */
package com.zaltavia.module_wallpaper.mvvm.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_wallpaper.mvvm.viewmodel.WallpaperViewModel

/** Makes the wallpaper view model; one factory serves the whole app. */
@Suppress("UNCHECKED_CAST")
class WallpaperModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Any class that WallpaperViewModel can be assigned to, ViewModel itself included, is
        // accepted; every other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(WallpaperViewModel::class.java)) {
            return WallpaperViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @Volatile
        private var instance: WallpaperModelFactory? = null

        fun getInstance(application: Application): WallpaperModelFactory? {
            if (instance == null) {
                synchronized(WallpaperModelFactory::class.java) {
                    if (instance == null) {
                        instance = WallpaperModelFactory(application)
                    }
                }
            }
            return instance
        }
    }
}
