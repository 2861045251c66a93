/*
 * Fills each food comment row from a FineFoodData, loading the avatar through GlideEngine and
 * setting the name, time and comment text.
 */
package com.zaltavia.module_caipu.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.data.FineFoodData
import com.zaltavia.utils.picture.GlideEngine

/**
 * 美食评论区域
 */
class FineFoodAdapter(data: ArrayList<FineFoodData>) :
    BaseQuickAdapter<FineFoodData, BaseViewHolder>(R.layout.item_comment_fine_food, data) {
    override fun convert(helper: BaseViewHolder, item: FineFoodData) {
        var img = helper.getView<ImageView>(R.id.img_head)
        // The image is loaded with the adapter's own context into the row's head ImageView.
        GlideEngine.createGlideEngine().loadImage(context, item.avatar, img)
        helper.setText(R.id.tv_name, item.userName)
            .setText(R.id.tv_time, item.createAt)
            .setText(R.id.tv_comment_content, item.comment)
    }

}
