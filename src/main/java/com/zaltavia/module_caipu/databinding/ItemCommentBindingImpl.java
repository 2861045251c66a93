/*
 * Implements the comment row's binding. setComment stores the row, sets dirty bit 0x1 and requests
 * a rebind, and executeBindings copies the nickname and content into tvName and tvContent.
 * invalidateAll marks a full rebind with 0x2, and the constructor calls it so the first frame is
 * bound. Both bits lead to the same two writes.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltavia.module_ad.data.Comment;

import app.lib.binding.BR;

/** Writes the comment's nickname and content. Bit 0x1: comment set; 0x2: full rebind. */
public class ItemCommentBindingImpl extends ItemCommentBinding {

    private long mDirtyFlags = -1L;

    public ItemCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so all three views are found through their binding tags. That is
        // why the constructor clears those tags afterwards.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        tvName.setTag(null);
        tvContent.setTag(null);
        setRootTag(root);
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
        if (BR.comment != variableId) {
            return false;
        }
        setComment((Comment.Rows) variable);
        return true;
    }

    @Override
    public void setComment(@Nullable Comment.Rows comment) {
        this.mComment = comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under one lock means a comment set during the writes
        // raises 0x1 again and triggers another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment.Rows comment = mComment;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null comment sets both texts to null, which empties the row.
            TextViewBindingAdapter.setText(tvName, comment == null ? null : comment.getNickName());
            TextViewBindingAdapter.setText(tvContent, comment == null ? null : comment.getContent());
        }
    }
}
