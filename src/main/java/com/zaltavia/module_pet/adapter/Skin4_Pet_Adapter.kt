/*
 * Binds each Skin4PetData into a card with a rounded background image and a title. Tapping a card
 * opens the pet detail route through ActivityLauncher and passes the item's title.
 */
package com.zaltavia.module_pet.adapter

import android.view.View
import android.widget.TextView
import app.route.ActivityLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Skin4PetData
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.view.roundedImageView.RoundedImageView

class Skin4_Pet_Adapter(data: MutableList<Skin4PetData>) :
    BaseQuickAdapter<Skin4PetData, BaseViewHolder>(R.layout.item_skin4_pet, data) {

    public override fun convert(holder: BaseViewHolder, item: Skin4PetData) {
        val iv_bg = holder.getView<RoundedImageView>(R.id.iv_bg)
        val tvTitle  = holder.getView<TextView>(R.id.tv_title)
        // Only the first picture is shown, so pic must hold at least one entry or the index
        // throws.
        GlideEngine.createGlideEngine().loadImage(context, item.pic[0], iv_bg)
        tvTitle.text = item.title
        // A new listener is set on each bind, so a recycled row always opens the item it currently
        // shows.
        holder.itemView.setOnClickListener(ItemClickListener(item))
    }

    /**
     * Holds the bound item so a click can read its title. The class is private and nested, not
     * inner, so it keeps no reference to the adapter.
     */
    private class ItemClickListener(private val data1: Skin4PetData) : View.OnClickListener {
        override fun onClick(v: View) {
            ActivityLauncher.launch("/moduleCore_Pet/SKin4_Pet_DetailActivity",data1.title)
        }
    }
}
