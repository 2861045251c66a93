/*
 * Each show() builds a new dialog around the one shared mAdapter, whose data the caller fills
 * beforehand. A tap clears every isSlect flag, marks the tapped channel, redraws, reports the
 * position and closes. Because the adapter outlives each dialog, detaching the list unbinds it and
 * clears the click listener, so a closed dialog and its listener are not held.
 */
package com.zaltavia.module_news.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_news.R
import com.zaltavia.module_news.data.ChannelData

/** Every news channel in a grid; tapping one selects it and tells the listener its position. */
object AllChannelDialog {

    interface OnClick {
        fun onclick(position: Int)
    }

    fun show(context: Context, listener: OnClick?) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.news_dialog_all_channel)
        // Back and outside taps do not close it; only btn_dismiss or choosing a channel does.
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.btn_dismiss).setOnClickListener { dialog.dismiss() }
        val list = dialog.findViewById<RecyclerView>(R.id.mRecyclerView)
        // Four channels per row.
        list.layoutManager = GridLayoutManager(context, 4)
        list.adapter = mAdapter
        list.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                list.removeOnAttachStateChangeListener(this)
                list.adapter = null
                mAdapter.setOnItemClickListener(null)
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            for (s in mAdapter.data) s.isSlect = false
            mAdapter.data[position].isSlect = true
            // Redraws every row so the previous red highlight turns grey.
            mAdapter.notifyDataSetChanged()
            listener?.onclick(position)
            dialog.dismiss()
        }
        dialog.show()
    }

    /** The channels, filled by the news home from the channel config. */
    val mAdapter = object : BaseQuickAdapter<ChannelData, BaseViewHolder>(R.layout.news_item_channel, ArrayList()) {
        override fun convert(holder: BaseViewHolder, item: ChannelData) {
            holder.setText(R.id.item_name, item.name)
                .setTextColor(R.id.item_name, if (item.isSlect) Color.RED else Color.DKGRAY)
        }
    }
}
