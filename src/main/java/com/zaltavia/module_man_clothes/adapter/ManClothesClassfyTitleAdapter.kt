/*
 * Adapter for the top-level category titles, one item_classfy_title row per Data entry, with
 * LoadMoreModule support. convert styles each row from item.select, so changing the selection
 * means updating those flags and notifying the adapter so rows are rebound.
 */
package com.zaltavia.module_man_clothes.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_man_clothes.R
import com.zaltavia.module_man_clothes.data.ManClothesStoreClassifyListData

class ManClothesClassfyTitleAdapter(data: MutableList<ManClothesStoreClassifyListData.Data>) :
    BaseQuickAdapter<ManClothesStoreClassifyListData.Data, BaseViewHolder>(
        R.layout.item_classfy_title,
        data
    ),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: ManClothesStoreClassifyListData.Data) {
        val textView = helper.getView<TextView>(R.id.item_title)
        textView.text = item.name
        // A selected title is bold at 18sp, and any other is normal at 14sp. Both branches set the
        // style every time, so a recycled row never keeps the previous item's look.
        textView.typeface = Typeface.defaultFromStyle(if (item.select) Typeface.BOLD else Typeface.NORMAL)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (item.select) 18f else 14f)
    }
}
