/*
 * Binds each Pet_CatData into a handbook row with an icon, a heading taken from the item's path
 * and the item's title as the description, with load-more paging.
 */
package com.zaltavia.module_pet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_CatData
import com.zaltavia.utils.picture.GlideEngine

class Pet_IllustratedHandbookAdapter(data: MutableList<Pet_CatData>) :
    BaseQuickAdapter<Pet_CatData, BaseViewHolder>(R.layout.pet_item_illustrated_handbook, data), LoadMoreModule {
    public override fun convert(holder: BaseViewHolder, item: Pet_CatData) {
        GlideEngine.createGlideEngine()
            .loadImage(context, item.icon, holder.getView(R.id.item_img))
        // The heading is path[2], the third entry, so every item needs at least three path entries
        // or the index throws.
        holder.setText(R.id.item_title, item.path[2]).setText(R.id.item_desc, item.title)
    }

}
