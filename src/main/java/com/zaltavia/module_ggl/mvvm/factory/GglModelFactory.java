/*
 * Supplies view models through one shared factory: getInstance lazily creates a single
 * process-wide instance that holds the Application, and create builds a GglViewModel with a fresh
 * GglModel for that Application and rejects any other requested class.
 */
package com.zaltavia.module_ggl.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zaltavia.module_ggl.mvvm.viewmodel.GglViewModel;

import app.common.ggl.mvvm.model.GglModel;

public class GglModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The first Application passed to getInstance is kept for the factory's lifetime; later calls
     * ignore their argument until clearInstance resets this field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile GglModelFactory instance = null;

    private final Application application;

    public static GglModelFactory getInstance(Application application) {
        if (instance == null) {
            synchronized (GglModelFactory.class) {
                if (instance == null) {
                    instance = new GglModelFactory(application);
                }
            }
        }
        return instance;
    }

    @VisibleForTesting
    public static void clearInstance() {
        instance = null;
    }

    private GglModelFactory(Application application) {
        this.application = application;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true for GglViewModel and for its supertypes, so asking for
        // ViewModel itself also yields a GglViewModel.
        if (modelClass.isAssignableFrom(GglViewModel.class)) {
            return (T) new GglViewModel(application, new GglModel(application));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
