package com.zaltavia.module_pet.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_HomeNewData
import com.zaltavia.utils.picture.GlideEngine

class Pet_HomeAdapter(data: MutableList<Pet_HomeNewData>) :
    BaseQuickAdapter<Pet_HomeNewData, BaseViewHolder>(R.layout.pet_item_home, data), LoadMoreModule {
    public override fun convert(holder: BaseViewHolder, item: Pet_HomeNewData) {
        val imgList = item.attachment
        // Only the first attachment is shown, appended to the picture host; a null or empty list
        // skips the load and clears the image.
        if (imgList != null && imgList.isNotEmpty()) {
            GlideEngine.createGlideEngine()
                .loadImage(context, "http://picture.petnews.example/" + imgList[0], holder.getView(R.id.item_img))
        } else {
            holder.setImageDrawable(R.id.item_img, null)
        }
        // Counts become text by joining with a string, e.g. 12 reads shows "12阅读".
        holder.setText(R.id.tv_title, item.summary).setText(R.id.item_yuedu, "" + item.read_count + "阅读")
            .setText(R.id.item_comment, "" + item.comm_count + "评论")
        val desc = holder.getView<TextView>(R.id.item_desc)
        // Content is treated as HTML; when null or empty the description view is cleared.
        if (!TextUtils.isEmpty(item.content)) {
            desc.text = Html.fromHtml(item.content)
        } else {
            desc.text = ""
        }
    }
}
