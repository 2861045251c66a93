/*
 * Retrofit POST for the share configuration. The caller passes a sign header and a prebuilt body
 * and receives an Observable of RespDTO wrapping ShareContentData.
 */
package share.api

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.module_invitation.data.ShareContentData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import okhttp3.RequestBody

interface ShareConfigApi {

    @POST("http://user.api.sample-backend.example/config/share")
    fun postShareConfig(@Header("sign") sign: String, @Body params: RequestBody): Observable<RespDTO<ShareContentData>>
}
