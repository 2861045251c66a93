/*
 * Drives the home screen's data: each load method subscribes to one HomeModel request and posts
 * that response's payload on its own SingleLiveEvent for the screen to observe. The category list
 * is the paged part. categoryReq carries the category the screen picked, and loadInitialData and
 * refreshData choose the video or the plain category request from its categoryName. Loaders
 * reached through model?. do nothing when the model is null, while the category and home loaders
 * use !! and throw.
 */
package com.zaltavia.module_caipu.mvvm.viewmodel

import android.app.Application
import com.zaltavia.frame.api.observer.BaseObserver
import app.shared.recipe.mvvm.model.HomeModel
import com.zaltavia.frame.api.bean.NewUserGetPackageData
import com.zaltavia.frame.api.bean.NewUserPackageData
import com.zaltavia.frame.api.bean.SignInfoData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.bean.UpdateVersionData
import com.zaltavia.frame.api.bean.UserBaseInfoRsp
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.common.event.SingleLiveEvent
import com.zaltavia.frame.common.mvvm.viewmodel.BaseRefreshViewModel
import com.zaltavia.module_caipu.data.HomeData
import com.zaltavia.module_caipu.data.WindowFloatConfigData
import com.zaltavia.module_caipu.req.CategoryReq
import com.zaltavia.module_common.data.CategoryData

open class HomeViewModel(application: Application, model: HomeModel?) : BaseRefreshViewModel<HomeData,HomeModel>(application, model) {
    var homeDataEvent = SingleLiveEvent<MutableList<HomeData.BusData>>()
    var categoryEvent = SingleLiveEvent<CategoryData>()
    var videoCategoryEvent = SingleLiveEvent<CategoryData>()
    var userInfoEvent = SingleLiveEvent<UserBaseInfoRsp.BusData>()
    var taskCenterEvent = SingleLiveEvent<TaskCenterInfoNewData.BusData>()
    var windowFloatEvent = SingleLiveEvent<WindowFloatConfigData.BusData>()
    var updateVersionEvent = SingleLiveEvent<UpdateVersionData.BusData>()
    var newUserPackageEvent = SingleLiveEvent<NewUserPackageData.BusData>()
    var newUserGetPackageEvent = SingleLiveEvent<NewUserGetPackageData.BusData>()
    var signInfoEvent = SingleLiveEvent<SignInfoData.BusData>()
    /**
     * Both page fields start at startPage. The home list screen replaces the whole object with one
     * carrying its category id and name, and the category loaders then overwrite only the page
     * fields.
     */
    var categoryReq =  CategoryReq(pageNum = startPage, page = startPage)

    /**
     * 加载签到信息数据
     */
    fun loadSignInfo() {
        model?.getSignInfo()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<RespDTO<SignInfoData>>() {
            override fun onNext(response: RespDTO<SignInfoData>) {
                signInfoEvent.postValue(response.data.busData)
            }
        })
    }

    fun loadNewUserPackage(){
        model?.getNewUserPackage()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<RespDTO<NewUserPackageData>>() {
            override fun onNext(response: RespDTO<NewUserPackageData>) {
                newUserPackageEvent.postValue(response.data.busData)
            }
        })
    }

    fun loadTaskCenter(){
        model?.getTaskCenter()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<RespDTO<TaskCenterInfoNewData>>() {
            override fun onNext(response: RespDTO<TaskCenterInfoNewData>) {
                taskCenterEvent.postValue(response.data.busData)
            }
        })
    }

    fun loadUserInfo(){
        model?.getUserInfo()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<RespDTO<UserBaseInfoRsp>>() {
            override fun onNext(response: RespDTO<UserBaseInfoRsp>) {
                userInfoEvent.postValue(response.data.busData)
            }
        })
    }

    fun loadVideoCategory() {
        // The request asks for the page the list is on (refresh sets it to startPage, load-more
        // moves it on); resetting both fields to startPage here kept paging at page 1.
        categoryReq.pageNum=page
        categoryReq.page=page
        model!!.getVideoCategory(categoryReq).doOnSubscribe(this).subscribe(object : BaseObserver<RespDTO<CategoryData>>(this) {
            override fun onNext(response: RespDTO<CategoryData>) {
                // Each item gets video = true before the data is posted. The whole CategoryData,
                // not just busData, goes out on videoCategoryEvent, which the home list screen
                // passes to showCategoryData with isVideo true.
                response.data.busData.forEach {
                    it.video = true
                }
                videoCategoryEvent.postValue(response.data)
            }
        })
    }

    fun loadCategoryData() {
        categoryReq.pageNum=page
        categoryReq.page=page
        // Same paging as loadVideoCategory, but the items are posted unchanged on categoryEvent.
        model!!.getCategory(categoryReq).doOnSubscribe(this).subscribe(object : BaseObserver<RespDTO<CategoryData>>(this) {
            override fun onNext(response: RespDTO<CategoryData>) {
                categoryEvent.postValue(response.data)
            }
        })
    }

    fun loadWindowFloat() {
        model?.getWindowFloat()?.doOnSubscribe(this)?.subscribe(object : BaseObserver<RespDTO<WindowFloatConfigData>>() {
            override fun onNext(response: RespDTO<WindowFloatConfigData>) {
                windowFloatEvent.postValue(response.data.busData)
            }
        })
    }

    /**
     * 加载首页数据
     */
    fun loadHomeData() {
        // Unlike the category loaders, this posts only busData and does not pass the view model to
        // BaseObserver.
        model!!.getHomeData().doOnSubscribe(this).subscribe(object : BaseObserver<RespDTO<HomeData>>() {
            override fun onNext(response: RespDTO<HomeData>) {
                homeDataEvent.postValue(response.data.busData)
            }
        })
    }

    /**
     * 获取新人礼包内容
     */
    fun loadNewUserGetPackage() {
        // newUserGetPackage and updateVersion are read as properties rather than called like the
        // other model getters.
        model?.newUserGetPackage?.doOnSubscribe(this)?.subscribe(object : BaseObserver<RespDTO<NewUserGetPackageData>>() {
            override fun onNext(response: RespDTO<NewUserGetPackageData>) {
                newUserGetPackageEvent.postValue(response.data.busData)
            }
        })
    }

    /**
     * 获取升级信息
     */
    fun loadUpdateVersion() {
        model?.updateVersion?.doOnSubscribe(this)?.subscribe(object : BaseObserver<RespDTO<UpdateVersionData>>() {
            override fun onNext(response: RespDTO<UpdateVersionData>) {
                updateVersionEvent.postValue(response.data.busData)
            }
        })
    }


    override fun loadInitialData() {
        super.loadInitialData()
        // Kotlin's == is null-safe, so a null categoryName takes the plain category branch; only
        // an exact match of the string picks the video request.
        if (categoryReq.categoryName=="视频"){
            loadVideoCategory()
        }else{
            loadCategoryData()
        }
    }

    override fun isLazyLoad()=false

    /**
     * super.refreshData() runs before the branch, so whatever page state the base class sets is
     * what loadVideoCategory or loadCategoryData copy into categoryReq. The branch repeats
     * loadInitialData's choice.
     */
    override fun refreshData() {
        super.refreshData()
            if (categoryReq.categoryName=="视频"){
                loadVideoCategory()
        }else{
            loadCategoryData()
        }

    }

    override
    fun isRefreshEnabled() = true

    /**
     * Both refresh and load-more are switched on here, as they are in the home list screen.
     */
    override fun isLoadMoreEnabled() = true
}
