/*
 * Implements the search binding with no bound expressions. The dirty flags only record that a
 * rebind is pending, and executeBindings clears them without touching any view. setVariable
 * accepts only BR.viewModel and stores it through setViewModel.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_caipu.mvvm.viewmodel.SearchViewModel;

import app.lib.binding.BR;

/** No view of the search layout reads the view model, so a bind only keeps it. */
public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    /**
     * -1 has every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot is mapped, the root view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true; requestRebind then schedules
            // executeBindings, which sets it back to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, and the model is left unchanged.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((SearchViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // No change notification or rebind follows, because no view reads the model.
        this.mViewModel = viewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
