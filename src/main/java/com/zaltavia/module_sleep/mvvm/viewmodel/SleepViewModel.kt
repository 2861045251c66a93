package com.zaltavia.module_sleep.mvvm.viewmodel

import android.app.Application
import app.sleep.mvvm.model.data.SleepModel
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel

/**
 * desc   : Sleep模块的ViewModel，所有请求都通过ViewModel分发
 */
class SleepViewModel(application: Application, repository: SleepModel?) :
    BaseViewModel<SleepModel>(application, repository) {

    // 事件响应SingleLiveEvent
    var eventLiveData: SingleLiveEvent<Int> = SingleLiveEvent()

}
