/*
 * Gives typed access to the single TextView of layout item_view_content and to the
 * ClassfyData.BusData item it shows. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_view_content. The ones without a
 * component fill in DataBindingUtil's default. ItemViewContentBindingImpl implements setBusData
 * and writes the item's name into nameText.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.data.ClassfyData;

public abstract class ItemViewContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  /**
   * Latest item from setBusData. It is read by getBusData and by
   * ItemViewContentBindingImpl.executeBindings.
   */
  @Bindable
  public ClassfyData.BusData mBusData;

  public ItemViewContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    // The subclass passes 0 local fields, so nothing here is observed for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  /**
   * Null is allowed; the name text is then cleared on the next pass.
   */
  public abstract void setBusData(@Nullable ClassfyData.BusData busData);

  @Nullable
  public ClassfyData.BusData getBusData() {
    return mBusData;
  }

  @NonNull
  public static ItemViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_view_content and returns its binding as this type.
    return ViewDataBinding.<ItemViewContentBinding>inflateInternal(inflater, R.layout.item_view_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewContentBinding>inflateInternal(inflater, R.layout.item_view_content, null, false, component);
  }

  /**
   * Binds to an existing view inflated from item_view_content, without inflating again.
   */
  public static ItemViewContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewContentBinding)bind(component, view, R.layout.item_view_content);
  }
}
