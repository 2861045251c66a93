/*
 * Reads the rank key from the first element of the "obj" extra array and titles the screen with
 * that rank's name from Bells2RankListAdapter.NAMES, or with the key itself when the key has no
 * entry. The list starts empty and is filled when the observer's onNext receives the response's
 * busData from HomeModel.getRankBells.
 */
package com.zaltavia.module_bells

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bells.dialog.RingManager
import app.core.bells.mvvm.model.HomeModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_bells.adapter.Bells2RankListAdapter
import com.zaltavia.module_bells.data.BellsData

/** The bells of one rank (its key the first of the "obj" extras); a tap on a bell opens its setting sheet. */
class Bells2ClassifyListActivity : BaseActivity() {

    val adapter = object : BaseQuickAdapter<BellsData, BaseViewHolder>(R.layout.bells2_item_bell) {
        override fun convert(holder: BaseViewHolder, item: BellsData) {
            holder.setText(R.id.tv_bell_name, item.name).setText(R.id.tv_bell_artist, item.artist)
        }
    }

    override fun getLayoutId(): Int = R.layout.bells2_activity_classify_list

    override fun enableToolbar(): Boolean = false

    override fun initView() {
        // The extra must be an array whose first element is a String; anything else throws here,
        // before the list is set up.
        val key = (intent.getSerializableExtra("obj") as Array<*>)[0] as String
        findViewById<TextView>(R.id.tv_title).text = Bells2RankListAdapter.NAMES[key] ?: key
        val list = findViewById<RecyclerView>(R.id.recycler)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The click reads adapter.data at the tapped position, so it sees the list as onNext last
        // set it.
        adapter.setOnItemClickListener { _, _, position -> RingManager().showSettingDialog(this, adapter.data[position]) }
        HomeModel(application).getRankBells(key)
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<List<BellsData>>>>() {
                override fun onNext(resp: RespDTO<BusDataDTO<List<BellsData>>>) {
                    // setList replaces the whole list on each response instead of appending to it.
                    adapter.setList(resp.data.busData)
                }
            })
    }

    override fun initListener() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
