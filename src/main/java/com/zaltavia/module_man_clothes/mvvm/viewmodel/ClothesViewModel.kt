/*
 * Holds one outgoing event. checkUpdate sends a signed request for the newest version and posts
 * the answer's business data to that event, which screens observe through getUpdateVersionEvent.
 * The subscription is passed to the base view model through doOnSubscribe.
 */
package com.zaltavia.module_man_clothes.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.UpdateVersionData
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

/** The clothes screens' view model: the settings page's update check. */
class ClothesViewModel(application: Application) : BaseViewModel<Any?>(application, null) {

    /**
     * A SingleLiveEvent, so each posted answer is delivered once rather than replayed to a new
     * observer.
     */
    private val updateVersionEvent = SingleLiveEvent<UpdateVersionData.BusData>()

    fun getUpdateVersionEvent(): LiveData<UpdateVersionData.BusData>? = updateVersionEvent

    /** Asks the user host for the newest version; the answer goes to getUpdateVersionEvent. */
    fun checkUpdate() {
        // The same JSON string is both the request body and the input of the sign: the MD5 of
        // params followed by its length. For example, a 42-character params is signed as the MD5
        // of params + "42".
        val params = RetrofitManager.getInstance().getParams(null)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .checkUpdate(MD5Coder.encode(params + params.length), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params))
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(object : BaseObserver<RespDTO<UpdateVersionData>>() {
                override fun onNext(response: RespDTO<UpdateVersionData>) {
                    // postValue hands the value to the main thread, so it works whichever thread
                    // this callback runs on.
                    updateVersionEvent.postValue(response.data.busData)
                }
            })
    }
}
