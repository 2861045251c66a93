/*
 * Adapter for ManClothesStoreMainData.Data1 items that loads each item's image into iv_bg of
 * item_clothes_store_main1 via GlideEngine and binds nothing else. It differs from the other store
 * main adapters only in its layout, so the layout alone sets how these images look.
 */
package com.zaltavia.module_man_clothes.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.data.ManClothesStoreMainData
import com.zaltavia.utils.picture.GlideEngine

class ManClothesStoreMain1Adapter(data: MutableList<ManClothesStoreMainData.Data1>) :
    BaseQuickAdapter<ManClothesStoreMainData.Data1, BaseViewHolder>(
        R.layout.item_clothes_store_main1,
        data
    ),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ManClothesStoreMainData.Data1) {
        GlideEngine.createGlideEngine().loadImage(context,item.image,helper.getView<ImageView>(R.id.iv_bg))
    }
}
