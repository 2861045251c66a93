/*
 * Binds BusData rows at 287dp from img_1280_1024. The exception is position 0 with an empty
 * img_1280_1024, which shrinks to 60dp and loads localUrl instead.
 */
package com.zaltavia.module_wallpaper.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.data.WallpaperListData.BusData
import com.zaltavia.utils.DensityUtils

class WallpaperSelectedListAdapter(data:ArrayList<BusData>) :
    BaseQuickAdapter<BusData, BaseViewHolder>(R.layout.item_wallpaper2_picture, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BusData) {
        val ivCover = holder.getView<ImageView>(R.id.item_wallpaper_iv)
        if(holder.adapterPosition == 0) {
            if (item.img_1280_1024.isNotEmpty()) {
                ivCover.layoutParams.height = DensityUtils.dp2px(287f)
                Glide.with(ivCover)
                    .load(item.img_1280_1024)
                    .into(ivCover)
            } else {
                ivCover.layoutParams.height = DensityUtils.dp2px(60f)
                Glide.with(ivCover)
                    .load(item.localUrl.toInt())
                    .into(ivCover)
            }
        } else {
            // The height is set on every bind because rows are recycled; without it, a view first
            // used at position 0 could keep its 60dp height.
            ivCover.layoutParams.height = DensityUtils.dp2px(287f)
            Glide.with(ivCover)
                .load(item.img_1280_1024)
                .into(ivCover)
        }
    }
}
