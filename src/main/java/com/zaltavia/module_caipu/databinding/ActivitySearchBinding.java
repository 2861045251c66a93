/*
 * Abstract binding for R.layout.activity_search that holds only the search view model.
 * ActivitySearchBindingImpl supplies setViewModel, and bind wraps a view already inflated from
 * that layout.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.mvvm.viewmodel.SearchViewModel;

/** Base of the search layout's binding (R.layout.activity_search): the view model; the views are found by id. */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    @Bindable
    protected SearchViewModel mViewModel;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SearchViewModel viewModel);

    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        // The view must come from activity_search; otherwise the binding lookup or the cast fails.
        return (ActivitySearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search);
    }
}
