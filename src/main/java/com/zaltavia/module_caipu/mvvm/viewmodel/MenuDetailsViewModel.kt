/*
 * Loads one recipe's details by id into busData, an ObservableField the bound header reads, so
 * setting it refreshes the header without any LiveData observer. Each reply replaces the value. A
 * failed request is left to BaseObserver and keeps busData as it was.
 */
package com.zaltavia.module_caipu.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import app.shared.recipe.mvvm.model.MenuDetailsModel
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.observer.BaseObserver
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_caipu.data.FoodDataDetailData

/** A recipe's details, which the details header binds. */
class MenuDetailsViewModel(application: Application, model: MenuDetailsModel) : BaseViewModel<MenuDetailsModel>(application, model) {

    val busData = ObservableField<FoodDataDetailData.BusData>()

    fun loadDetails(id: Int) {
        model!!.getDetails(id).doOnSubscribe(this).subscribe(object : BaseObserver<RespDTO<FoodDataDetailData>>(this) {
            override fun onNext(response: RespDTO<FoodDataDetailData>) {
                busData.set(response.data.busData)
            }
        })
    }
}
