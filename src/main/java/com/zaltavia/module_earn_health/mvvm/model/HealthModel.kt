/*
 * Builds the earn-health network calls. Each request takes its parameter string from
 * RetrofitManager.getParams and sends it as a JSON body, with an MD5 signature of the same string
 * in front. The result then runs through RxAdapter's scheduler transformer and its exception
 * transformer. The tab model names are aliases of this one class.
 */
package com.zaltavia.module_earn_health.mvvm.model

import android.app.Application
import app.earn.health.api.EatApi
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.data.ReportHealthData
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

/** The earn-health calls of the three tabs (EatApi, signed getParams bodies). */
class HealthModel(val application: Application) {

    /**
     * Because this is a getter, each call asks the current Retrofit for a new EatApi proxy; none
     * is cached.
     */
    private val api: EatApi get() = RetrofitManager.getInstance().getmRetrofit().create(EatApi::class.java)

    fun getHealthViewData(): Observable<RespDTO<HealthViewData>> {
        val params = RetrofitManager.getInstance().getParams(null)
        // The signed text is params followed by its decimal length: for params "{}" the hashed
        // text is "{}2".
        return api.getHealthData(MD5Coder.encode(params + params.length), body(params))
            .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
    }

    fun reportHealthData(req: Any): Observable<RespDTO<ReportHealthData>> {
        val params = RetrofitManager.getInstance().getParams(req)
        return api.reportHealth(MD5Coder.encode(params + params.length), body(params))
            .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
    }

    /**
     * The body carries the same params string that was signed, so the signature and the body
     * match.
     */
    private fun body(params: String) = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
}

/** Each tab's model is the one earn-health model. */
typealias DrinkWaterModel = HealthModel
typealias EatSubsidyModel = HealthModel
typealias EveryDaySportModel = HealthModel
