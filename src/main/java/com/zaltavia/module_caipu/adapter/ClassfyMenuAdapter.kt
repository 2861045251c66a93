/*
 * Shows the detailed category menu, one ClassfyData.BusData per row, with the chosen row's title
 * drawn in bold.
 */
package com.zaltavia.module_caipu.adapter

import android.graphics.Typeface
import com.zaltavia.frame.common.adapter.BaseQuickDataBindingAdapter
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.data.ClassfyData
import com.zaltavia.module_caipu.databinding.ItemClassfyMenuBinding

/**
 * 详细分类
 */
class ClassfyMenuAdapter(data: MutableList<ClassfyData.BusData>) :
    BaseQuickDataBindingAdapter<ClassfyData.BusData, ItemClassfyMenuBinding>(R.layout.item_classfy_menu, data) {


    override fun bindItem(binding: ItemClassfyMenuBinding, item: ClassfyData.BusData) {
        // The setter, which rebinds: `binding.classfyData = item` wrote the public field and drew nothing.
        binding.setClassfyData(item)
        // Both branches set a typeface, so a recycled holder that was bold for a selected row goes
        // back to normal when it shows an unselected one.
        binding.itemTitle.typeface = Typeface.defaultFromStyle(if (item.select) Typeface.BOLD else Typeface.NORMAL);
    }

}
