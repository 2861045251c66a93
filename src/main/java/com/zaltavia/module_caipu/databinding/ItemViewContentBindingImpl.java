/*
 * Keeps nameText in step with one ClassfyData.BusData item, using a dirty bitmask. setBusData or
 * setVariable with BR.classifyItem stores the item, sets bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock,
 * then writes busData.getName() into nameText.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lib.binding.BR;

public class ItemViewContentBindingImpl extends ItemViewContentBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the two views are found through the slots that the constructor fills and clears
   * tags on, not by ID.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemViewContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // A 2-slot array: slot 0 is the ConstraintLayout root and slot 1 is nameText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemViewContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.nameText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Lets the binding be found again from the root view.
    setRootTag(root);
    // The first pass shows an empty name until an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 belongs to no variable, but it lies inside the 0x3 mask, so the next pass rewrites
        // nameText.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable ID returns false. A value that is not a ClassfyData.BusData makes the
    // cast throw.
    if (BR.classifyItem == variableId) {
      setBusData((com.zaltavia.module_caipu.data.ClassfyData.BusData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBusData(@Nullable com.zaltavia.module_caipu.data.ClassfyData.BusData BusData) {
    this.mBusData = BusData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.classifyItem);
    // notifyPropertyChanged informs listeners on this binding. requestRebind schedules
    // executeBindings.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Clearing inside the lock keeps a concurrent setBusData from being lost; its flag starts
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String busDataName = null;
    com.zaltavia.module_caipu.data.ClassfyData.BusData busData = mBusData;

    if ((dirtyFlags & 0x3L) != 0) {



        // If busData is null, busDataName stays null and the text is cleared.
        if (busData != null) {
            // read busData.name
            busDataName = busData.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, busDataName);
    }
  }
  /**
   * All bits set until the constructor's call to invalidateAll overwrites it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): busData
      flag 1 (0x2L): null
    flag mapping end*/
}
