/*
 * Supplies InvitationViewModel instances through one shared factory per process. create builds a
 * new view model with a fresh AppInitTask on every call. getInstance creates the factory lazily
 * with double-checked locking on a volatile field, and destroyInstance clears that field so the
 * next call builds a new one.
 */
package com.zaltavia.module_invitation.mvvm.factory

import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.init.AppInitTask
import com.zaltavia.module_mine.mvvm.viewmodel.InvitationViewModel

class InvitationModelFactory private constructor(
    application: Application
    ) : ViewModelProvider.NewInstanceFactory() {

    private val application: Application = application;

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Passes only when modelClass is InvitationViewModel or one of its supertypes; any other
        // class throws.
        if (!modelClass.isAssignableFrom(InvitationViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
        return InvitationViewModel(application, AppInitTask(application)) as T
    }

    companion object {
        @Volatile
        private var INSTANCE: InvitationModelFactory? = null
        fun getInstance(application: Application): InvitationModelFactory? {
            if (INSTANCE == null) {
                synchronized(InvitationModelFactory::class.java) {
                    if (INSTANCE == null) {
                        // Only the first Application passed is kept, and later arguments are
                        // ignored until destroyInstance runs.
                        INSTANCE = InvitationModelFactory(
                            application
                        )
                    }
                }
            }
            return INSTANCE
        }

        @VisibleForTesting
        fun destroyInstance() {
            INSTANCE = null
        }
    }

}
