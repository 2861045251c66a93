/*
 * Builds the module's four health ViewModels, each paired with its matching model, through one
 * shared factory per process. Callers get the factory from getOrCreate, which creates it once
 * under a lock. The ViewModel provider then calls create with the requested class, which picks a
 * branch and passes the same Application into both the model and the ViewModel.
 */
package com.zaltavia.module_earn_health.mvvm.factory

import android.annotation.SuppressLint
import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zaltavia.module_earn_health.mvvm.model.DrinkWaterModel
import com.zaltavia.module_earn_health.mvvm.model.EatSubsidyModel
import com.zaltavia.module_earn_health.mvvm.model.EveryDaySportModel
import com.zaltavia.module_earn_health.mvvm.model.HealthModel
import com.zaltavia.module_earn_health.mvvm.viewmodel.DrinkWaterViewModel
import com.zaltavia.module_earn_health.mvvm.viewmodel.EatSubsidyViewModel
import com.zaltavia.module_earn_health.mvvm.viewmodel.EveryDaySportViewModel
import com.zaltavia.module_earn_health.mvvm.viewmodel.HealthViewModel

class HealthModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: HealthModelFactory? = null

        /**
         * Clears the shared instance so the next getOrCreate builds a new factory around whatever
         * Application it is given.
         */
        @VisibleForTesting
        fun resetInstance() {
            INSTANCE = null
        }

        /**
         * 获取实例
         * @param app Application
         * @return HealthModelFactory?
         */
        fun getOrCreate(app: Application): HealthModelFactory? {
            // Double-checked locking: the unlocked check skips the lock once an instance exists,
            // and the second check inside the lock stops two racing threads from both constructing
            // one. Only the first caller's app is kept, and later arguments are ignored.
            if (INSTANCE == null) {
                synchronized(HealthModelFactory::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = HealthModelFactory(app)
                    }
                }
            }
            return INSTANCE
        }

    }

    /**
     * 获取ViewModel
     * @param modelClass Class<T>
     * @return T
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Branches are tried top to bottom, and isAssignableFrom also matches supertypes, so
        // asking for ViewModel::class.java lands in the first branch and yields a HealthViewModel.
        // Each call builds a fresh ViewModel and a fresh model.
        return when {
            //健康
            modelClass.isAssignableFrom(HealthViewModel::class.java) -> HealthViewModel(
                    application, HealthModel(application)) as T
            //喝水
            modelClass.isAssignableFrom(DrinkWaterViewModel::class.java) -> DrinkWaterViewModel(
                    application, DrinkWaterModel(application)) as T
            //吃饭补贴
            modelClass.isAssignableFrom(EatSubsidyViewModel::class.java) -> EatSubsidyViewModel(
                    application, EatSubsidyModel(application)) as T
            //运动
            modelClass.isAssignableFrom(EveryDaySportViewModel::class.java) -> EveryDaySportViewModel(
                    application, EveryDaySportModel(application)) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
