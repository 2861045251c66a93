/*
 * Writes a ClassfyData.BusData item into the item_view_title header, updating only when dirty.
 * setBusData or setVariable with BR.classifyItem stores the item, sets bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object
 * lock, then reads alias and caixiStyle from the item. It passes caixiStyle's titleImg to
 * ImageViewAdapter.setImageRes, titleBg to ViewAdapter.setBackgroundRes on mboundView1, and alias
 * to titleText.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltavia.module_caipu.R;

import app.core.base.ui.widget.adapter.image.ImageViewAdapter;
import app.core.base.ui.widget.adapter.view.ViewAdapter;
import app.lib.binding.BR;

public class ItemViewTitleBindingImpl extends ItemViewTitleBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    // Slot 4 is the RecyclerView, found by R.id.itemRv. Slots 0 to 3 have no ID entry; they hold
    // the views whose tags the constructor clears.
    sViewsWithIds.put(R.id.itemRv, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  public ItemViewTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots, 0 to 4, matching the highest index used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemViewTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 becomes titleIcon, slot 4 itemList and slot 2 titleText. The order must match the
    // super constructor.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.titleIcon.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // mboundView1 is the header container whose background comes from caixiStyle.titleBg.
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // The first pass runs with a null item, so the title is cleared and both resource IDs go out
    // as 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is inside the 0x3 mask, so the next pass rewrites the icon, the text and the
        // background.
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
    // Other variable IDs return false. A value that is not ClassfyData.BusData makes the cast
    // throw.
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
    // Listeners are told of the change, then a binding pass is scheduled.
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never start a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags together under the lock means a setter call during the pass
    // triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.zaltavia.module_caipu.data.ClassfyData.BusData busData = mBusData;
    int busDataCaixiStyleTitleBg = 0;
    java.lang.String busDataAlias = null;
    com.zaltavia.module_caipu.data.CaixiData busDataCaixiStyle = null;
    int busDataCaixiStyleTitleImg = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item, caixiStyle and alias stay null, and the two ints keep their default of
        // 0.
        if (busData != null) {
            // read busData.caixiStyle
            busDataCaixiStyle = busData.getCaixiStyle();
            // read busData.alias
            busDataAlias = busData.getAlias();
        }


        // This second null check covers an item that is present but has no caixiStyle. In that
        // case alias is still shown and the icon and background receive 0.
        if (busDataCaixiStyle != null) {
            // read busData.caixiStyle.titleBg
            busDataCaixiStyleTitleBg = busDataCaixiStyle.getTitleBg();
            // read busData.caixiStyle.titleImg
            busDataCaixiStyleTitleImg = busDataCaixiStyle.getTitleImg();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // All three writes use values read in this pass, so the icon, the text and the background
        // always come from the same item.
        ImageViewAdapter.setImageRes(this.titleIcon, busDataCaixiStyleTitleImg);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, busDataAlias);
        ViewAdapter.setBackgroundRes(this.mboundView1, busDataCaixiStyleTitleBg);
    }
  }
  /**
   * Every bit is set until the constructor's call to invalidateAll replaces the value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): busData
      flag 1 (0x2L): null
    flag mapping end*/
}
