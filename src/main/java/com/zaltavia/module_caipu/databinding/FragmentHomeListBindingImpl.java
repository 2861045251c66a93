/*
 * Binds the home list layout and pushes two switches from HomeViewModel onto its refresh layout.
 * setViewModel stores the model, sets dirty bit 1 and requests a rebind, while invalidateAll sets
 * bit 2. executeBindings takes and clears the flags under the monitor. When either bit was set, it
 * reads isLazyLoad and isLoadMoreEnabled and hands them to RefreshLayoutAdapter. Slot 0 of the
 * mapped array is the SmartRefreshLayout root, and slot 1 is the RecyclerView found by id.
 */
package com.zaltavia.module_caipu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.mvvm.viewmodel.HomeViewModel;

import app.lib.base.mvvm.binding.viewadapter.refresh.RefreshLayoutAdapter;
import app.lib.binding.BR;

public class FragmentHomeListBindingImpl extends FragmentHomeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means a new view model and bit 2 a full invalidation; executeBindings acts when either
     * is set.
     */
    private long mDirtyFlags;

    public FragmentHomeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentHomeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The refresh layout is the root itself, slot 0, so no separate root field is kept; 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets bit 2, so the first pass applies both switches even with no model, passing false
        // for each.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((HomeViewModel) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.zaltavia.module_caipu.databinding.FragmentHomeListBinding
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The OR keeps an invalidation bit that may already be pending.
            this.mDirtyFlags |= 1;
        }
        // Observers of this binding hear that the viewModel property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        boolean viewModelIsLoadMoreEnabled;
        boolean viewModelIsLazyLoad;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeViewModel viewModel = this.viewModel;
        // These defaults are used when the model is null, so clearing the model turns both
        // features off on the next pass.
        viewModelIsLazyLoad = false;
        viewModelIsLoadMoreEnabled = false;
        // Masking with 3 picks bits 1 and 2. For example, flags of 2 after invalidateAll give 2,
        // so the adapters run, while flags of 0 give 0 and the refresh layout is left alone.
        long viewModelValue = dirtyFlags & 3;
        if (viewModelValue != 0) {
            if (viewModel != null) {
                viewModelIsLazyLoad = viewModel.isLazyLoad();
                viewModelIsLoadMoreEnabled = viewModel.isLoadMoreEnabled();
            }
            if (viewModelValue != 0) {
                RefreshLayoutAdapter.setLoadMoreEnabled(this.refreshLayout, viewModelIsLoadMoreEnabled);
                RefreshLayoutAdapter.setLazyLoad(this.refreshLayout, viewModelIsLazyLoad);
            }
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // R.id.recview goes to slot 1, which the constructor casts to RecyclerView.
        sparseIntArray.put(R.id.recview, 1);
    }

}
