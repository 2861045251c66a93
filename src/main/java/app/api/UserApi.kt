/*
 * Declares the Retrofit service for user and configuration calls. Each method POSTs a RequestBody
 * to its own absolute URL, which Retrofit uses in place of the base URL, and sends a precomputed
 * signature in the "sign" header. Every call returns an Observable that emits the server reply
 * wrapped in RespDTO, and no request is sent until a caller subscribes.
 */
package app.api

import com.zaltavia.frame.api.bean.NavigationData
import com.zaltavia.frame.api.bean.UpdateVersion2Data
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.module_login.data.DeviceBindUserData
import com.zaltavia.module_login.data.LoginData
import com.zaltavia.module_login.data.PackagesData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import okhttp3.RequestBody

interface UserApi {

    /**
     * 登录
     */
    @POST("https://user.api.host.example/login")
    fun login(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<LoginData>>

    /**
     * 查询当前设备上的用户
     */
    @POST("https://user.api.host.example/getDeviceBindUser")
    fun getDeviceBindUser(
            @Header("sign") sign: String?,
            @Body params: RequestBody?
    ): Observable<RespDTO<DeviceBindUserData>>

    /**
     * 通过 UnionId 登录
     */
    @POST("https://user.api.host.example/loginByUnionId")
    fun loginByUnionId(
            @Header("sign") sign: String?,
            @Body params: RequestBody?
    ): Observable<RespDTO<LoginData>>


    /**
     * Checks for an app update. As with getNavigation, the version data is nested in BusDataDTO
     * inside RespDTO, so callers unwrap two layers. Sign and body are nullable here, unlike in
     * login and getPackages.
     */
    @POST("https://user.api.host.example/appUpdate/V2")
    fun checkUpdate(
            @Header("sign") sign: String?,
            @Body params: RequestBody?
    ): Observable<RespDTO<BusDataDTO<UpdateVersion2Data>>>

    /**
     * 获取应用配置
     */
    @POST("https://user.api.host.example/config/app")
    fun getNavigation(@Header("sign") sign: String?, @Body params: RequestBody?): Observable<RespDTO<BusDataDTO<NavigationData>>>



    /**
     * 获取包配置
     */
    @POST("https://user.api.host.example/config/packages")
    fun getPackages(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<PackagesData>>



}
