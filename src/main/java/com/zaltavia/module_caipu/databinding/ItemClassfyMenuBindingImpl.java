/*
 * Binds one row of the cuisine menu from a ClassfyData.BusData. setVariable and setClassfyData
 * store the item, set dirty bit 0x1 and ask for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock, then writes all three views whenever
 * either bit is set: the name to itemTitle, the alias to name, and the image shown only while the
 * item's select flag is true. Nothing on the item is observed, so a later change to select shows
 * only after the item is set again or the binding is invalidated.
 */
package com.zaltavia.module_caipu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltavia.module_caipu.R;
import com.zaltavia.module_caipu.data.ClassfyData;

import app.lib.binding.BR;

/**
 * The classification menu row: the cuisine's name in itemTitle, its alias in name, and the marker image
 * shown for the chosen cuisine. Bit 0x1: classfyData set; 0x2: full rebind.
 */
public class ItemClassfyMenuBindingImpl extends ItemClassfyMenuBinding {

    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so the constructor reads the views from slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.itemTitle, 2);
        sViewsWithIds.put(R.id.name, 3);
    }

    /**
     * Starts with every bit set, so a binding is pending even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemClassfyMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemClassfyMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the row is written once before any item is set; with no
        // item, both texts become null and the marker is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.classifyItem is accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout. A value of the wrong type fails in the cast
        // below.
        if (BR.classifyItem != variableId) {
            return false;
        }
        setClassfyData((ClassfyData.BusData) variable);
        return true;
    }

    @Override
    public void setClassfyData(@Nullable ClassfyData.BusData classfyData) {
        this.classfyData = classfyData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.classifyItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags inside one lock means an item set while the views are
        // being written sets 0x1 again and causes another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClassfyData.BusData data = classfyData;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(itemTitle, data == null ? null : data.getName());
            TextViewBindingAdapter.setText(name, data == null ? null : data.getAlias());
            // INVISIBLE keeps the marker's space, so the row's layout does not shift when the
            // selection moves. A null item also hides it.
            image.setVisibility(data != null && data.getSelect() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
