/*
 * Runs one screen of an idiom-guessing game. It shows a puzzle, takes one tap on four answer
 * buttons and reports the result through a GameValueContract presenter, then sends the player
 * through reward dialogs and ads before the next puzzle appears. initView and initData read the
 * arguments, start a native ad and ask the presenter for the round info and then the first puzzle;
 * the presenter answers through GameFlowListener, which fills the views. A tap sets answerState
 * and, depending on the reward config, leads to an error dialog, a server reward lookup or a
 * double-reward dialog, and each of these normally ends in presenter.onGameFinish. showGameFinish
 * reads the shared flags answerEnabled and rewardPending, which the path that ran has set, to
 * choose the follow-up dialog, then resets them.
 */
package com.zaltavia.game_guess_idiom.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.SkinAwardConfigData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.game_guess_idiom.data.GameValueInitResult
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.game_guess_idiom.data.GaneValueFinishResult
import com.zaltavia.game_guess_idiom.view.IdiomView
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.utils.ActivityUtil
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.AccountDialog3_1
import com.zaltavia.view.dialog.DoubleAccountDialog3_1
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.view.roundedImageView.RoundedImageView

import app.build.ad.dialog.ExpressAdHelper
import app.common.ads.reward.RewardVideoHelper
import app.ads.init.AdSdkInitializer
import app.build.base.core.ad.AdShowHelper
import app.route.ActivityLauncher
import com.zaltavia.frame.common.manager.ActivityManager
import app.shared.base.common.manager.StatisticsAgent
import com.zaltavia.frame.api.observer.BaseObserver
import app.build.base.core.report.AdStatReporter
import guess.idiom.dialog.AdRewardDialog
import guess.idiom.dialog.AnswerErrorDialog
import guess.idiom.game.GameValueContract
import guess.idiom.game.GameValuePresenter
import app.game.guessidiom.font.GuessIdiomFonts
import app.game.guessidiom.font.TimeUtil

import java.math.BigDecimal

import okhttp3.MediaType
import okhttp3.RequestBody

class GuessIdiomFragment : BaseFragment(), View.OnClickListener {

