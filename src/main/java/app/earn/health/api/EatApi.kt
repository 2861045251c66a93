package app.earn.health.api

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.data.ReportHealthData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The earn-health calls; their addresses are ours, on the user host. */
interface EatApi {
    @POST("https://user.api.host.example/health/data")
    fun getHealthData(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<HealthViewData>>

    /** Reports a cup of water, a meal or a sport's start or end (the body's `type`). */
    @POST("https://user.api.host.example/health/report")
    fun reportHealth(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ReportHealthData>>

    @POST("https://user.api.host.example/health/report")
    fun postEat(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<ReportHealthData>>
}
