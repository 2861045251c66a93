/*
 * Loads data for the classification screen: loadClassfyData subscribes to the model's request and
 * posts the response's busData list to busDataEvent, which screens observe.
 */
package com.zaltavia.module_caipu.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.api.observer.BaseObserver
import app.shared.recipe.mvvm.model.ClassfyModel
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_caipu.data.ClassfyData

class ClassfyViewModel(application: Application, model: ClassfyModel) : BaseViewModel<ClassfyModel>(application, model) {


    var busDataEvent = SingleLiveEvent<ArrayList<ClassfyData.BusData>>()


    fun loadClassfyData() {
         model!!.getClassfyData().doOnSubscribe(this).subscribe(object : BaseObserver<RespDTO<ClassfyData>>(this) {
            override fun onNext(response: RespDTO<ClassfyData>) {
                // postValue hands the list over to the main thread, so onNext may run on any
                // thread.
                busDataEvent.postValue(response.data.busData)
            }
        })
    }


}
