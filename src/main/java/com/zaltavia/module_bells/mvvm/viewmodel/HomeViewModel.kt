/*
 * Fetches the user's base info through HomeModel and hands the result to the UI through a live
 * event.
 */
package com.zaltavia.module_bells.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.api.bean.UserBaseInfoRsp
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.frame.api.observer.BaseObserver
import app.core.bells.mvvm.model.HomeModel

class HomeViewModel(application: Application, model: HomeModel?) :
    BaseViewModel<HomeModel>(application, model) {


    var intLiveEvent = SingleLiveEvent<Int>()

    var userInfoLiveEvent = SingleLiveEvent<UserBaseInfoRsp.BusData?>()

    /**
     * If mModel is null, the safe-call chain stops and nothing is posted. Otherwise each onNext
     * posts busData, which may be null, and postValue allows posting off the main thread.
     */
    fun loadUserInfo() {
        mModel?.getUserBaseInfo()
            ?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<UserBaseInfoRsp>>() {
                override fun onNext(respBody: RespDTO<UserBaseInfoRsp>) {
                    userInfoLiveEvent.postValue(respBody.data.busData)
                }
            })
    }


}
