/*
 * Reuses HomeViewModel's paging state for search. refreshData copies the current page into both
 * page fields of categoryReq and posts the search model's reply to categoryEvent, so results reach
 * the same event a category list uses. loadHotSearch fetches the hot words separately into
 * hotSearchEvent.
 */
package com.zaltavia.module_caipu.mvvm.viewmodel

import android.app.Application
import app.shared.recipe.mvvm.model.SearchModel
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.module_caipu.data.SearchHotData
import com.zaltavia.module_common.data.CategoryData

/** The search screen's results (HomeViewModel's paging over the search model) and hot words. */
class SearchViewModel(application: Application, private val searchModel: SearchModel) : HomeViewModel(application, null) {

    var hotSearchEvent = SingleLiveEvent<SearchHotData>()

    override fun refreshData() {
        categoryReq.pageNum = page
        categoryReq.page = page
        searchModel.getCategory(categoryReq).doOnSubscribe(this).subscribe(object : BaseObserver<RespDTO<CategoryData>>(this) {
            override fun onNext(response: RespDTO<CategoryData>) {
                // postValue lets the reply be delivered from a background thread.
                categoryEvent.postValue(response.data)
            }
        })
    }

    fun loadHotSearch() {
        searchModel.getHotSearch().doOnSubscribe(this).subscribe(object : BaseObserver<RespDTO<SearchHotData>>() {
            override fun onNext(response: RespDTO<SearchHotData>) {
                hotSearchEvent.postValue(response.data)
            }
        })
    }
}
