/*
 * Binds each store item into a product row with the marketing main picture, the title, the current
 * price and the original price drawn with a strike-through line, with load-more paging.
 */
package com.zaltavia.module_pet.adapter

import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_pet.R
import com.zaltavia.module_pet.data.Pet_StoreData
import com.zaltavia.utils.picture.GlideEngine

class Pet_StoreAdapter(data: MutableList<Pet_StoreData.Item>) :
    BaseQuickAdapter<Pet_StoreData.Item, BaseViewHolder>(R.layout.pet_item_store, data), LoadMoreModule {

    public override fun convert(holder: BaseViewHolder, item: Pet_StoreData.Item) {
        GlideEngine.createGlideEngine().loadImage(context, item.marketingMainPic, holder.getView(R.id.item_img_goods))
        // Assigning, rather than OR-ing, sets the paint's flags to the strike-through flag alone.
        // Doing this on every bind keeps the line on recycled rows.
        holder.getView<TextView>(R.id.item_old_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        holder
            .setText(R.id.item_old_price, item.originalPrice)
            .setText(R.id.item_price, "" + item.actualPrice)
            .setText(R.id.item_tv_title, item.title)
    }
}
