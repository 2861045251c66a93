/*
 * Binds comment rows with avatar, author name, text and a like count. It also reports taps on the
 * like icon through the adapter's child-click listener.
 */
package com.zaltavia.module_joke.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_joke.R
import com.zaltavia.module_joke.data.JokCommentData
import com.zaltavia.utils.picture.GlideEngine

class ContentDetailsAdapter(data: ArrayList<JokCommentData>) :
    BaseQuickAdapter<JokCommentData, BaseViewHolder>(R.layout.joke_item_content_details, data) {

    init {
        addChildClickViewIds(R.id.img_zan)
    }

    override fun convert(helper: BaseViewHolder, item: JokCommentData) {
        // A missing like count gets a random value from 100 to 1000. The value is written back
        // into the item, so rebinding the same row shows the same number.
        if (TextUtils.isEmpty(item.zan)) {
            item.zan = (100..1000).random().toString()
        }
        GlideEngine.createGlideEngine().loadImage(context, item.user.medium, helper.getView(R.id.img_head))
        helper.setText(R.id.item_name, item.user.login)
            .setText(R.id.item_name, item.user.login)
            .setText(R.id.item_content, item.content)
            .setText(R.id.item_zan, item.zan)
            .setImageResource(
                R.id.img_zan,
                if (item.isZan) R.mipmap.joke_icon_zan_on else R.mipmap.joke_icon_zan
            )

    }
}
