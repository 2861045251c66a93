/*
 * Gives typed access to layout item_view_title: a title icon, a title text and a RecyclerView,
 * plus the ClassfyData.BusData item shown in the header. The static inflate and bind overloads all
 * go to ViewDataBinding.inflateInternal or bind with R.layout.item_view_title. The ones without a
 * component use DataBindingUtil's default. ItemViewTitleBindingImpl fills the icon, the text and
 * the header background from the item.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.data.ClassfyData;

public abstract class ItemViewTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView titleIcon;

  /**
   * ItemViewTitleBindingImpl.executeBindings never writes to itemList, so whatever this list shows
   * comes from code outside these bindings.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  /**
   * Latest item from setBusData. It is read by getBusData and by the subclass's binding pass.
   */
  @Bindable
  public ClassfyData.BusData mBusData;

  public ItemViewTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView titleIcon, RecyclerView itemList, TextView titleText) {
    // The subclass passes 0 local fields, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleIcon = titleIcon;
    this.itemList = itemList;
    this.titleText = titleText;
  }

  /**
   * Null is accepted. The subclass then clears the title and passes 0 for the icon and background
   * resources.
   */
  public abstract void setBusData(@Nullable ClassfyData.BusData busData);

  @Nullable
  public ClassfyData.BusData getBusData() {
    return mBusData;
  }

  @NonNull
  public static ItemViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only gives layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_view_title and returns its binding as this type.
    return ViewDataBinding.<ItemViewTitleBinding>inflateInternal(inflater, R.layout.item_view_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewTitleBinding>inflateInternal(inflater, R.layout.item_view_title, null, false, component);
  }

  /**
   * For reuse of a view already inflated from item_view_title.
   */
  public static ItemViewTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemViewTitleBinding)bind(component, view, R.layout.item_view_title);
  }
}
