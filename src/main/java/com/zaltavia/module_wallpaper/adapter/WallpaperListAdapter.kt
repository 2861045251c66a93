/*
 * Binds BusData rows to the item_wallpaper_picture layout in a list with LoadMoreModule support,
 * and fills each row's item_wallpaper_iv with its img_1280_1024 image through Glide, bound to that
 * view.
 */
package com.zaltavia.module_wallpaper.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.data.WallpaperListData.BusData

class WallpaperListAdapter(
    data: ArrayList<BusData>
) :
    BaseQuickAdapter<BusData, BaseViewHolder>(R.layout.item_wallpaper_picture, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BusData) {
        val ivCover = holder.getView<ImageView>(R.id.item_wallpaper_iv)
        Glide.with(ivCover)
            .load(item.img_1280_1024)
            .into(ivCover)
    }
}
