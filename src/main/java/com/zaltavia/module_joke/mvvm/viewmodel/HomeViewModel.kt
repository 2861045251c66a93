/*
 * Loads jokes from a bundled JSON asset and an almanac result from the repository, and exposes
 * both to the UI. loadData starts a background thread that parses the asset into jokeItems. That
 * thread then calls refreshData on the UI thread, which posts a random pick of up to 40 items
 * through itemsEvent; each later refresh reshuffles the same list. At the same time the almanac
 * request fills alanacResult after stamping the current weekday into it.
 */
package com.zaltavia.module_joke.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_joke.data.AlanacData
import com.zaltavia.module_joke.data.CrossTalkData
import com.zaltavia.module_joke.data.Item
import com.zaltavia.utils.DateUtil
import com.zaltavia.utils.DateUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.ResUtils
import core.common.frame.base.thread.MainThreadUtils
import com.zaltavia.frame.api.observer.BaseObserver
import app.core.joke.data.repository.JokeRepository
import java.util.Date

class HomeViewModel(
    application: Application,
    jokeRepository: JokeRepository?
) : BaseRefreshViewModel<Any, JokeRepository?>(application, jokeRepository) {
    var jokeItems: List<Item>? = null
    var itemsEvent = SingleLiveEvent<List<Item>?>()
    var alanacResult = ObservableField<AlanacData.Result?>()
    override fun refreshData() {
        // While jokeItems is still null, as before the asset thread finishes, null is posted; with
        // 25 items, take(40) returns all 25 in a new order.
        itemsEvent.postValue(jokeItems?.shuffled()?.take(40))
    }

    // Was marked override, but the base view model has no isSupport to override.
    val isSupport: Boolean
        get() = true

    fun loadData() {
        Thread {
            val mCrossTalkData =
                GsonUtil.GsonToBean(ResUtils.getAssets("joy-data.json"), CrossTalkData::class.java)
            jokeItems = mCrossTalkData.items
            MainThreadUtils.runOnUiThread { this.refreshData() }
        }.start()
        model?.getAlanacData()?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<AlanacData>() {
                override fun onNext(t: AlanacData) {
                    val dateToWeek = DateUtils.dateToWeek(
                        DateUtil.formatDate(
                            Date(),
                            DateUtil.FormatType.yyyyMMdd
                        )
                    )
                    // The weekday comes from today's date formatted as yyyyMMdd and replaces
                    // whatever xingqi the response carried.
                    t.result.xingqi = dateToWeek
                    alanacResult.set(t.result)
                }
            })
    }
}
