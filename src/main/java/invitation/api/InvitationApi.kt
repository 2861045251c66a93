/*
 * Declares Retrofit POST endpoints that return RxJava Observables wrapping RespDTO for invitation
 * content, share configuration and a WeChat share payload. Each call sends a caller-built
 * RequestBody with a caller-supplied sign header. The absolute URLs take the place of any base URL
 * set on the Retrofit instance.
 */
package invitation.api

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.module_invitation.data.InvitationContentData
import com.zaltavia.module_invitation.data.InvitationContentNewData
import com.zaltavia.module_invitation.data.ShareContentData

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import okhttp3.RequestBody

/**
 * 邀请有礼 Api
 */
interface InvitationApi {

    @POST("https://user.api.service.example/invitation/show/android")
    fun getInvitationContent(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<InvitationContentData>>

    @POST("https://user.api.service.example/config/share")
    fun fetchShareContent(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ShareContentData>>

    /**
     * The response model here is InvitationContentNewData, unlike the invitation endpoint above.
     */
    @POST("https://user.api.service.example/miao/wechatShare/android")
    fun fetchWechatShareContent(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<InvitationContentNewData>>

}
