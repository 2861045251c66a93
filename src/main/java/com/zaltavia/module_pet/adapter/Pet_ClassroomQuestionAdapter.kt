/*
 * Binds the same Pet_KeepPetsData.Item type as the classroom list, but into a text-only question
 * layout, with load-more paging through LoadMoreModule.
 */
package com.zaltavia.module_pet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_KeepPetsData

class Pet_ClassroomQuestionAdapter(data: MutableList<Pet_KeepPetsData.Item>) :
    BaseQuickAdapter<Pet_KeepPetsData.Item, BaseViewHolder>(R.layout.pet_item_classroom_question, data),
    LoadMoreModule {
    public override fun convert(holder: BaseViewHolder, item: Pet_KeepPetsData.Item) {
        // No image is loaded here, so the item's img and avatar fields go unused in this list.
        holder.setText(R.id.item_title, item.title).setText(R.id.item_content, item.content)
    }
}
