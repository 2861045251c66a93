/*
 * Shows a grid dialog for picking one of five fixed channels and reports the tapped index to the
 * caller. The adapter lives in the object, so its list and selection flags outlive each dialog,
 * and the next show() opens with the last pick highlighted. Each show() attaches that shared
 * adapter to the dialog's RecyclerView and installs a click handler that holds this dialog and its
 * listener. When the RecyclerView detaches, the handler and the adapter are removed again.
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

object AllChannelDialog {

    fun show(context: Context, listener: OnClick?) {
        // The dialog is built non-cancelable, and btn_dismiss is wired to close it without calling
        // the listener.
        LightCustomDialog.builder(context)
            .contentView(R.layout.bells_dialog_all_channel)
            .cancelable(false)
            .dimAmount(0.05f)
            .backgroundColor(Color.parseColor("#33000000"))
            .onClickToDismiss(R.id.btn_dismiss)// 注意添加点击事件   //添加点击事件
            .bindData(object : DialogLayer.DataBinder {

                override fun bindData(dialog: DialogLayer) {
                    val mRecyclerView = dialog.getView<RecyclerView>(R.id.mRecyclerView)
                    mRecyclerView.layoutManager = GridLayoutManager(context, 4)
                    mRecyclerView.addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(10f)))
                    mRecyclerView.adapter = mAdapter
                    mRecyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}

                        // The adapter outlives the dialog, so clearing its click listener and
                        // unhooking it here stops it from keeping this dialog, its listener and
                        // the RecyclerView reachable. The attach listener then removes itself.
                        override fun onViewDetachedFromWindow(v: View) {
                            mAdapter.setOnItemClickListener(null)
                            mRecyclerView.adapter = null
                            mRecyclerView.removeOnAttachStateChangeListener(this)
                        }
                    })
                    // For example, with item 0 selected, tapping position 3 clears all five flags,
                    // marks item 3, redraws, passes 3 (the index, not the item's "112" string) to
                    // listener, then dismisses.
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
     * Built once with the object and with the first entry selected, then changed in place by
     * clicks across every show().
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
            // Rows are recycled, so both branches set the background and the text colour;
            // otherwise a reused row could keep the previous item's look.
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
                        R.drawable.bells_bg_5dp_channel_def
                    )
                        .setTextColor(R.id.item_name, Color.parseColor("#121212"))
                }

                helper.setText(R.id.item_name, item.name)
            }
        }

    interface OnClick {
        fun onclick(postion: Int)
    }
}
