/*
 * Declares the typed handle for the item_classfy_menu layout: its image view, two text views and a
 * bindable ClassfyData.BusData slot set through the abstract setClassfyData. All the static bind
 * and inflate overloads end in ViewDataBinding.bind or inflateInternal with the item_classfy_menu
 * id. They use the default DataBindingUtil component when none is passed and cast the result to
 * this type.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.data.ClassfyData;

public abstract class ItemClassfyMenuBinding extends ViewDataBinding {

    @Bindable
    public ClassfyData.BusData classfyData;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    /**
     * Concrete subclasses decide how storing the item affects the views.
     */
    public abstract void setClassfyData(@Nullable ClassfyData.BusData classfyData);

    /** The cuisine's name, bold when it is the chosen one (ClassfyMenuAdapter). */
    @NonNull
    public final TextView itemTitle;

    /**
     * The parameter order is image, itemTitle, name, which differs from the field declaration
     * order. The two TextViews share a type, so passing them in the wrong order would compile but
     * swap the fields.
     */
    public ItemClassfyMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView itemTitle, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.itemTitle = itemTitle;
        this.name = name;
    }

    @Nullable
    public ClassfyData.BusData getClassfyData() {
        // Returns the item last stored, or null before one is set.
        return this.classfyData;
    }

    public static ItemClassfyMenuBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_classfy_menu instead of inflating a new one.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemClassfyMenuBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (ItemClassfyMenuBinding) ViewDataBinding.bind(component, view, R.layout.item_classfy_menu);
    }

    @NonNull
    public static ItemClassfyMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the component overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemClassfyMenuBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (ItemClassfyMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classfy_menu, root, attachToParent, component);
    }

    @NonNull
    public static ItemClassfyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Passes root and attachToParent through unchanged, with the default component added.
        return inflateWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemClassfyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The same as inflateWithComponent with a null parent and no attaching.
        return (ItemClassfyMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_classfy_menu, null, false, component);
    }
}
