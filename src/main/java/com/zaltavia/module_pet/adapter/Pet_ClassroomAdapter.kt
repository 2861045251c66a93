/*
 * Binds each keep-pets item into a classroom row with a cover picture, an author avatar, the title
 * and the author name. LoadMoreModule lets the list attach load-more paging.
 */
package com.zaltavia.module_pet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_KeepPetsData
import com.zaltavia.utils.picture.GlideEngine

class Pet_ClassroomAdapter(data: MutableList<Pet_KeepPetsData.Item>) :
    BaseQuickAdapter<Pet_KeepPetsData.Item, BaseViewHolder>(R.layout.pet_item_classroom, data), LoadMoreModule {
    public override fun convert(holder: BaseViewHolder, item: Pet_KeepPetsData.Item) {
        // item.img fills item_img and item.avatar fills item_img_head. Each getView call takes its
        // view type from loadImage's parameter.
        GlideEngine.createGlideEngine()
            .loadImage(context, item.img, holder.getView(R.id.item_img))
        GlideEngine.createGlideEngine()
            .loadImage(context, item.avatar, holder.getView(R.id.item_img_head))
        // setText returns the holder, so both text fields are set in one chain.
        holder.setText(R.id.item_title, item.title).setText(R.id.item_name, item.author)
    }
}
