/*
 * Shows a list of image URLs as item_goods_detail rows, each loaded into iv_detail as a bitmap
 * with Glide. BitmapSizeListener gets the screen width, so each row spans the screen and takes its
 * height from the loaded bitmap.
 */
package com.zaltavia.module_man_clothes.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_man_clothes.R
import com.zaltavia.utils.ScreenUtils

class ManClothesGoodsDetailAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_goods_detail,
        data
    ),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: String) {
        val view = helper.getView<ImageView>(R.id.iv_detail)
        val width = ScreenUtils.getScreenWidth()
        Glide.with(view)
            .asBitmap()
            .load(item)
            .listener(BitmapSizeListener(view, width))
            .into(view)
    }
}
