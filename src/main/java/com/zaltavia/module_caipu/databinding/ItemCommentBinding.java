/*
 * Declares the two text views and the Comment.Rows variable that the comment row's implementation
 * fills. The subclass constructor hands in tvName and tvContent from the mapped layout. bind
 * attaches to an already inflated item_comment view through the default DataBindingComponent, and
 * the cast expects the view to come from that layout.
 */
package com.zaltavia.module_caipu.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltavia.module_ad.data.Comment;
import com.zaltavia.module_caipu.R;

/** Base of a comment row's binding (R.layout.item_comment): the commenter's name and the comment. */
public abstract class ItemCommentBinding extends ViewDataBinding {

    @NonNull public final TextView tvName;
    @NonNull public final TextView tvContent;

    @Bindable
    protected Comment.Rows mComment;

    protected ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvName, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvContent = tvContent;
    }

    public abstract void setComment(@Nullable Comment.Rows comment);

    @Nullable
    public Comment.Rows getComment() {
        return mComment;
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view) {
        return (ItemCommentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment);
    }
}
