/*
 * Builds SleepViewModel instances for ViewModelProvider from one shared factory that holds the
 * Application. getInstance creates that factory lazily with double-checked locking on the class,
 * and each create call pairs the stored Application with a new SleepModel.
 */
package com.zaltavia.module_sleep.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.sleep.mvvm.model.data.SleepModel
import com.zaltavia.module_sleep.mvvm.viewmodel.SleepViewModel

/**
 * desc   : Sleep模块的ViewModel工厂，用于创建{@link SleepViewModel}
 */
class SleepModelFactory private constructor(
    /**
     * 创建ViewModel时传入的Application
     */
    private val mApplication: Application
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so asking for ViewModel itself still yields a
        // SleepViewModel; any unrelated class falls through to the exception.
        if (modelClass.isAssignableFrom(SleepViewModel::class.java)) {
            return SleepViewModel(mApplication, SleepModel(mApplication)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SleepModelFactory? = null

        fun getInstance(application: Application): SleepModelFactory? {
            if (instance == null) {
                synchronized(SleepModelFactory::class.java) {
                    if (instance == null) {
                        // Only the first application passed is kept; later getInstance calls
                        // return this factory whatever they pass, until clearInstance resets the
                        // field.
                        instance = SleepModelFactory(application)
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

}
