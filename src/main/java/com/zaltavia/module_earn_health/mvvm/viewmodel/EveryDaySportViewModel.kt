/*
 * Loads health view data and reports a sport event for coins, carrying an id, an action name and a
 * multiplier. The health response goes whole to healthData. reportSport computes the same summed
 * value and MD5 sign as the other reports, sends a GameSportReq, toasts on the -3 and -1 statuses
 * and posts the business data to busData.
 */
package com.zaltavia.module_earn_health.mvvm.viewmodel

import android.app.Application

import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.data.ReportHealthData
import com.zaltavia.module_earn_health.mvvm.model.EveryDaySportModel
import com.zaltavia.module_earn_health.req.GameSportReq
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder

class EveryDaySportViewModel(application: Application, model: EveryDaySportModel?) : BaseViewModel<EveryDaySportModel>(application, model) {

    var healthData = SingleLiveEvent<RespDTO<HealthViewData>>()

    var busData = SingleLiveEvent<ReportHealthData.BusData>()

    /**
     * Skipped entirely when the model is null; each emitted response is posted with postValue.
     */
    fun loadHealthData() {
        mModel?.getHealthViewData()?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<HealthViewData>>() {
                override fun onNext(t: RespDTO<HealthViewData>) {
                    healthData.postValue(t)
                }
            })
    }

    fun reportSport(id: String, action: String, multiple: Int, addition_type: Int, addition_coin: Int) {
        // The addends are ordered differently from the other reports, but the sum is the same:
        // coin 30, user 4 and appId "2" give 30 + 4 + 2 + 100 = 136.
        val timestamp: Int = addition_coin + TokenManager.getUseID() + Integer.parseInt(ConfigManager.appId) + 100
        // The string order is unchanged from the other reports: "30" + "4" + "2" + "4" = "30424".
        val sign: String = MD5Coder.encode(
            (addition_coin.toString() +
                    TokenManager.getUseID() +
                    ConfigManager.appId +
                    TokenManager.getUseID())
        )

        // The request type is fixed to "sport"; id, action and multiple go into the request
        // unchanged.
        mModel?.reportHealthData(GameSportReq("sport", id, action, multiple, addition_type, addition_coin, timestamp, sign))
            ?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<ReportHealthData>>() {
                override fun onNext(t: RespDTO<ReportHealthData>) {

                    // A toast appears only for -3 and -1, and busData is posted whatever the
                    // status.
                    when (t.data.busData.coin_status) {
                        -3 -> {
                            ToastUtil.showToast("今日已抢完，请明日再来")
                        }

                        -1 -> {
                            ToastUtil.showToast("未配置")
                        }

                        else -> {}
                    }


                    busData.postValue(t.data.busData)
                }
            })

    }

}
