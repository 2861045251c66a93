/*
 * Loads the news channel list from the repository and posts it as a SingleLiveEvent for the UI to
 * observe.
 */
package com.zaltavia.module_news.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_news.data.ChannelData
import com.zaltavia.frame.api.observer.BaseObserver
import news.repository.NewsRepository

class HomeViewModel(application: Application, model: NewsRepository) : BaseViewModel<NewsRepository>(application, model) {

    var channels = SingleLiveEvent<List<ChannelData>>()

    fun loadChannels() {
        // The view model is passed both to doOnSubscribe and to the observer, so BaseViewModel
        // takes part in the request. onNext posts only the busData list nested inside the
        // response.
        model!!.loadChannels()
            .doOnSubscribe(this)
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<List<ChannelData>>>>(this) {
                override fun onNext(rto: RespDTO<BusDataDTO<List<ChannelData>>>) {
                    channels.postValue(rto.data.busData)
                }
            })
    }

}
