package com.zaltavia.module_mine.api

import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_mine.data.ContactServiceData
import com.zaltavia.module_mine.data.ZbProductData
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The calls of the module_mine screens. Their addresses are ours, on the user host and the ZB host
 * (README, "Network").
 */
interface MineApi {

    @POST("https://user.api.host.example/customerService")
    fun customerService(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<BusDataDTO<ContactServiceData>>>

    @POST("https://user.api.host.example/suggestion")
    fun suggestion(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<Any>>

    @POST("https://user.api.host.example/user/cancel")
    fun cancelAccount(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<Any>>

    /** type: "balance" or "deposit". */
    @POST("https://zb.api.host.example/pay/products")
    fun zbProducts(@Query("type") type: String, @Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<List<ZbProductData>>>

    /** Books an Alipay order of the ZB product id and answers the order string for PayTask. */
    @POST("https://zb.api.host.example/pay/alipay")
    fun alipay(@Query("id") id: Int, @Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<String>>

    companion object {
        /** Signs the params of req (with the session's) as every call does and makes the call, answered on the main thread. */
        fun <T> call(req: Any?, call: (MineApi, String, RequestBody) -> Observable<T>): Observable<T> {
            val params = RetrofitManager.getInstance().getParams(req)
            val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
            val sign = MD5Coder.encode(params + params.length)
            return call(RetrofitManager.getInstance().getmRetrofit().create(MineApi::class.java), sign, body)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.exceptionTransformer())
        }
    }
}
