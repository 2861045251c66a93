/*
 * Fetches the news list for newsId and posts it to newsList. The base class's refresh and
 * load-more hooks both re-run that same fetch. Set newsId before loading.
 */
package com.zaltavia.module_news.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_news.data.NewsData
import com.zaltavia.frame.api.observer.BaseObserver
import news.repository.NewsListRepository
import java.util.ArrayList

class NewsDetailsViewModel(application: Application, model: NewsListRepository) : BaseRefreshViewModel<Any, NewsListRepository>(application, model) {

    var newsList = SingleLiveEvent<ArrayList<NewsData>>()
    /**
     * Passed unchanged to fetchNewsList on every load; it stays "0" until a caller sets it.
     */
    var newsId : String = "0"

    fun loadNews() {
        model!!.fetchNewsList(newsId)
            .doOnSubscribe(this)
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<ArrayList<NewsData>>>>(this) {
                override fun onNext(rto: RespDTO<BusDataDTO<ArrayList<NewsData>>>) {
                    newsList.postValue(rto.data.busData)
                }
            })
    }

    fun loadNewsOnce() {
        model!!.fetchNewsList(newsId)
            .doOnSubscribe(this)
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<ArrayList<NewsData>>>>() {
                override fun onNext(rto: RespDTO<BusDataDTO<ArrayList<NewsData>>>) {
                    newsList.postValue(rto.data.busData)
                }

                override fun onComplete() {
                }
            })
    }

    override fun onRefresh() {
        super.onRefresh()
        loadNews()
    }

    /**
     * Load more asks for the same newsId with no page or offset, so it fetches the same request as
     * a refresh.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        loadNews()
    }

    /**
     * Reports more data on every call, whatever was loaded.
     */
    override fun hasMoreData(): Boolean {
        return true
    }
}
