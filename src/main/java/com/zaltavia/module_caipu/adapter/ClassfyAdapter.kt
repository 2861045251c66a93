/*
 * Binds each cuisine to item_view_title, giving the binding the section and giving its itemList a
 * three-column grid of the cuisine's children. A tap on a child opens the search screen with a
 * CategoryReq whose title and category name are both that child's name.
 */
package com.zaltavia.module_caipu.adapter

import androidx.recyclerview.widget.GridLayoutManager
import app.route.ActivityLauncher
import com.zaltavia.frame.common.adapter.BaseQuickDataBindingAdapter
import com.zaltavia.module_caipu.R
import com.zaltavia.module_caipu.data.ClassfyData
import com.zaltavia.module_caipu.databinding.ItemViewTitleBinding
import com.zaltavia.module_caipu.req.CategoryReq

/** The classification's sections: a cuisine's styled title over a grid of its sub-categories, each opening its search. */
class ClassfyAdapter(data: MutableList<ClassfyData.BusData>) :
    BaseQuickDataBindingAdapter<ClassfyData.BusData, ItemViewTitleBinding>(R.layout.item_view_title, data) {

    override fun bindItem(binding: ItemViewTitleBinding, item: ClassfyData.BusData) {
        binding.setBusData(item)
        // A new child adapter is built on every bind, so a recycled row never keeps the previous
        // cuisine's click listener.
        val names = ClassfyAdapterOnBindItem1(item, R.layout.item_view_content, item.children)
        names.setOnItemClickListener { _, _, position ->
            val name = item.children[position].name
            ActivityLauncher.navigate("/moduleHome/SearchActivity", CategoryReq(title = name, categoryName = name))
        }
        binding.itemList.layoutManager = GridLayoutManager(binding.root.context, 3)
        binding.itemList.adapter = names
    }
}
