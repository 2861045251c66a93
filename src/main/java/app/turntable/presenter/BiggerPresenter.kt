/*
 * Presenter for the bigger turntable, which sends requests through GameApi and reports results or
 * errors to the view it is built with. Each request builds JSON params from RetrofitManager, signs
 * them and subscribes to the Observable after it passes through the two RxAdapter transformers.
 * The view receives this presenter during construction, so it can later call requestGameValue or
 * finishGame.
 */
package app.turntable.presenter

import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.game_turntable.data.GameFinishResult
import com.zaltavia.game_turntable.data.GameValueBiggerResult
import com.zaltavia.game_turntable.req.GameOverReq
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder

import com.zaltavia.frame.api.observer.BaseObserver

import app.turntable.api.GameApi

import okhttp3.MediaType
import okhttp3.RequestBody

class BiggerPresenter constructor(mView: TurntableContract.View ) : TurntableContract.Presenter {
    override fun requestGameValue() {
        val params = RetrofitManager.getInstance().getParams(null)
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // the sign header is the MD5 of the request body followed by its length
        val sign = MD5Coder.encode(params + params.length)
        // If create returns null, the safe calls skip the request and the view gets no callback.
        val api = RetrofitManager.getInstance().create(GameApi::class.java)
        api?.getBiggerValue(sign, body)
            ?.compose(RxAdapter.schedulersTransformer())
            ?.compose(RxAdapter.exceptionTransformer())
            ?.subscribe(object : BaseObserver<RespDTO<GameValueBiggerResult>>() {

                // The base observer's handling runs first, and then the view gets the message,
                // which may be null.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showLoadError(e.message)
                }

                override fun onNext(rto: RespDTO<GameValueBiggerResult>) {
                    view.showBiggerValue(rto.data)
                }

            })
    }

    private val view = mView
    private val tag="GVPresenter"

    /**
     * Runs after view and tag are assigned because it is declared below them.
     */
    init {
        mView.attachPresenter(this)
    }

    override fun finishGame(id: Int, multiple: Int,addition_type : Int, addition_coin : Int, bigger : Int) {
        // The fifth GameOverReq field is built from the user id, addition_coin, the app id parsed
        // as an integer, and 100. A non-numeric app id makes parseInt throw before any request is
        // sent.
        val params = RetrofitManager.getInstance().getParams(GameOverReq(id, multiple,addition_type,addition_coin,TokenManager.getUseID() + addition_coin + Integer.parseInt(ConfigManager.getAppId()) + 100,bigger))
        val body = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        val sign = MD5Coder.encode(params + params.length)
        val api = RetrofitManager.getInstance().create(GameApi::class.java)
        api?.finishBiggerGame(sign, body)
            ?.compose(RxAdapter.schedulersTransformer())
            ?.compose(RxAdapter.exceptionTransformer())
            ?.subscribe(object : BaseObserver<RespDTO<GameFinishResult>>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.showFinishError(e.message)
                }

                override fun onNext(rto: RespDTO<GameFinishResult>) {
                    // Statuses -1 and -3 add a toast, and every status, these included, still
                    // reaches showFinishResult.
                    when(rto.data.busData.coin_status){
                        -1 -> ToastUtil.showToast("未配置")
                        -3 -> ToastUtil.showToast("今日已抢完，请明日再来")
                    }
                    view.showFinishResult(rto.data)
                }

            })
    }
}