    /**
     * False only after the player takes the plain reward (error dialog complete, type 0 express
     * dialog complete or the acquire button); showGameFinish opens a follow-up dialog only while
     * this is true, then sets it back to true.
     */
    private var answerEnabled = true
    /**
     * Set only by the ecpm reward path; when it is true at showGameFinish the follow-up is the
     * express ad dialog instead of AccountDialog3_1, and showGameFinish clears it.
     */
    private var rewardPending = false
    /**
     * show_ad flag from the last skin reward config, reused when showGameFinish opens the express
     * ad dialog.
     */
    private var showAd = false
    /**
     * Double-reward dialog on screen, kept so the reward video callback can cancel it.
     */
    var dialog: AlertDialog? = null
    /**
     * Native ads from the latest load; the old list is destroyed before it is replaced and again
     * when the view is destroyed.
     */
    private var adDataList: List<NativeUnifiedADData>? = null
    private var listener = GameFlowListener()
    /**
     * Message what value that the countdown handler posts to itself each second.
     */
    val requestCode = 6578
    /**
     * Seconds left on the countdown shown in idiom_countdown.
     */
    var countdownSeconds: Long = 0
    /**
     * Main-thread ticker: each message takes one second off, redraws the text and posts the next
     * message a second later, so it stops by itself once the count reaches zero. Starting from 3,
     * the text shows 2, 1 and 0, and the fourth message finds 0 and posts nothing. onDestroy
     * removes pending messages so that no tick runs requireView after the view is gone.
     */
    val countdownHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (countdownSeconds > 0) {
                countdownSeconds--
                val countdownText = requireView().findViewById<TextView>(R.id.idiom_countdown)
                countdownText.text = TimeUtil.formatDuration(countdownSeconds).toString()
                sendEmptyMessageDelayed(requestCode, 1000)
            }
        }
    }

    /**
     * Opens the withdraw screen by its route path; it holds no state, so a single object serves
     * every click.
     */
    private object WithdrawClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            ActivityLauncher.navigate("/moduleWithdraw/WithdrawActivity")
        }
    }

    /**
     * These four are reset to their starting values each time the double-reward dialog opens.
     */
    private var resetFlag = true
    private var currentStep = 1
    private var lastStep = 1
    private var prevStep = 1

    /**
     * Result of the last tap, 1 for right and 0 for wrong, passed first to every onGameFinish
     * call.
     */
    private var answerState = 1
    /**
     * Value read from ARG_IS_BIGGER, passed last to every onGameFinish call.
     */
    var bigger: Int = 0

    /**
     * Receives the presenter's results and updates the screen; every callback reads views through
     * requireView, which throws if a callback arrives after the view is destroyed.
     */
    private inner class GameFlowListener : GameValueContract.GameView {
        override fun onGameValueError(msg: String?) {
            ToastUtil.showToast(msg)
        }

        /**
         * Hides the loading cover, stores the puzzle and redraws it with the previous selection
         * cleared.
         */
        override fun showGameValue(mGameValueResult: GameValueResult) {
            val loading_view = requireView().findViewById<FrameLayout>(R.id.loading_view)
            loading_view.setVisibility(View.GONE)
            gameValue = mGameValueResult
            showIdiomContent()
        }

        /**
         * This is the only assignment of presenter in the class.
         */
        override fun setPresenter(mPresenter: GameValueContract.GamePresenter) {
            presenter = mPresenter
        }

        /**
         * Handles the server's reply to onGameFinish. It asks for the next puzzle at once, then
         * copies the next round's multiple, amount, error rate and coin flag into initBusData so
         * the next tap uses them. If any of those four is missing, it throws NullPointerException.
         * Because the targets use ?., the right-hand side is not evaluated at all when initBusData
         * is null.
         */
        override fun showGameFinish(mGaneVakueFinishResult: GaneValueFinishResult) {
            presenter?.loadGameValue()
            finishResult = mGaneVakueFinishResult

            initBusData?.inspire_multiple = finishResult?.busData?.next?.inspire_multiple
                ?: throw NullPointerException()
            initBusData?.amount =
                finishResult?.busData?.next?.amount ?: throw NullPointerException()
            initBusData?.inspire_error_rate =
                finishResult?.busData?.next?.inspire_error_rate
                    ?: throw NullPointerException()
            initBusData?.is_coin =
                finishResult?.busData?.next?.is_coin ?: throw NullPointerException()
            // Chooses the follow-up: if rewardPending is set (the ecpm path), the express ad
            // dialog shows the current amount; otherwise AccountDialog3_1 shows the coin flag and
            // multiplied amount with no native ad. When answerEnabled is false, after a
            // plain-reward path, neither dialog opens.
            if (answerEnabled) {
                if (rewardPending) {
                    ExpressAdHelper.show(requireContext(), finishResult?.busData?.current?.amount!!, showAd,
                        object : ExpressAdHelper.NativeExpressListener {
                            override fun complete() {
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout, fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout,
                            ) {
                                loadDialogNativeExpress(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                            }

                        })
                } else {
                    AccountDialog3_1.show(
                        ActivityManager.getInstance().currentActivity(),
                        finishResult?.busData?.current?.is_coin!!,
                        finishResult?.busData?.current?.multiple_amount!!,
                        EmptyAccountListener()
                    )
                }
            }
            // Back to the defaults, so the next round starts with no pending ecpm reward.
            answerEnabled = true
            rewardPending = false

            // spare_count is the number of questions left after this one; at zero the game views
            // are swapped for the finished panel, which onClick also checks so that later taps are
            // ignored.
            if (finishResult?.busData?.spare_count!! > 0) {
                requireView().findViewById<Group>(R.id.game_group).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.idiom_game_finished_layout).visibility =
                    View.GONE
                requireView()
                    .findViewById<ConstraintLayout>(R.id.cons_answer).visibility = View.VISIBLE
            } else {
                requireView()
                    .findViewById<ConstraintLayout>(R.id.cons_answer).visibility = View.GONE
                requireView().findViewById<Group>(R.id.game_group).visibility = View.GONE
                val idiom_game_finish_tips = requireView()
                    .findViewById<TextView>(R.id.idiom_game_finish_tips)
                idiom_game_finish_tips.text =
                    "恭喜完成" + finishResult?.busData?.max_count + "道成语题\n明日再战！"
                requireView().findViewById<ConstraintLayout>(R.id.idiom_game_finished_layout).visibility =
                    View.VISIBLE
            }
            // show_amount holds the minimum and then the maximum reward; formatReward shows a
            // random amount between them, so this label can change on every round.
            val show_amount = finishResult?.busData?.show_amount ?: throw NullPointerException()
            val min: Float = show_amount[0]
            val max: Float = show_amount[1]
            val tvMoney = requireView().findViewById<TextView>(R.id.idiom_max_reward)
            tvMoney.text = "${formatReward(max, min, 2)}元"
            val tvTimes = requireView().findViewById<TextView>(R.id.idiom_answer_left)
            tvTimes.text = "剩余次数: " + finishResult?.busData?.spare_count
            val coins = requireView().findViewById<AppCompatTextView>(R.id.coin_view)
            coins.text = finishResult?.busData?.account_balance
            val query = requireView().findViewById<TextView>(R.id.idiom_answer_index)
            // The question number is max_count minus spare_count plus one; with 10 and 7 it reads
            // 第4题.
            query.text =
                "第" + ((finishResult?.busData?.max_count
                    ?: throw NullPointerException()) - (finishResult?.busData?.spare_count
                    ?: throw NullPointerException()) + 1) + "题"
        }

        /**
         * Stores the round info that the answer paths read (multiple, amount, error rate, coin
         * flag) and sets the same panels and counters as showGameFinish; with spare_count 0 the
         * finished panel appears at once.
         */
        @SuppressLint("SetTextI18n")
        override fun showGameInit(mGameValueInitResult: GameValueInitResult) {
            initBusData = mGameValueInitResult.busData
            if (mGameValueInitResult.busData.spare_count > 0) {
                requireView().findViewById<ConstraintLayout>(R.id.idiom_game_finished_layout).visibility =
                    View.GONE
                requireView().findViewById<Group>(R.id.game_group).visibility = View.VISIBLE
                requireView()
                    .findViewById<ConstraintLayout>(R.id.cons_answer).visibility = View.VISIBLE
            } else {
                val idiom_game_finish_tips = requireView()
                    .findViewById<TextView>(R.id.idiom_game_finish_tips)
                idiom_game_finish_tips.text =
                    "恭喜完成" + mGameValueInitResult.busData.max_count + "道成语题\n明日再战！"
                requireView().findViewById<ConstraintLayout>(R.id.idiom_game_finished_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<Group>(R.id.game_group).visibility = View.GONE
                requireView()
                    .findViewById<ConstraintLayout>(R.id.cons_answer).visibility = View.GONE
            }
            val min: Float = mGameValueInitResult.busData.show_amount[0]
            val max: Float = mGameValueInitResult.busData.show_amount[1]
            val tvMoney = requireView().findViewById<TextView>(R.id.idiom_max_reward)
            tvMoney.text = "${formatReward(max, min, 2)}元"
            val tvTimes = requireView().findViewById<TextView>(R.id.idiom_answer_left)
            tvTimes.text = "剩余次数: " + mGameValueInitResult.busData.spare_count
            val coins = requireView().findViewById<AppCompatTextView>(R.id.coin_view)
            coins.text = mGameValueInitResult.busData.account_balance
            val query = requireView().findViewById<TextView>(R.id.idiom_answer_index)
            query.text =
                "第" + (mGameValueInitResult.busData.max_count - mGameValueInitResult.busData.spare_count + 1) + "题"
        }

        override fun onGameInitError(msg: String?) {
            ToastUtil.showToast(msg)
        }

        /**
         * Ignores msg and shows a fixed network error text.
         */
        override fun onGameFinishError(msg: String?) {
            ToastUtil.showToast("网络异常")
        }

        /**
         * Listener with no-op callbacks, so AccountDialog3_1 gets no native ad and nothing runs on
         * complete.
         */
        inner class EmptyAccountListener : AccountDialog3_1.AccountDialog3_1Listener {
            override fun complete() {
            }

            override fun showNativeExpress(
                fl_layout: FrameLayout, fl_container: FrameLayout,
                fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout,
            ) {
            }
        }
    }

    // 加载皮肤信息流广告
    private fun loadSkinNativeAd() {
        // Loads the ad only when skin mode is off or the stored skin step is 2 or more.
        val isSkin = SPUtils.getInstance().get("is_skin", false) as Boolean
        if (!isSkin || (SPUtils.getInstance().get("skin_current_step", 0) as Number).toInt() >= 2) {
            // Ad config JSON cached in SPUtils; if it is empty the ad slot is hidden and nothing
            // loads.
            val localConfigStr =
                SPUtils.getInstance().get("ad_express_dialog_new", "") as String?

            if (localConfigStr.isNullOrEmpty()) {
                requireView().findViewById<NativeAdContainer>(R.id.container).visibility = View.GONE
                return
            }

            val adConfig = GsonUtil.fromJson(localConfigStr, AdConfig2Data.BusData::class.java)
            var styles: ArrayList<AdConfig2Data.Ads>? = null
            val styleList = adConfig.styles
            if (styleList != null) {
                // Keeps the ads of the last style whose style_id matches; a matching style with
                // null ads throws NullPointerException.
                for (i in 0 until styleList.size) {
                    if (styleList[i].style_id == "35") {
                        styles = styleList[i].ads ?: throw NullPointerException()
                    }
                }
            }

            if (styles == null) {
                requireView().findViewById<NativeAdContainer>(R.id.container).visibility = View.GONE
                return
            }

            var codeId = ""
            // codeId becomes the code of the last ad with the matching ad_id and stays empty when
            // no ad matches.
            for (ads in styles!!) {
                if (ads.ad_id == "2") {
                    codeId = ads.code ?: throw NullPointerException()
                }
            }

            val adManager =
                NativeUnifiedAD(requireContext(), codeId, object : NativeADUnifiedListener {
                    // Runs when the load completes; if the fragment's view is already gone, the
                    // new ads are destroyed at once, because requireView would throw.
                    override fun onADLoaded(list: MutableList<NativeUnifiedADData>?) {
                        if (view == null) {
                            list?.forEach { it.destroy() }
                            return
                        }
                        // Releases the previous list before it is replaced.
                        adDataList?.let {
                            for (ad in it) {
                                ad.destroy()
                            }
                        }
                        adDataList = list
                        if (adDataList.isNullOrEmpty()) {
                            requireView().findViewById<NativeAdContainer>(R.id.container).visibility = View.GONE
                            requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                            return
                        }
                        val adContainer = requireView().findViewById<NativeAdContainer>(R.id.container)
                        adContainer.visibility = View.VISIBLE
                        val closeView = requireView().findViewById<ImageView>(R.id.iv_close)
                        closeView.visibility = View.VISIBLE
                        // Only the first ad is used: its image goes into iv_ad, which is also the
                        // single clickable view bound to the container.
                        GlideEngine.createGlideEngine().loadImage(requireContext(), adDataList!![0].imgUrl,
                            requireView().findViewById<RoundedImageView>(R.id.iv_ad))
                        val clickableViewList: ArrayList<View> = ArrayList()
                        val iv_ad = requireView().findViewById<RoundedImageView>(R.id.iv_ad)
                        clickableViewList.add(iv_ad)
                        adDataList!![0].bindAdToView(
                            context, adContainer, null, clickableViewList)
                        // Close destroys the shown ad and hides both the slot and the close
                        // button.
                        closeView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                adDataList!![0].destroy()
                                requireView().findViewById<NativeAdContainer>(R.id.container).visibility = View.GONE
                                requireView().findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
                            }
                        })
                    }

                    // Logs the code and message, then hides the slot.
                    override fun onNoAD(adError: AdError?) {
                        Log.e("XXXXXXXXXX",
                            "onNoAd error code: " + adError!!.getErrorCode() + ", error msg: " + adError!!.getErrorMsg()
                        )
                        requireView().findViewById<NativeAdContainer>(R.id.container).visibility = View.GONE
                    }
                })
            // Requests one ad.
            adManager.loadData(1)
        }
    }

    /**
     * Used after a right answer when the multiple is 1. It fetches the skin reward config and, by
     * addition.type, shows the express ad dialog for type 0 or the ad reward dialog for type 1;
     * any other type does nothing.
     */
    private fun requestSkinReward() {
        val json = RetrofitManager.getInstance().getParams(null)
        val body: RequestBody =
            RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), json)
        // The signature is the MD5 of the JSON followed by its length in decimal, so a
        // 42-character body is signed over json + "42".
        val sign: String = MD5Coder.encode(json + json.length)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
            .getSkinRewardConfig(sign, body)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<SkinAwardConfigData>>>() {
                override fun onNext(dto: RespDTO<BusDataDTO<SkinAwardConfigData>>) {
                    val data = dto.data.busData
                    // Kept for the express dialog that showGameFinish may open later.
                    showAd = (data.show_ad)
                    when (data.addition.type) {
                        0 -> {
                            ExpressAdHelper.show(requireContext(), (initBusData?.amount
                                ?: throw NullPointerException()), data.show_ad,
                                object : ExpressAdHelper.NativeExpressListener {
                                    // Plain reward: setting answerEnabled to false stops
                                    // showGameFinish from opening another dialog.
                                    override fun complete() {
                                        answerEnabled = false
                                        presenter?.onGameFinish(answerState, 1, 1, 0, bigger)
                                    }

                                    override fun showNativeExpress(
                                        fl_layout: FrameLayout, fl_container: FrameLayout,
                                        fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout,
                                    ) {
                                        loadDialogNativeExpress(fl_layout, fl_container,
                                            fl_layout_csj, fl_container_csj)
                                    }
                                }
                            )
                        }
                        1 -> {
                            AdRewardDialog.showDialog(requireContext(), data.show_ad,
                                object : AdRewardDialog.RewardDialogListener {
                                    // The ecpm text is parsed as a double and then truncated, so
                                    // "12.7" is sent as 12; rewardPending makes showGameFinish
                                    // show the express ad dialog afterwards.
                                    override fun getEcpm(ecpm: String) {
                                        answerEnabled = true
                                        rewardPending = true
                                        presenter?.onGameFinish(answerState, 1, 1, ecpm.toDouble().toInt(), bigger)
                                    }

                                    // Closing skips onGameFinish and only loads the next puzzle.
                                    override fun close() {
                                        presenter?.loadGameValue()
                                    }
                                }
                            )
                        }
                    }

                }

            })

    }

    companion object {

        /**
         * Argument keys; newInstance writes the same strings as literals, so the two must match.
         */
        const val ARG_SHOW_BACK = "show_back"
        const val ARG_IS_BIGGER = "is_bigger"
        const val REQUEST_CODE = 512

        @JvmStatic
        fun newInstance(): GuessIdiomFragment {
            return GuessIdiomFragment()
        }

        /**
         * Builds a fragment whose back button shows when show is true and that passes bigger to
         * every finish call.
         */
        @JvmStatic
        fun newInstance(
            show: Boolean,
            bigger: Int,
        ): GuessIdiomFragment {
            return GuessIdiomFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_back", show)
                    putInt("is_bigger", bigger)
                }
            }
        }
    }

    /**
     * Null until initData creates the presenter, so any earlier ?. calls are skipped.
     */
    private var presenter: GameValueContract.GamePresenter? = null
    /**
     * Puzzle now on screen, set by showGameValue.
     */
    private var gameValue: GameValueResult? = null
    /**
     * Round info from showGameInit, overwritten after each finish with the next round's values.
     */
    private var initBusData: GameValueInitResult.BusData? = null
    /**
     * Last finish response.
     */
    private var finishResult: GaneValueFinishResult? = null

    /**
     * Clears the old pick first, because hasSelectedAnswer blocks taps while any answer stays
     * selected.
     */
    private fun showIdiomContent() {
        clearAnswerSelection()
        requireView().findViewById<ConstraintLayout>(R.id.idiom_content_layout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.idiom_countdown_layout).visibility = View.GONE
        fillAnswerOptions()
    }

    override fun getLayoutId(): Int {
        return R.layout.guess_idiom_fragment_home
    }

    /**
     * Statistics stop while the fragment is paused and start again on resume.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        StatisticsAgent.instance.stop()
    }

    override fun onFragmentResume(isViewDestroyed: Boolean?) {
        super.onFragmentResume(isViewDestroyed)
        StatisticsAgent.instance.start()
    }

    /**
     * Wires the four answer buttons to onClick, sets the DIN font on the two counters and starts
     * the presenter.
     */
    override fun initData() {
        requireView().findViewById<TextView>(R.id.idiom_answer_1)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.idiom_answer_2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.idiom_answer_3).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.idiom_answer_4).setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.idiom_answer_left).setTypeface(GuessIdiomFonts.loadDinRegular())
        requireView().findViewById<TextView>(R.id.idiom_countdown).setTypeface(GuessIdiomFonts.loadDinRegular())

        // the presenter hands itself back through setPresenter
        GameValuePresenter(listener)
        // Round info is requested before the first puzzle.
        presenter?.loadGameInit()
        presenter?.loadGameValue()
    }

    override fun initListener() {
        requireView().findViewById<AppCompatTextView>(R.id.btnWithdraw)
            .setOnClickListener(WithdrawClickListener)
    }

    /**
     * Sets the withdraw label from ReplaceLetterUtils, reads the arguments and starts the first
     * native ad load.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        requireView().findViewById<AppCompatTextView>(R.id.btnWithdraw).text =
            ReplaceLetterUtils.replaceText("tx_t") + ReplaceLetterUtils.replaceText("tx_x")
        // Without arguments the back button stays hidden and bigger stays 0.
        arguments?.let {
            if (it.getBoolean(ARG_SHOW_BACK, false)) {
                requireView().findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.btnBack)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The host activity is finished only when ActivityUtil reports it
                            // available.
                            if (ActivityUtil.isAvailable(activity)) {
                                activity?.finish()
                            }
                        }
                    })
            }
            bigger = it.getInt(ARG_IS_BIGGER, 0)
        }
        // First native ad load; every answer reloads it.
        loadSkinNativeAd()
        StatisticsAgent.instance.start()
    }

    override fun onClick(v: View) {
        // when compares v by equality with each answer view looked up from the layout.
        when (v) {
            requireView().findViewById<TextView>(R.id.idiom_answer_1),
            requireView().findViewById<TextView>(R.id.idiom_answer_2),
            requireView().findViewById<TextView>(R.id.idiom_answer_3),
            requireView().findViewById<TextView>(R.id.idiom_answer_4),
            -> {
                // Taps are ignored after the last question and while any answer is still selected,
                // so only one pick counts per puzzle.
                if (requireView().findViewById<ConstraintLayout>(R.id.idiom_game_finished_layout).visibility == View.VISIBLE) return
                if (hasSelectedAnswer()) return
                if (!v.isSelected) {
                    StatisticsAgent.instance.onAnswerClick()
                    v.isSelected = true
                    (v.parent as ViewGroup).isSelected = true
                    val tvAnswer = v as TextView
                    // Right (1) when there are no word details or when every detail's word
                    // contains the tapped text. With the words 一心一意 and 三心二意, tapping 心 gives 1
                    // and tapping 一 gives 0. A null list or a null word throws
                    // NullPointerException.
                    answerState = if ((gameValue?.busData?.wordDetails
                            ?: throw NullPointerException()
                    ).isEmpty() || (gameValue?.busData?.wordDetails
                            ?: throw NullPointerException()).all {
                            (it.word
                                ?: throw NullPointerException()).contains(tvAnswer.text.toString())
                        }) {
                        1
                    } else {
                        0
                    }
                    // Wrong answer: the error dialog's complete reports answerState 0 with
                    // multiple 1 and sets answerEnabled to false, so no reward dialog follows.
                    if (answerState == 0) {
                        StatisticsAgent.instance.onAnswerWrong()
                        loadSkinNativeAd()
                        AnswerErrorDialog.showErrorDialog(requireActivity(), gameValue ?: throw NullPointerException(),
                            object : AnswerErrorDialog.AnswerErrorListener {
                                override fun complete() {
                                    answerEnabled = false
                                    presenter?.onGameFinish(answerState, 1, 1, 0, bigger)
                                }

                                override fun showNativeExpress(
                                    fl_layout: FrameLayout, fl_container: FrameLayout,
                                    fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout,
                                ) {

                                }
                            })
                    } else {
                        loadSkinNativeAd()
                        if ((initBusData?.inspire_multiple ?: 1) == 1) { // a missing multiple is the default 1, not an NPE in the double dialog
                            requestSkinReward()
                        } else {
                            // The dialog opens only when DoubleClick.isFastClick() returns true;
                            // all four reward values must be present, or NullPointerException is
                            // thrown.
                            if (DoubleClick.isFastClick()) {
                                showDoubleAccountDialog(requireActivity(), initBusData?.is_coin
                                    ?: throw NullPointerException(), initBusData?.amount
                                    ?: throw NullPointerException(), initBusData?.inspire_multiple
                                    ?: throw NullPointerException(), initBusData?.inspire_error_rate
                                    ?: throw NullPointerException())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True if any of the four answers is selected; clearAnswerSelection resets it for the next
     * puzzle.
     */
    private fun hasSelectedAnswer(): Boolean {

        return requireView().findViewById<TextView>(R.id.idiom_answer_1).isSelected ||
                requireView().findViewById<TextView>(R.id.idiom_answer_2).isSelected ||
                requireView().findViewById<TextView>(R.id.idiom_answer_3).isSelected ||
                requireView().findViewById<TextView>(R.id.idiom_answer_4).isSelected
    }

    /**
     * Loads a full-screen video using the code of the first ad in the last matching style, and
     * reports the answer with multiple 1 either on a load error or when the ad closes.
     */
    private fun showFullScreenAd(multiple: Int) {
        // Stays null when no config is cached or no style matches; a matching style with an empty
        // ads list throws IndexOutOfBoundsException.
        var codeId: String? = null
        val fullScreenAdStr =
            SPUtils.getInstance().get("short_video_interaction", "") as String?
        if (!fullScreenAdStr.isNullOrEmpty()) {
            val fullScreenAdData =
                GsonUtil.GsonToBean(fullScreenAdStr, AdConfig2Data.BusData::class.java)
            val styles = fullScreenAdData.styles
            if (styles != null) {
                for (i in 0 until styles.size) {
                    if (styles[i].style_id == "32") { // 全屏视频
                        codeId = (styles[i].ads ?: throw NullPointerException())[0].code
                    }
                }
            }
        }
        // If the ad manager or the native loader is null, nothing loads and onGameFinish is not
        // called from here.
        val ttAdManager: TTAdManager? = AdSdkInitializer.adManager
        ttAdManager?.let {
            val ttAdNative: TTAdNative? = it.createAdNative(ActivityManager.getInstance().currentActivity())
            ttAdNative?.let {
                val adSlot = AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(200f, 300f)
                    .setOrientation(1)
                    .build()
                it.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, message: String?) {
                        Log.e("XXXXXX", code.toString())
                        Log.e("XXXXXX", message.toString())
                        presenter?.onGameFinish(answerState, 1, 1, 0, bigger)
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    }

                    // Once the video is cached, it is shown in the activity on top.
                    override fun onFullScreenVideoCached(p0: TTFullScreenVideoAd?) {
                        p0?.let {
                            it.showFullScreenVideoAd(
                                ActivityManager.getInstance().currentActivity(),
                                TTAdConstant.RitScenes.GAME_GIFT_BONUS, null
                            )
                            it.setFullScreenVideoAdInteractionListener(object :
                                TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                                override fun onAdShow() {
                                }

                                override fun onAdVideoBarClick() {
                                }

                                override fun onAdClose() {
                                    presenter?.onGameFinish(answerState, 1, 1, 0, bigger)
                                }

                                override fun onVideoComplete() {
                                }

                                override fun onSkippedVideo() {
                                }
                            })
                        }
                    }

                    override fun onFullScreenVideoCached() {
                    }
                })

            }
        }

    }

    /**
     * Loads a reward video for the given multiple. Each network's success callback reports its
     * reward id and finishes with inspire_multiple. Each show callback closes the loading dialog
     * the caller opened, and fail closes it and finishes with multiple 1.
     */
    private fun showInspireAd(multiple: Int) {
        val rewardVideoManager = RewardVideoHelper(ActivityManager.getInstance().currentActivity())
        rewardVideoManager.setLoadListener(AdLoadListener())
        rewardVideoManager.setAdListener(object : RewardVideoHelper.AdListener {
            override fun onReward() {
                // Closes the double-reward dialog once the reward is earned.
                dialog?.cancel()
            }

            override fun onCsjSuccess() {
                AdStatReporter.reportReward("1")
                presenter?.onGameFinish(answerState, initBusData?.inspire_multiple, 1, 0, bigger)
            }

            override fun onCsjShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShow()
            }

            override fun onSigmobSuccess() {
                AdStatReporter.reportReward("3")
                presenter?.onGameFinish(answerState, initBusData?.inspire_multiple, 1, 0, bigger)
            }

            override fun onSigmobShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShow()
            }

            override fun onGdtSuccess() {
                AdStatReporter.reportReward("2")
                presenter?.onGameFinish(answerState, initBusData?.inspire_multiple, 1, 0, bigger)
            }

            override fun onGdtShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShow()
            }

            override fun onRsSuccess() {
                AdStatReporter.reportReward("4")
                presenter?.onGameFinish(answerState, initBusData?.inspire_multiple, 1, 0, bigger)
            }

            override fun onRsShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShow()
            }

            override fun fail() {
                LoadingDialog.cancel()
                presenter?.onGameFinish(answerState, 1, 1, 0, bigger)
            }
        })
        rewardVideoManager.loadAd(0, multiple)
    }

    /**
     * Reports each load with its ad id; a null id throws NullPointerException.
     */
    private class AdLoadListener : RewardVideoHelper.LoadListener {
        override fun onLoad(ad_id: String?) {
            AdStatReporter.reportLoad(ad_id!!)
        }
    }

    /**
     * Both the text views and their layouts are cleared, because onClick marks the tapped view and
     * its parent.
     */
    private fun clearAnswerSelection() {
        requireView().findViewById<TextView>(R.id.idiom_answer_1).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.idiom_answer_layout_1).isSelected = false
        requireView().findViewById<TextView>(R.id.idiom_answer_2).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.idiom_answer_layout_2).isSelected = false
        requireView().findViewById<TextView>(R.id.idiom_answer_3).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.idiom_answer_layout_3).isSelected = false
        requireView().findViewById<TextView>(R.id.idiom_answer_4).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.idiom_answer_layout_4).isSelected = false
    }

    /**
     * Draws the two words into IdiomView only when both exist, puts ? in the blank and splits
     * option on commas into the four buttons. With "a,b,c,d" the first button gets a; parts past
     * the fourth are dropped, and missing parts leave the old text.
     */
    private fun fillAnswerOptions() {
        val data = gameValue ?: return
        val word1 = data.busData.word?.word1
        val word2 = data.busData.word?.word2
        val option = data.busData.word?.option
        if (word1 != null && word2 != null) {
            requireView().findViewById<IdiomView>(R.id.idiom_view).updateData(word1, word2)
        }
        requireView().findViewById<IdiomView>(R.id.idiom_view).setInputData("?")
        option?.split(",")?.forEachIndexed { index, s ->
            when (index) {
                0 -> requireView().findViewById<TextView>(R.id.idiom_answer_1).text = s
                1 -> requireView().findViewById<TextView>(R.id.idiom_answer_2).text = s
                2 -> requireView().findViewById<TextView>(R.id.idiom_answer_3).text = s
                3 -> requireView().findViewById<TextView>(R.id.idiom_answer_4).text = s
            }
        }
    }

    /**
     * Opens the double-reward dialog and keeps it in dialog. Acquire takes the plain reward with
     * multiple 1 and no follow-up dialog; double plays a reward video for multiple c; the
     * error-rate button plays either a reward video or a full-screen video. The last two paths
     * leave answerEnabled true, so showGameFinish then opens AccountDialog3_1.
     */
    private fun showDoubleAccountDialog(
        b: Context, unit: Int, coinsNum: String,
        c: Int, inspire_error_rate: Int,
    ) {
        resetFlag = true
        currentStep = 1
        lastStep = 1
        prevStep = 1
        dialog =
            DoubleAccountDialog3_1
                .show(b, unit, coinsNum, c, inspire_error_rate,
                    object : DoubleAccountNewDialog.DoubleAccountListener {
                        override fun clickAcquire() {
                            answerEnabled = false
                            presenter?.onGameFinish(answerState, 1, 1, 0, bigger)
                        }

                        override fun clickDouble() {
                            answerEnabled = true
                            LoadingDialog.show(b)
                            showInspireAd(c)
                        }

                        override fun clickErrorRate() {
                            answerEnabled = true
                            // 50%几率奖励视频，50%几率全屏视频
                            val random: Int = (1..10).random()
                            if (random <= 5) {
                                LoadingDialog.show(b)
                                showInspireAd(c)
                            } else {
                                showFullScreenAd(c)
                            }
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout, fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout,
                        ) {

                        }
                    })
    }

    /**
     * Loads the dialog's native express ad into the frames the dialog hands over; its load and ad
     * callbacks do nothing.
     */
    private fun loadDialogNativeExpress(
        fl_layout: FrameLayout, fl_container: FrameLayout,
        fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout,
    ) {
        val mDialogNativeExpressManager =
            DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        mDialogNativeExpressManager.setLoadListener(
            object : DialogNativeExpressManager.LoadListener {
                override fun onLoad(ad_id: String?) {
                }
            }
        )
        mDialogNativeExpressManager.setAdListener(object : DialogNativeExpressManager.AdListener {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
            }

            override fun onGdtSuccess() {
            }

            override fun fail() {
            }
        })
        mDialogNativeExpressManager.loadAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
    }

    /**
     * Stops the countdown so that no tick touches the view after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownHandler.removeCallbacksAndMessages(null)
        StatisticsAgent.instance.stop()
    }

    override fun onDestroyView() {
        // Destroys the loaded native ads before the view goes away.
        adDataList?.forEach { it.destroy() }
        adDataList = null
        super.onDestroyView()
    }

    /**
     * Returns a random amount in [min, max) rounded half-up to scale places; with min 0.5, max 2.0
     * and a random value of 0.3 it gives 0.95. Note that the arguments come in the order max, then
     * min.
     */
    fun formatReward(max: Float, min: Float, scale: Int): BigDecimal? {
        return BigDecimal(Math.random() * (max - min) + min).setScale(scale, BigDecimal.ROUND_HALF_UP)
    }
}
