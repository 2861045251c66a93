package com.zaltavia.module_bells.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_bells.R

/** The rank list's rows: one per rank key, showing the rank's name. */
class Bells2RankListAdapter(data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.bells2_item_rank, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_rank_name, NAMES[item] ?: item)
    }

    companion object {
        /** The ranks' names by key. */
        val NAMES = mapOf("rlb" to "热铃榜", "bsb" to "飙升榜", "wyb" to "网友榜", "hyb" to "怀旧榜")
    }
}
