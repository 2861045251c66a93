/*
 * Passes every touch on the nested image grid to the row's own view as well.
 */
package com.zaltavia.module_joke.adapter

import android.view.MotionEvent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 内部recyclerView滑动时,触发条目的点击事件
 * @param holder Item的ViewHolder
 */
class HomeTouchForwarder(val holder: BaseViewHolder) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        holder.itemView.onTouchEvent(event)
        // Returning false leaves the event to the grid too, so it can still scroll.
        return false
    }
}
