/*
 * Binds goods rows for BaseQuickAdapter, which has load-more support. Each row loads its cover
 * through GlideEngine and shows the name, price and sales text. The click handler is set when the
 * adapter is built.
 */
package com.zaltavia.module_man_clothes.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import app.route.ActivityLauncher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.activity.ClothesGoodsDetailActivity
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyGroupData
import com.zaltavia.utils.picture.GlideEngine

/** A goods card: cover, name, VIP price and sales; a tap opens the goods details ("obj" = goods id). */
class ManClothesGroupListAdapter(data: ArrayList<ManClothesStoreClassifyGroupData.GroupData>) :
    BaseQuickAdapter<ManClothesStoreClassifyGroupData.GroupData, BaseViewHolder>(R.layout.item_clothes_group_list, data),
    LoadMoreModule {

    init {
        // Registered once at construction, so the same tap handling applies wherever the adapter
        // is used. The tapped row's context starts the activity.
        setOnItemClickListener { _, view, position ->
            ActivityLauncher.startActivity(view.context, ClothesGoodsDetailActivity::class.java, getItem(position).id)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ManClothesStoreClassifyGroupData.GroupData) {
        GlideEngine.createGlideEngine().loadImage(context, item.cover, holder.getView<ImageView>(R.id.iv_cover))
        holder.setText(R.id.tv_name, item.name)
        // vip_price "59.9" shows as "￥59.9"; the value is inserted as it is, with no number
        // formatting.
        holder.setText(R.id.tv_vip_price, "￥${item.vip_price}")
        // The sales value follows the fixed prefix unchanged, so a null shows as the text "null".
        holder.setText(R.id.tv_sales, "已售${item.sales}")
    }
}
