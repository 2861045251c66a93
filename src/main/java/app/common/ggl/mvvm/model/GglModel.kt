/*
 * Fetches the scratch card's value and posts its game over through two Retrofit POST calls that
 * are signed the same way. GglModel creates the GglApi client once, and both requests go through
 * call. call turns the request object into a JSON body with getParams and derives the sign header
 * from that body. It then applies RxAdapter's schedulers transformer and exception transformer, in
 * that order.
 */
package app.common.ggl.mvvm.model

import android.app.Application
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.module_ggl.data.GameOverResult
import com.zaltavia.module_ggl.data.GameValueResult
import com.zaltavia.module_ggl.req.GameOverReq
import com.zaltavia.utils.coder.MD5Coder
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The scratch card's calls (their addresses are ours, on the stand-in server's user host). */
interface GglApi {
    @POST("https://user.api.host.example/game/gglValue")
    fun gameValue(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<GameValueResult>>

    @POST("https://user.api.host.example/game/gglOver")
    fun gameOver(@Header("sign") sign: String, @Body body: RequestBody): Observable<RespDTO<GameOverResult>>
}

/** The scratch card's model: today's card (value) and the game over that books its reward; bodies are signed getParams. */
class GglModel(val application: Application) {
    /**
     * Created once per model from the shared Retrofit instance, so both calls use its client
     * settings.
     */
    private val api: GglApi = RetrofitManager.getInstance().getmRetrofit().create(GglApi::class.java)

    /**
     * Takes no request object, so getParams is handed null and its output becomes the body.
     */
    fun getGameValue(): Observable<RespDTO<GameValueResult>> = call(null, api::gameValue)

    fun postGameOver(req: GameOverReq): Observable<RespDTO<GameOverResult>> = call(req, api::gameOver)

    private fun <T> call(req: Any?, send: (String, RequestBody) -> Observable<T>): Observable<T> {
        val content = RetrofitManager.getInstance().getParams(req)
        // The sign is MD5Coder.encode of the body text with its decimal length appended: a
        // 40-character body is hashed as that body followed by "40". Body and sign are fixed when
        // this method runs, before anything subscribes.
        return send(MD5Coder.encode(content + content.length), RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), content))
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
    }
}
