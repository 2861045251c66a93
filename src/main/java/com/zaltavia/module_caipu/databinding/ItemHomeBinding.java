/*
 * Gives typed access to the views of layout item_home and to the item shown in them. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_home. Overloads without a component pass DataBindingUtil's default component. The
 * view fields are filled once by the constructor. Writing the item into the views is left to the
 * subclass, through setBusData.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_caipu.R;
import com.zaltavia.module_common.data.CategoryData;
import com.zaltavia.view.roundedImageView.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final CircleImageView itemHead;

  @NonNull
  public final RoundedImageView itemImg;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the item last given to setBusData and returned by getBusData. ItemHomeBindingImpl reads
   * it in executeBindings. It is the only non-final field, so it is the only part that changes
   * after construction.
   */
  @Bindable
  public CategoryData.BusData mBusData;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final CardView adCard;

  @NonNull
  public final TextView numText;

  public ItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCollect, CircleImageView itemHead, RoundedImageView itemImg, TextView itemName,
      TextView titleText, FrameLayout adLayout, ConstraintLayout normalLayout, CardView adCard,
      TextView numText) {
    // The local field count tells the base class how many observable fields to track.
    // ItemHomeBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCollect = btnCollect;
    this.itemHead = itemHead;
    this.itemImg = itemImg;
    this.itemName = itemName;
    this.titleText = titleText;
    this.adLayout = adLayout;
    this.normalLayout = normalLayout;
    this.adCard = adCard;
    this.numText = numText;
  }

  /**
   * ItemHomeBindingImpl stores the item, marks it dirty and requests a rebind. Null is accepted.
   */
  public abstract void setBusData(@Nullable CategoryData.BusData busData);

  @Nullable
  public CategoryData.BusData getBusData() {
    return mBusData;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root is only used to build
    // its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_home and returns the binding that the framework creates for it, cast
    // to this type.
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeBinding>inflateInternal(inflater, R.layout.item_home, null, false, component);
  }

  /**
   * For a view already inflated from item_home, such as a recycled list row, where a second
   * inflation is not wanted.
   */
  public static ItemHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to ItemHomeBinding holds only when the view comes from R.layout.item_home.
    return (ItemHomeBinding)bind(component, view, R.layout.item_home);
  }
}
