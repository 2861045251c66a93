/*
 * Binds each ClassfyData.BusData row through data binding and adds item spacing while the adapter
 * is attached to a RecyclerView. The spacing is a ClassfyItemDecoration sized from 9.5 dp,
 * converted to pixels by DensityUtils, and it is added in onAttachedToRecyclerView and removed
 * again in onDetachedFromRecyclerView.
 */
package com.zaltavia.module_caipu.adapter

import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.frame.common.adapter.BaseQuickDataBindingAdapter
import com.zaltavia.module_caipu.data.ClassfyData
import com.zaltavia.module_caipu.databinding.ItemViewContentBinding
import com.zaltavia.module_caipu.decoration.ClassfyItemDecoration
import com.zaltavia.utils.DensityUtils

/**
 * 分类内容列表
 */
class ClassfyAdapterOnBindItem1(busData: ClassfyData.BusData, layoutResId: Int, data: MutableList<ClassfyData.BusData>?) : BaseQuickDataBindingAdapter<ClassfyData.BusData, ItemViewContentBinding>(layoutResId, data) {

    val busData = busData

    override fun bindItem(binding: ItemViewContentBinding, item: ClassfyData.BusData) {
        // Setting the binding variable is the whole bind, so the layout reads every field it shows
        // from item.
        binding.busData = item

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Each attach adds one decoration, so this needs the matching removal on detach to keep
        // repeated attach cycles from stacking extra spacing.
        recyclerView.addItemDecoration(ClassfyItemDecoration(DensityUtils.dp2px(9.5f)))
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Removes whatever decoration sits first in the RecyclerView's list, giving one removal
        // per attach.
        recyclerView.removeItemDecorationAt(0)
    }

}
