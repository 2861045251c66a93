/*
 * Binds each wallpaper entry into a cell holding one image. The image is loaded from the
 * img_1280_1024 field directly with Glide rather than through the GlideEngine helper, with
 * load-more paging.
 */
package com.zaltavia.module_pet.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_WallpaperListData

class Pet_WallpaperAdapter(data: MutableList<Pet_WallpaperListData.BusData>) :
    BaseQuickAdapter<Pet_WallpaperListData.BusData, BaseViewHolder>(R.layout.pet_item_wallpaper, data), LoadMoreModule {
    public override fun convert(holder: BaseViewHolder, item: Pet_WallpaperListData.BusData) {
        val iv: ImageView = holder.getView(R.id.item_wallpaper_iv)
        // Glide.with(iv) ties the request to the view's lifecycle. Calling into(iv) on a recycled
        // cell replaces that view's earlier pending request.
        Glide.with(iv).load(item.img_1280_1024).into(iv)
    }
}
