/*
 * Exposes the login module's network calls to the UI. Each public method builds a request, calls
 * LoginRepository, subscribes with a BaseObserver, and posts the response's busData into one
 * SingleLiveEvent field for views to observe. Every call goes through the nullable model with safe
 * calls, so the method does nothing when the repository is null. Results are sent with postValue,
 * so they can be delivered from a non-main thread. fetchNavigation also stores settings before it
 * posts.
 */
package com.zaltavia.module_login.mvvm.viewmodel

import android.app.Application
import android.os.Build
import com.zaltavia.frame.api.bean.NavigationData
import com.zaltavia.frame.api.bean.UpdateVersion2Data
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.BindWechatCodeReq
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.DeviceBindUserReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel
import com.zaltavia.module_login.data.DeviceBindUserData
import com.zaltavia.module_login.data.LoginData
import com.zaltavia.module_login.data.PackagesData
import com.zaltavia.module_login.req.LoginReq
import com.zaltavia.utils.DeviceIdUtils
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.frame.api.observer.BaseObserver
import lib.app.login.mvvm.model.LoginRepository

class LoginViewModel(
    application: Application,
    model: LoginRepository?
) : BaseViewModel<LoginRepository>(application, model) {

    /**
     * Receives the busData from the device-number login in login. bindWechat posts to
     * wechatLoginResult instead.
     */
    var loginResult: SingleLiveEvent<LoginData.BusData>? = SingleLiveEvent()

    var wechatLoginResult: SingleLiveEvent<LoginData.BusData>? = SingleLiveEvent()

    var deviceBindUserResult: SingleLiveEvent<DeviceBindUserData.BusData>? = SingleLiveEvent()

    var updateVersionResult: SingleLiveEvent<UpdateVersion2Data>? = SingleLiveEvent()


    var packagesResult: SingleLiveEvent<PackagesData.BusData>? = SingleLiveEvent()

    var navigationResult: SingleLiveEvent<NavigationData>? = SingleLiveEvent()


    fun fetchUpdateVersion() {
        // The checkUpdate response wraps its payload in BusDataDTO, so the posted value is
        // data.busData.
        model?.checkUpdate()?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<BusDataDTO<UpdateVersion2Data>>>() {
                override fun onNext(rto: RespDTO<BusDataDTO<UpdateVersion2Data>>) {
                    updateVersionResult?.postValue(rto.data.busData)
                }

            })
    }

    /**
     * Sends system_info in a DeviceBindUserReq. Unlike fetchUpdateVersion, its observer is built
     * with this view model and true.
     */
    fun bindDevice(system_info: String){
        model?.getDeviceBindUser(DeviceBindUserReq(system_info))?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<DeviceBindUserData>>(this,true) {
                override fun onNext(t: RespDTO<DeviceBindUserData>) {
                    deviceBindUserResult?.postValue(t.data.busData)
                }
            })

    }


    fun fetchNavigation() {
        model?.getNavigation()?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<BusDataDTO<NavigationData>>>() {
                override fun onNext(rto: RespDTO<BusDataDTO<NavigationData>>) {
                    // Store the navigation settings locally before publishing them
                    ConfigManager.setConfig_navigation(GsonUtil.GsonString(rto.data.busData.view))
                    // Flags from the same response are stored under fixed SPUtils keys, and code
                    // that reads them must use the same strings.
                    SPUtils.getInstance().put("key_config_navigation_first_open",rto.data.busData.first_open)
                    SPUtils.getInstance().put("key_config_navigation_mine_publish",rto.data.busData.open_create_task)
                    SPUtils.getInstance().put("key_open_fudai",rto.data.busData.fudai)
                    SPUtils.getInstance().put("key_dialog_invitation",rto.data.busData.invite)
                    // Observers reacting to this post can read ConfigManager and SPUtils and get
                    // the values just written.
                    navigationResult?.postValue(rto.data.busData)
                }
            })

    }



    fun fetchPackages() {

        model?.getPackages()?.doOnSubscribe(this)
            ?.subscribe(object :
                BaseObserver<RespDTO<PackagesData>>() {
                override fun onNext(t: RespDTO<PackagesData>) {
                    packagesResult?.postValue(t.data.busData)
                }
            })
    }

    fun login(open_id: String, nickname: String, headimgurl: String,sex:Int){
        // The device model and ID are read at call time. LoginReq receives the ID as device_no and
        // the model name as device_info.
        val deviceName = Build.MODEL
        val deviceNo = DeviceIdUtils.getDeviceId()

        model?.login(LoginReq(deviceNo, deviceName, open_id, nickname, headimgurl,sex))?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<LoginData>>() {
                override fun onNext(t: RespDTO<LoginData>) {
                    loginResult?.postValue(t.data.busData)
                }
            })
    }

    /**
     * Sends the profile, union_id, system_info and apps list through loginByUnionId. The result
     * goes to wechatLoginResult, not loginResult, so callers observe separate events for the two
     * login paths.
     */
    fun bindWechat(open_id: String, nickname: String, headimgurl: String,sex:Int,
                   union_id:String,system_info:String,apps:ArrayList<String>
                   ){
        model?.loginByUnionId(BindWechatCodeReq(open_id, nickname, headimgurl,sex,union_id,system_info,apps))?.doOnSubscribe(this)
            ?.subscribe(object : BaseObserver<RespDTO<LoginData>>(this,true) {
                override fun onNext(t: RespDTO<LoginData>) {
                    wechatLoginResult?.postValue(t.data.busData)
                }
            })
    }
}
