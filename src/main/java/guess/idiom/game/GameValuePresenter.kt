/*
 * Sends the three game requests and routes each result back to the view. Every call builds a JSON
 * body with RetrofitManager.getParams and sends a sign header made from that body. The call runs
 * through RxAdapter's scheduler transformer and then its exception transformer. On success,
 * rto.data goes to the matching show method; on failure, the exception message goes to the
 * matching error method.
 */
package guess.idiom.game

import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.game_guess_idiom.data.GameValueInitResult
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.game_guess_idiom.data.GaneValueFinishResult
import com.zaltavia.game_guess_idiom.req.GameOverReq
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.frame.api.observer.BaseObserver
import guess.idiom.network.GameApi
import okhttp3.MediaType
import okhttp3.RequestBody

class GameValuePresenter  constructor(private val view: GameValueContract.GameView) : GameValueContract.GamePresenter {

    private val tag = "GVPresenter"

    /**
     * Registers with the view while the presenter is still being constructed, so the view must
     * already be able to accept it at that point.
     */
    init {
        view.setPresenter(this)
    }

    override fun loadGameValue() {
        val body = RetrofitManager.getInstance().getParams(null)
        val params = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType),
            body
        )
        // The sign header is the MD5 of the body with its character count appended; for example,
        // body "{}" is hashed as "{}2".
        RetrofitManager.getInstance().create(GameApi::class.java)
            ?.postGameValue(MD5Coder.encode(body + body.length), params)
            ?.compose(RxAdapter.schedulersTransformer())
            ?.compose(RxAdapter.exceptionTransformer())
            ?.subscribe(object : BaseObserver<RespDTO<GameValueResult>>() {
                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first, and then the view receives
                    // the message, which may be null.
                    super.onError(e)
                    view.onGameValueError(e.message)
                }

                override fun onNext(rto: RespDTO<GameValueResult>) {
                    val data = rto.data
                    view.showGameValue(data)
                }
            })
    }

    override fun loadGameInit() {
        val body = RetrofitManager.getInstance().getParams(null)
        val params = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType),
            body
        )
        RetrofitManager.getInstance().create(GameApi::class.java)
            ?.fetchGameInit(MD5Coder.encode(body + body.length), params)
            ?.compose(RxAdapter.schedulersTransformer())
            ?.compose(RxAdapter.exceptionTransformer())
            ?.subscribe(object : BaseObserver<RespDTO<GameValueInitResult>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onGameInitError(e.message)
                }

                override fun onNext(rto: RespDTO<GameValueInitResult>) {
                    val data = rto.data
                    view.showGameInit(data)
                }
            })
    }

    override fun onGameFinish(
        correct: Int,  multiple: Int? , addition_type: Int,addition_coin: Int,bigger: Int
    ) {
        // The sign is the sum of the user id, the bonus coins, the app id as an int and 100. For
        // example, user 5, 20 coins and app id "3" give 128.
        val sign: Int = TokenManager.getUseID() +
                addition_coin + ConfigManager.getAppId().toInt() + 100
        val body = RetrofitManager.getInstance().getParams(
            GameOverReq(
                correct, multiple, addition_type, addition_coin,
                sign,bigger
            )
        )

        val params = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType),
            body
        )
        RetrofitManager.getInstance().create(GameApi::class.java)
            ?.postGameFinish(MD5Coder.encode(body + body.length), params)
            ?.compose(RxAdapter.schedulersTransformer())
            ?.compose(RxAdapter.exceptionTransformer())
            ?.subscribe(object : BaseObserver<RespDTO<GaneValueFinishResult>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onGameFinishError(e.message)
                }

                override fun onNext(rto: RespDTO<GaneValueFinishResult>) {
                    // A coin_status of -1 or -3 shows a toast, and any other status shows none; in
                    // every case the full data still goes to the view.
                    val result = rto.data.busData
                    when(result.coin_status){
                        -1 -> {
                            ToastUtil.showToast("未配置")
                        }
                        -3 -> {
                            ToastUtil.showToast("今日已抢完，请明日再来")
                        }

                    }
                    val data = rto.data
                    view.showGameFinish(data)
                }
            })
    }

}
