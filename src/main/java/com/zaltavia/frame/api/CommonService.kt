package com.zaltavia.frame.api

import com.zaltavia.frame.api.bean.AwardRulesData
import com.zaltavia.frame.api.bean.BindWechatCodeData
import com.zaltavia.frame.api.bean.EarnCourseConfigData
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.bean.SkinAwardConfigData
import com.zaltavia.frame.api.bean.SkinAwardData
import com.zaltavia.frame.api.bean.SkinCanAwardData
import com.zaltavia.frame.api.bean.SkinTokenData
import com.zaltavia.frame.api.bean.UpdateVersionData
import com.zaltavia.frame.api.bean.UserBaseInfoRsp
import com.zaltavia.module_bells.data.BellsData
import com.zaltavia.frame.api.bean.YwTodayCashRewardData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.utils.bean.ZbWxPayBaseData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** Calls of the user backend that several modules share. */
interface CommonService {

    @POST("https://user.api.host.example/bindWxCode")
    fun bindWxCode(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<BindWechatCodeData>>>

    @POST("https://user.api.host.example/uploadInviteCode")
    fun uploadInviteCode(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<Any>>

    @POST("https://user.api.host.example/completePreTask")
    fun getCompletePreTask(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<YwTodayCashRewardData>>>

    @POST("https://user.api.host.example/bindParent")
    fun bindParent(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<Any>>

    /** Counts an ad report of the signed-in user (AdStatReporter); the sources name no address, so it is ours. */
    @POST("https://user.api.host.example/ad/report")
    fun reportAd(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<Any>>

    /** Books an order of the ZB product id and answers its signed WeChat prepay record. */
    @POST("https://zb.api.host.example/pay/wechat")
    fun wechatPay(@Query("id") id: Int, @Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<ZbWxPayBaseData>>

    /** Books an unpaid WeChat order of the clothes shop (openid, total in yuan, goods name) and answers its prepay record; ours, on the ZB host. */
    @POST("https://zb.api.host.example/pay/goods")
    fun pay(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<ZbWxPayBaseData>>>

    /** The update check of the web pages' bridge: the same answer as login's update check. */
    @POST("https://user.api.host.example/appUpdate/V2")
    fun checkUpdate(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<UpdateVersionData>>

    /** The earn-course videos; the sources name no address, so it is ours. */
    @POST("https://user.api.host.example/config/earnCourse")
    fun getEarnCourseConfig(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<EarnCourseConfigData>>>

    /** Claims a recommended task's coins (ours: the recipe host's task center, which books each task once). */
    @POST("https://recipe.api.host.example/completeRecommendTask")
    fun completeRecommendTask(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<TaskCenterInfoNewData>>

    // The skin reward pages' calls; their addresses are ours, on the user host.
    @POST("https://user.api.host.example/skin/canGetAward")
    fun skinCanGetAward(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<SkinCanAwardData>>

    @POST("https://user.api.host.example/skin/rewardConfig")
    fun getSkinRewardConfig(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<SkinAwardConfigData>>>

    @POST("https://user.api.host.example/skin/token")
    fun getToken(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<SkinTokenData>>

    @POST("https://user.api.host.example/skin/award")
    fun skinGetAward(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<SkinAwardData>>

    // The bells area's calls; their addresses are ours, on the user host.
    @POST("https://user.api.host.example/user/baseInfo")
    fun getUserBaseInfo(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<UserBaseInfoRsp>>

    @POST("https://user.api.host.example/bells/rank")
    fun getRankBells(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<List<BellsData>>>>

    // The news reading award's calls; their addresses are ours, on the user host.
    @POST("https://user.api.host.example/news/awardRules")
    fun getAwardRules(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<AwardRulesData>>

    @POST("https://user.api.host.example/news/reportAward")
    fun reportAward(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<AwardRulesData>>
}
