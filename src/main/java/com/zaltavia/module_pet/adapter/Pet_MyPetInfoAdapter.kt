package com.zaltavia.module_pet.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_MyPetInfoData
import com.zaltavia.utils.picture.GlideEngine

class Pet_MyPetInfoAdapter(data: MutableList<Pet_MyPetInfoData>) :
    BaseQuickAdapter<Pet_MyPetInfoData, BaseViewHolder>(R.layout.pet_item_mypetinfo, data) {

    public override fun convert(holder: BaseViewHolder, item: Pet_MyPetInfoData) {
        // setGone(id, true) hides a view, so the add button shows only for is_add entries and the
        // pet card only for the rest.
        holder.setGone(R.id.btn_pet_add, !item.is_add)
            .setGone(R.id.item_pet_info, item.is_add)
            .setText(R.id.item_name, item.name).setText(R.id.item_sex, item.appellation)
            .setText(R.id.tag_1, item.tag_1).setText(R.id.tag2, item.tag_2).setText(
                R.id.num_c,
                "" + (holder.adapterPosition + 1) + "/" + data.size
            )
        // The counter counts add entries too, e.g. third of four rows reads "3/4".
        GlideEngine.createGlideEngine().loadImage(
            context,
            item.img_head,
            holder.getView(R.id.img_pet)
        )
    }

    // A pet row records the position it has when tapped: a pet inserted in front moves the rows
    // after it without drawing them again.
    override fun setOnItemClick(v: View, position: Int) {
        if (!data[position].is_add) data[position].position = position
        super.setOnItemClick(v, position)
    }
}
