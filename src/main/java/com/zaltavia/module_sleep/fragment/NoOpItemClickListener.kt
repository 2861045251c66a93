/*
 * Supplies a shared item click listener whose handler ignores every click, for lists whose rows
 * need no click action.
 */
package com.zaltavia.module_sleep.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

object NoOpItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
