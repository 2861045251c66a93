/*
 * Binds BusData items to the selected-picture item layout in a load-more list, loading each item's
 * img_1280_1024 into item_wallpaper_iv with Glide.
 */
package com.zaltavia.module_wallpaper.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.data.WallpaperListData.BusData

class Wallpaper2SelectedListAdapter(data:ArrayList<BusData>) :
    BaseQuickAdapter<BusData, BaseViewHolder>(R.layout.item_wallpaper2_selected_picture, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BusData) {
        val ivCover = holder.getView<ImageView>(R.id.item_wallpaper_iv)
        // Glide.with(view) ties the request to the view's lifecycle, and into() cancels any
        // earlier load on a recycled view.
        Glide.with(ivCover)
            .load(item.img_1280_1024)
            .into(ivCover)
    }
}
