/*
 * Shows a list of attachment images, one image view per item, loaded through GlideEngine.
 */
package com.zaltavia.module_joke.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_joke.R
import com.zaltavia.module_joke.data.Attachment
import com.zaltavia.utils.picture.GlideEngine

class ImgAdapter(data: List<Attachment>) :
    BaseQuickAdapter<Attachment,
            BaseViewHolder>(R.layout.joke_item_img, data.toMutableList()) { // BRVAH 3 takes a MutableList

    override fun convert(holder: BaseViewHolder, item: Attachment) {
        // The URL is built by putting "http:" in front of high_url.
        GlideEngine.createGlideEngine()
            .loadImage(context, "http:${item.high_url}", holder.getView(R.id.itemImg))
    }
}
