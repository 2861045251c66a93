/*
 * Fills a horizontal grid RecyclerView with seven string entries through SleepTestAdapter. That
 * adapter's convert binds nothing, so each cell shows item_sleep_picture as inflated.
 */
package com.zaltavia.module_sleep.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_sleep.R
import com.zaltavia.module_sleep.adapter.SleepTestAdapter
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.decoration.GridItemDecoration
import kotlinx.android.synthetic.main.activity_test.*

class SleepTestActivity : BaseActivity() {

    val items = arrayListOf("1", "1", "1", "1", "1", "1", "1")
    private var adapter = SleepTestAdapter(arrayListOf())
    override fun getLayoutId(): Int {
        return R.layout.activity_test
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun initView() {
        // Span count 3 with HORIZONTAL gives three rows that scroll sideways, so seven entries
        // fill columns of 3, 3 and 1.
        mRecyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
        mRecyclerView.addItemDecoration(GridItemDecoration(2, DensityUtils.dp2px(15f)))
        mRecyclerView.adapter = adapter
        // setList swaps the adapter's empty starting list for items.
        adapter.setList(items)

    }

    override fun initData() {

    }
}
