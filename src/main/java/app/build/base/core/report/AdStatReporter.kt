package app.build.base.core.report

import android.util.Log
import app.build.ad.log.AdLogger
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.AdReportReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Reports the pages' ads to the user backend, signed like every other call: a load names the slot id
 * that loaded, a reward names the platform whose reward ad paid out ("1" Pangle, "2" GDT, "3" Sigmob,
 * "4" Ruishi). The pages call these two reports under several names. A report the backend does not
 * take is only logged: it does not concern the user.
 */
object AdStatReporter {

    private const val LOAD = "load"
    private const val REWARD = "reward"

    @JvmStatic
    @JvmOverloads
    fun reportLoad(adId: String, count: Int = 1) = send(LOAD, adId, count)

    @JvmStatic
    fun reportAdLoad(adId: String, count: Int) = send(LOAD, adId, count)

    /** The scratch card's reward-video helper reports its loads through this name. */
    @JvmStatic
    fun reportEvent(adId: String, count: Int) = send(LOAD, adId, count)

    @JvmStatic
    fun report(type: String, count: Int) = send(REWARD, type, count)

    @JvmStatic
    fun reportDirectReward(type: String, count: Int) = send(REWARD, type, count)

    @JvmStatic
    @JvmOverloads
    fun reportReward(type: String, count: Int = 1) = send(REWARD, type, count)

    @JvmStatic
    fun reportSuccess(type: String, count: Int) = send(REWARD, type, count)

    @JvmStatic
    fun reportRewardSuccess(type: String, count: Int) = send(REWARD, type, count)

    @JvmStatic
    fun reportPlatform(type: String, count: Int) = send(REWARD, type, count)

    private fun send(event: String, code: String, count: Int) {
        val params = RetrofitManager.getInstance().getParams(AdReportReq(event, code, count))
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .reportAd(MD5Coder.encode(params + params.length), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe({}, { Log.w(AdLogger.getTag(), "ad report $event $code not taken: ${it.message}") })
    }
}
