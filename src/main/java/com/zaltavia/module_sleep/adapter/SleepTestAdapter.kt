/*
 * Creates one item_sleep_picture row per string, but convert binds nothing, so rows show the
 * layout's defaults.
 */
package com.zaltavia.module_sleep.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_sleep.R

class SleepTestAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sleep_picture, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
