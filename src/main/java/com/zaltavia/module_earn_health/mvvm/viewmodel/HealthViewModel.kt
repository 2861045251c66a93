/*
 * Fetches the health view data and posts only its busData part to busData, while the other health
 * ViewModels post the whole response.
 */
package com.zaltavia.module_earn_health.mvvm.viewmodel

import android.app.Application

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.mvvm.model.HealthModel

class HealthViewModel(application: Application, model: HealthModel?) : BaseViewModel<HealthModel>(application, model) {

    var busData = SingleLiveEvent<HealthViewData.BusData>()

    /**
     * A null model means no request; otherwise t.data.busData from each emission is posted with
     * postValue.
     */
    fun loadHealthData() {
        mModel?.getHealthViewData()?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<HealthViewData>>() {
                override fun onNext(t: RespDTO<HealthViewData>) {
                    busData.postValue(t.data.busData)
                }
            })
    }

}
