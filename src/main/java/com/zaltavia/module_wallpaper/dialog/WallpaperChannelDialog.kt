/*
 * Shows a grid dialog of wallpaper channels and reports which one the user taps. One adapter is
 * held by the object, so its list is filled elsewhere and outlives each dialog. show passes a
 * ChannelBinder to the dialog, and bindData attaches that shared adapter to the dialog's
 * RecyclerView. A tap clears every item's isSelect flag, marks the tapped item, redraws the list,
 * calls the listener with the position and then calls j on the dialog. The attach-state listener
 * keeps the adapter and the click listener on the RecyclerView only while that view is in a
 * window.
 */
package com.zaltavia.module_wallpaper.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_wallpaper.R
import com.zaltavia.module_wallpaper.data.WallpaperChannelData
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import l.a.a.d_2
import l.a.a.g_2

object WallpaperChannelDialog {

    /**
     * The object holds this adapter for the life of the process, so its list and each item's
     * isSelect flag carry over from one showing of the dialog to the next.
     */
    @SuppressLint("StaticFieldLeak")
    val adapter: BaseQuickAdapter<WallpaperChannelData.BusData, BaseViewHolder> = object : BaseQuickAdapter<WallpaperChannelData.BusData, BaseViewHolder>(R.layout.wallpaper_item_channel, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: WallpaperChannelData.BusData) {
            // Both branches set the background and the text colour because view holders are reused
            // and would otherwise keep the previous item's look.
            if (item.isSelect) {
                helper.setBackgroundResource(R.id.item_name, R.drawable.shape_wallpaper_channel_on)
                helper.setTextColor(R.id.item_name, Color.parseColor("#FFFFFF"))
            } else {
                helper.setBackgroundResource(R.id.item_name, R.drawable.shape_wallpaper_channel_def)
                helper.setTextColor(R.id.item_name, Color.parseColor("#3A3A3A"))
            }
            helper.setText(R.id.item_name, item.name)
        }
    }

    interface ChannelClickListener {
        fun onclick(position: Int)
    }

    /**
     * listener may be null; a tap then still updates the selection and calls j on the dialog.
     */
    fun show(context: Context, listener: ChannelClickListener?) {
        d_2.b(context)
            .s0(R.layout.wallpaper_dialog_all_channel)
            .o0(false) // 点击空白处是否隐藏对话框
            .e0(0.05f) // 背景变暗的比率
            .h0(Color.parseColor("#33000000")) // 背景 View 的颜色
            .w(R.id.btn_dismiss)
            .e(ChannelBinder(context, listener))
            .K()
    }

    class ChannelBinder(private val context: Context, private val listener: ChannelClickListener?) : g_2.g_3 {
        override fun bindData(dialog: g_2) {
            val mRecyclerView = dialog.p(R.id.mRecyclerView) as RecyclerView
            // Four columns; the decoration uses the same column count with a 10dp gap converted to
            // pixels.
            mRecyclerView.layoutManager = GridLayoutManager(context, 4)
            mRecyclerView.addItemDecoration(GridItemDecoration(4, DensityUtils.dp2px(10f)))

            mRecyclerView.adapter = adapter
            val clickListener = OnItemClickListener { _, _, position ->
                for (item in adapter.data) {
                    item.isSelect = false
                }
                adapter.data[position].isSelect = true
                // The whole list is refreshed because the position of the previously selected item
                // is not tracked.
                adapter.notifyDataSetChanged()
                listener?.onclick(position)
                dialog.j()
            }
            adapter.setOnItemClickListener(clickListener)
            // Because the adapter is shared, detaching removes this dialog's listener and adapter
            // so that another dialog's RecyclerView can take them. The identity check stops a
            // listener set by a newer dialog from being cleared. Re-attaching restores both.
            mRecyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (mRecyclerView.adapter == null) mRecyclerView.adapter = adapter
                    adapter.setOnItemClickListener(clickListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (adapter.getOnItemClickListener() === clickListener) adapter.setOnItemClickListener(null)
                    mRecyclerView.adapter = null
                }
            })
        }
    }
}
