/*
 * Supplies LoginViewModel instances to ViewModelProvider through one process-wide factory built
 * from the Application. getInstance creates the factory once, and create then builds a new
 * LoginViewModel with its own LoginRepository on every request.
 */
package com.zaltavia.module_login.mvvm.factory

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltavia.module_login.mvvm.viewmodel.LoginViewModel
import lib.app.login.mvvm.model.LoginRepository

@Suppress("UNCHECKED_CAST")
class LoginModelFactory private constructor(private val application: Application) : ViewModelProvider.NewInstanceFactory() {


    /**
     * isAssignableFrom accepts LoginViewModel or any supertype of it that is requested; any other
     * class throws IllegalArgumentException.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(application, LoginRepository(application)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {


        @Volatile
        private var instance: LoginModelFactory? = null

        /**
         * Double-checked locking: the Application from the first call is kept, and later arguments
         * are ignored until clearInstance.
         */
        fun getInstance(application: Application): LoginModelFactory? {
            if (instance == null) {
                synchronized(LoginModelFactory::class.java) {
                    if (instance == null) {
                        instance = LoginModelFactory(application)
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
