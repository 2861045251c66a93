/*
 * Supplies the two news view models from one shared factory, building each with the application
 * and a new repository. Callers get the factory from getInstance and pass it to a
 * ViewModelProvider, which calls create with the requested class.
 */
package com.zaltavia.module_news.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_news.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_news.mvvm.viewmodel.NewsDetailsViewModel
import news.repository.NewsListRepository
import news.repository.NewsRepository

class HomeModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: HomeModelFactory? = null

        fun getInstance(application: Application): HomeModelFactory? {
            if (instance == null) {
                synchronized(HomeModelFactory::class.java) {
                    if (instance == null) {
                        instance = HomeModelFactory(application)
                    }
                }
            }
            return instance
        }

        @VisibleForTesting
        fun clearInstance() {
            instance = null
        }
    }

    /**
     * Any class other than these two throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> {
                HomeViewModel(application, NewsRepository(application))
            }
            modelClass.isAssignableFrom(NewsDetailsViewModel::class.java) -> {
                NewsDetailsViewModel(application, NewsListRepository(application))
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        } as T
    }
}
