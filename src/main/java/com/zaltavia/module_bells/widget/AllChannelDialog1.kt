/*
 * Offers the same five-channel picker with its own layout and unselected style. Its adapter is
 * held by this object, so its selection is separate from other dialogs and persists between show()
 * calls. show() binds the RecyclerView to that adapter and installs a click handler that marks one
 * item, reports its index and dismisses. Detaching the view clears the handler and the adapter.
 */
package com.zaltavia.module_bells.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_bells.R
import com.zaltavia.module_bells.data.ChannelData
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import lib.dialog.core.DialogLayer
import lib.dialog.core.LightCustomDialog

object AllChannelDialog1 {

    fun show(context: Context, listener: OnClick?) {
        // Non-cancelable, and btn_dismiss is wired to close it without calling the listener.
        LightCustomDialog.builder(context)
            .contentView(R.layout.bells_dialog_all_channel1)
            .cancelable(false)
            .dimAmount(0.05f)
            .backgroundColor(Color.parseColor("#33000000"))
            .onClickToDismiss(R.id.btn_dismiss)// 注意添加点击事件   //添加点击事件
            .bindData(object : DialogLayer.DataBinder {

                override fun bindData(dialog: DialogLayer) {
                    val mRecyclerView = dialog.getView<RecyclerView>(R.id.mRecyclerView)
                    // With four columns, the five channels lay out as one row of four and a second
                    // row holding one.
                    mRecyclerView.layoutManager = GridLayoutManager(context, 4)
                    mRecyclerView.addItemDecoration(GridItemDecoration(4, DensityUtils.dp2px(10f)))
                    mRecyclerView.adapter = mAdapter
                    mRecyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}

                        // Clearing the handler and the adapter here keeps the object-held adapter
                        // from holding this dialog and its listener after the view leaves the
                        // window.
                        override fun onViewDetachedFromWindow(v: View) {
                            mAdapter.setOnItemClickListener(null)
                            mRecyclerView.adapter = null
                        }
                    })
                    // For example, tapping position 1 clears every flag, sets item 1, redraws,
                    // reports 1 and dismisses; the next show() opens with item 1 highlighted.
                    mAdapter.setOnItemClickListener { adapter, view, position ->
                        for (s in mAdapter.data) {
                            s.isSlect = false
                        }
                        mAdapter.data[position].isSlect = true
                        mAdapter.notifyDataSetChanged()
                        if (listener != null) {
                            listener.onclick(position)
                        }
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Created once with the first entry selected; clicks change these same items in place.
     */
    private val mAdapter =
        object : BaseQuickAdapter<ChannelData, BaseViewHolder>(
            R.layout.bells_item_channel,
            arrayListOf(
                ChannelData(true, "0", "精选"),
                ChannelData(false, "2", "热歌"),
                ChannelData(false, "6", "DJ神曲"),
                ChannelData(false, "112", "经典老歌"),
                ChannelData(false, "20", "来电铃声"),
            )
        ) {
            // Both states use white text, so selected and unselected rows differ only by
            // background drawable. Both branches still set every value because rows are recycled.
            override fun convert(helper: BaseViewHolder, item: ChannelData) {
                if (item.isSlect) {
                    helper.setBackgroundResource(
                        R.id.item_name,
                        R.drawable.bells_bg_5dp_channel_on
                    )
                        .setTextColor(R.id.item_name, Color.parseColor("#ffffff"))
                } else {
                    helper.setBackgroundResource(
                        R.id.item_name,
                        R.drawable.bells_bg_5dp_channel1_def
                    )
                        .setTextColor(R.id.item_name, Color.parseColor("#ffffff"))
                }
                helper.setText(R.id.item_name, item.name)
            }
        }


    interface OnClick {
        fun onclick(postion: Int)
    }
}
