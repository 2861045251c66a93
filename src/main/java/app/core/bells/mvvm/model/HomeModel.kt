/*
 * Requests the signed-in user's base info and one rank's bells from the shared commonService. Both
 * go through signed, which builds a JSON body with getParams and signs it. It then composes
 * RxAdapter's schedulers transformer and exception transformer, in that order.
 */
package app.core.bells.mvvm.model

import android.app.Application
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.UserBaseInfoRsp
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_bells.data.BellsData
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

/** The bells area's calls: the signed-in user's base info and a rank's bells. */
class HomeModel(val application: Application) {

    fun getUserBaseInfo(): Observable<RespDTO<UserBaseInfoRsp>> =
        signed(null) { sign, body -> RetrofitManager.getInstance().commonService.getUserBaseInfo(sign, body) }

    /**
     * The key travels as the only entry of a map handed to getParams.
     */
    fun getRankBells(key: String): Observable<RespDTO<BusDataDTO<List<BellsData>>>> =
        signed(mapOf("key" to key)) { sign, body -> RetrofitManager.getInstance().commonService.getRankBells(sign, body) }

    /**
     * The sign header is MD5Coder.encode of the body followed by its length: a 25-character body
     * gets "25" appended before encoding.
     */
    private fun <T> signed(req: Any?, call: (String, RequestBody) -> Observable<T>): Observable<T> {
        val param = RetrofitManager.getInstance().getParams(req)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), param)
        return call(MD5Coder.encode(param + param.length), body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
    }
}
