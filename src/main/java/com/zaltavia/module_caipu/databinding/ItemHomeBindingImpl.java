/*
 * Connects the item_home views to one CategoryData.BusData item, and updates them only when they
 * are marked dirty. setBusData or setVariable stores the item, sets bit 0x1 in mDirtyFlags and
 * requests a rebind. invalidateAll instead sets bit 0x2 to force a full pass. executeBindings
 * takes and clears the flags under the object lock, then writes the item's title into titleText
 * and sets mboundView1 visible or gone from isVideo. mDirtyFlags is shared between the setters and
 * the binding pass, so every access is synchronized.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltavia.module_caipu.R;

import app.lib.binding.BR;

public class ItemHomeBindingImpl extends ItemHomeBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to slots in the bindings array, slots 3 to 10. Slots 0 to 2 have no entry here;
   * they hold the views whose tags the constructor clears.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.layout_normal, 3);
    sViewsWithIds.put(R.id.item_img, 4);
    sViewsWithIds.put(R.id.item_head, 5);
    sViewsWithIds.put(R.id.item_name, 6);
    sViewsWithIds.put(R.id.btn_collect, 7);
    sViewsWithIds.put(R.id.tv_num, 8);
    sViewsWithIds.put(R.id.sd_ad, 9);
    sViewsWithIds.put(R.id.layout_ad, 10);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;

  public ItemHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the array size, one more than the highest slot used (10).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match the super constructor. For example, slot 7 (btn_collect) becomes
    // btnCollect and slot 2 becomes titleText.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
        , (com.zaltavia.view.roundedImageView.RoundedImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[9]
        , (android.widget.TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // mboundView1 is the view whose visibility follows isVideo. It is kept private, apart from the
    // public fields.
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root view, so the binding can be looked up from that view later.
    setRootTag(root);
    // Schedules a first pass so the views match a null item (empty title, hidden icon) before
    // setBusData is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every bit with bit 1 only. It belongs to no variable, but it falls inside the
        // 0x3 mask that executeBindings tests, so all views are rewritten.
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
    // Only BR.homeItem is accepted. Another ID returns false so the caller knows this layout has
    // no such variable. A value of the wrong type makes the cast throw ClassCastException.
    if (BR.homeItem == variableId) {
      setBusData((com.zaltavia.module_common.data.CategoryData.BusData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBusData(@Nullable com.zaltavia.module_common.data.CategoryData.BusData BusData) {
    // The field is set before the flag, so the pass started by requestRebind reads the new item.
    this.mBusData = BusData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.homeItem);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so field changes never trigger a
    // rebind here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copy-and-clear under the lock means a setBusData that arrives during this pass sets the
    // flags again and causes one more pass, instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String busDataTitle = null;
    int busDataIsVideoViewVISIBLEViewGONE = 0;
    boolean busDataIsVideo = false;
    com.zaltavia.module_common.data.CategoryData.BusData busData = mBusData;

    // Mask 0x3 covers an item change (0x1) and full invalidation (0x2). For example, after
    // setBusData the flags are 0x1, 0x1 & 0x3 = 1, and the views are updated.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves the title null and isVideo false, so the text is cleared and
        // mboundView1 becomes GONE.
        if (busData != null) {
            // read busData.title
            busDataTitle = busData.getTitle();
            // read busData.isVideo
            busDataIsVideo = busData.isVideo();
        }


        if((dirtyFlags & 0x3L) != 0) {
            if(busDataIsVideo) {
                    dirtyFlags |= 0x4L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read (busData.isVideo()) ? View.VISIBLE : View.GONE
        busDataIsVideoViewVISIBLEViewGONE = ((busDataIsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // For example, isVideo true gives View.VISIBLE. False gives View.GONE, so the view also
        // takes no layout space.
        this.mboundView1.setVisibility(busDataIsVideoViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, busDataTitle);
    }
  }
  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x2
   * before any pass reads it.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): busData
      flag 1 (0x2L): null
      flag 2 (0x4L): busData.isVideo ? View.VISIBLE : View.GONE
      flag 3 (0x8L): busData.isVideo ? View.VISIBLE : View.GONE
    flag mapping end*/
}
