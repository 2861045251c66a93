/*
 * Declares the typed handle for the fragment_home_list layout: its RecyclerView, its
 * SmartRefreshLayout and a bindable HomeViewModel slot that the concrete subclass fills through
 * setViewModel. All the static bind and inflate overloads end in ViewDataBinding.bind or
 * inflateInternal with this layout's id. They substitute the default DataBindingUtil component
 * when none is given and cast the result to this type.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.mvvm.viewmodel.HomeViewModel;

public abstract class FragmentHomeListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @Bindable
    public HomeViewModel viewModel;

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    /**
     * Receives views the subclass has already located. _localFieldCount is how many observable
     * fields that subclass registers, and it is 0 for this layout.
     */
    public FragmentHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Nullable
    public HomeViewModel getViewModel() {
        // Returns whatever model was last stored, or null before any was set.
        return this.viewModel;
    }

    public static FragmentHomeListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_home_list instead of inflating a new one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home_list);
    }

    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload, which inflates with no parent and does not attach
        // the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (FragmentHomeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_list, root, attachToParent, component);
    }

    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Passes root and attachToParent through unchanged, with the default component added.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The same as inflateWithComponent with a null parent and no attaching.
        return (FragmentHomeListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_list, null, false, component);
    }
}
