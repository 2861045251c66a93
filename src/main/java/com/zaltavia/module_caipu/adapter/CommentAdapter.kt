/*
 * Shows comment rows in which a row is either an ordinary comment drawn through data binding or an
 * advert placed into a container. convert lets the base class bind first, then switches which of
 * the two layouts is visible and, for advert rows, hands the container to AdHelper with the
 * current activity.
 */
package com.zaltavia.module_caipu.adapter

import android.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.common.adapter.BaseQuickDataBindingAdapter
import com.zaltavia.module_ad.data.Comment
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.databinding.ItemCommentBinding
import app.build.ad.helper.AdHelper
import com.zaltavia.frame.common.manager.ActivityManager

/**
 * 评论区域
 */
class CommentAdapter(data: ArrayList<Comment.Rows>) : BaseQuickDataBindingAdapter<Comment.Rows, ItemCommentBinding>(
    R.layout.item_comment, data) {

    override fun convert(helper: BaseViewHolder, item: Comment.Rows) {
        super.convert(helper, item)
        // setGone(id, true) hides the view, so advert rows hide the normal layout and show the
        // advert card, and comment rows do the opposite.
        helper.setGone(R.id.layout_comment_normal, item.isAd)
            .setGone(R.id.cv_comment_ad, !item.isAd)
        if (item.isAd) {
            val mFrameLayout = helper.getView<FrameLayout>(R.id.layout_comment_ad)
            // An advert row must carry adData, because the !! throws a NullPointerException when
            // it is null.
            AdHelper.show(ActivityManager.getInstance().currentActivity(), item.adData!!, mFrameLayout)
        }

    }

    override fun bindItem(binding: ItemCommentBinding, item: Comment.Rows) {
        binding.comment = item
    }

}
