/*
 * Binds each WaterRecordData to an item_water_record row, with the name as the title and the time
 * string as the time. BaseQuickAdapter calls convert for every bound position, using the list
 * passed to the constructor.
 */
package com.zaltavia.module_earn_health.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_earn_health.R
import com.zaltavia.module_earn_health.data.WaterRecordData

class WaterRecordAdapter(data : ArrayList<WaterRecordData>) : BaseQuickAdapter<WaterRecordData, BaseViewHolder>(R.layout.item_water_record, data) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: WaterRecordData) {
        val titleView = holder.getView<TextView>(R.id.tv_drink_record_title)
        val timeView = holder.getView<TextView>(R.id.tv_drink_record_time)
        // Both values are shown as given, with no formatting.
        titleView.text = item.name
        timeView.text = item.time
    }
}
