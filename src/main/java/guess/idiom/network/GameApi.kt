/*
 * Declares the three POST calls to the game server as Retrofit endpoints. Each takes a sign header
 * and a prebuilt request body, and returns an RxJava Observable of a RespDTO wrapper. The full
 * URLs in the annotations are used in place of any base URL.
 */
package guess.idiom.network

import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.game_guess_idiom.data.GameValueInitResult
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.game_guess_idiom.data.GaneValueFinishResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import okhttp3.RequestBody

/**
 * Each request is sent when its Observable is subscribed, not when the method is called.
 */
interface GameApi {
    /**
     * 获取游戏数值
     */
    @POST("http://user.api.server.example/skin/caichengyu")
    fun postGameValue(
        @Header("sign") sign:String,
        @Body params: RequestBody
    ) : Observable<RespDTO<GameValueResult>>

    /**
     * 游戏完成
     */
    @POST("http://user.api.server.example/game/guessIdioms")
    fun postGameFinish(
        @Header("sign") sign:String, @Body params: RequestBody
    ) : Observable<RespDTO<GaneValueFinishResult>>

    /**
     * 获取游戏初始化
     */
    @POST("http://user.api.server.example/game/guessIdiomsView")
    fun fetchGameInit(
        @Header("sign") sign:String, @Body params: RequestBody
    ) : Observable<RespDTO<GameValueInitResult> >
}
