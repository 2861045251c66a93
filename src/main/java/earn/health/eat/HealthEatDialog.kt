/*
 * Builds and shows a bottom-anchored dialog with five meal slots, each with a coin label and a
 * claim button whose text, background and clickability follow that slot's status. Tapping a slot
 * with status 2 or 4 shows a loading dialog and a rewarded video ad. When the ad closes with a
 * reward, its ecpm becomes the coin count in a signed report request, and the server reply
 * re-renders the buttons and is posted on EventBus. The views and meal fields are instance state:
 * showEatDialog must run first to bind the views, and startRewardFlow stores the meal fields its
 * later callbacks read with !!.
 */
package earn.health.eat

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.build.ad.dialog.ExpressAdHelper
import app.common.ads.reward.RewardVideoHelper
import app.build.ad.manager.RewardAdManager
import app.build.base.core.ad.AdShowHelper
import com.zaltavia.frame.common.event.EventMessage
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.build.base.core.report.AdStatReporter
import com.zaltavia.ad.core.config.AdPlacementConfig
import app.earn.health.api.EatApi
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_earn_health.R
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.data.ReportHealthData
import com.zaltavia.module_earn_health.req.GameEatReq
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.AccountDialog3_1
import com.zaltavia.view.dialog.LoadingDialog
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

/**
 * One instance holds the views of the dialog it last showed, so calling showEatDialog again
 * rebinds every button field to the newest dialog, and later server replies redraw only that one.
 */
class HealthEatDialog {

    /**
     * Retrofit service used for both report paths; getEatApi exposes the same instance to the
     * inner callback classes.
     */
    private val eatApi: EatApi =
        RetrofitManager.getInstance().getmRetrofit().create(EatApi::class.java)
    /**
     * The coin and button TextViews stay null until showEatDialog binds them, and
     * renderMealButtons uses safe calls so it does nothing on an unbound field.
     */
    private var breakfastCoins: TextView? = null
    private var lunchCoins: TextView? = null
    private var afternoonCoins: TextView? = null
    private var dinnerCoins: TextView? = null
    private var nightCoins: TextView? = null
    private var breakfastButton: TextView? = null
    private var lunchButton: TextView? = null
    private var afternoonButton: TextView? = null
    private var dinnerButton: TextView? = null
    private var nightButton: TextView? = null
    /**
     * Written only by startRewardFlow and read with !! in its delayed callbacks, so those
     * callbacks throw if they run before the values are stored.
     */
    private var mealId: String? = null
    private var amountUnit: Int? = null
    private var amount: String? = null

    /**
     * Click handler that only dismisses the dialog it was built with; showEatDialog attaches it to
     * the close icon.
     */
    class DialogDismissListener(
        private val dialog: AlertDialog,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

    /**
     * The view fields must be bound before renderMealButtons runs, because it writes only through
     * them and ignores its view argument except to pass it on to the reward flow.
     */
    fun showEatDialog(context: Context, eat: HealthViewData.Eat) {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_eat_time, null)
        val clos: ImageView = contentView.findViewById(R.id.iv_close)
        breakfastCoins =
            contentView.findViewById(R.id.tv_breakfast_coins)
        lunchCoins = contentView.findViewById(R.id.tv_lunch_coins)
        afternoonCoins = contentView.findViewById(R.id.tv_afternoon_coins)
        dinnerCoins = contentView.findViewById(R.id.tv_dinner_coins)
        nightCoins = contentView.findViewById(R.id.tv_night_coins)
        breakfastButton =
            contentView.findViewById(R.id.tv_breakfast_complete)
        lunchButton = contentView.findViewById(R.id.tv_lunch_complete)
        afternoonButton =
            contentView.findViewById(R.id.tv_afternoon_complete)
        dinnerButton = contentView.findViewById(R.id.tv_dinner_complete)
        nightButton = contentView.findViewById(R.id.tv_night_complete)
        // Draws the initial state of all five slots from the data passed in, before the dialog is
        // shown.
        renderMealButtons(contentView, eat)
        clos.setOnClickListener(DialogDismissListener(dialog))
        dialog.setView(contentView)

        // Zero decor padding with MATCH_PARENT width and bottom gravity makes the dialog span the
        // full screen width at the bottom edge; WRAP_CONTENT keeps its height to the layout's own
        // size.
        dialog.window?.let { window ->

            val decorView = window!!.decorView
            decorView.setPadding(0, 0, 0, 0)

            val layoutParams: WindowManager.LayoutParams = window.getAttributes()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The attributes are changed on the object read from the window, then written back,
            // since edits to that object alone are not applied.
            window.setAttributes(layoutParams)

            window.setGravity(Gravity.BOTTOM)


            // 动画
            window.setWindowAnimations(R.style.AnimDefault)
        }

        // Both a back press and a tap outside close the dialog, in addition to the close icon.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        dialog.show()
    }

    /**
     * Listener for one rewarded ad play. It shares a BooleanRef with showRewardAd, so the reward
     * flag set in onReward can be read later in onAdClose. mealId and view are captured so the
     * report and the redraw target the slot that was tapped.
     */
    internal inner class RewardAdCallback(
        private val ref: Ref.BooleanRef,
        private val mealId: String,
        private val view: View,
    ) :
        RewardAdManager.RewardAdListener {
        /**
         * Only the last reward value reported before the ad closes counts, because onAdClose reads
         * just the current value of the flag.
         */
        override fun onReward(isReward: Boolean) {
            ref.element = isReward
        }

        override fun onAdComplete() {

        }

        /**
         * The loading dialog opened in showRewardAd is cancelled on show, on error and on close,
         * so any of these ends the spinner.
         */
        override fun onAdShow() {
            LoadingDialog.cancel()
        }

        override fun onError() {
            ToastUtil.showToast("请稍后再试~")
            LoadingDialog.cancel()
        }

        /**
         * The report is sent only when onReward set the flag to true; otherwise the user is told
         * the reward failed and nothing is sent.
         */
        override fun onAdClose(ecpm: String) {
            LoadingDialog.cancel()
            if (ref.element) {

                // ecpm is parsed as a double and truncated, so "12.7" gives 12 coins and "0.9"
                // gives 0; a string that is not a number throws NumberFormatException here, before
                // any request is built.
                val coin = ecpm.toDouble().toInt()
                // The request carries the action "eat", the tapped meal id, the fixed 1 and the
                // coin count. It also carries two derived values: one built from the user id, the
                // coin count, the app id parsed as an Int and 100, and an MD5 over the coin count,
                // the user id, the app id and the user id again. parseInt throws if the app id is
                // not numeric.
                val req: GameEatReq =
                    GameEatReq(
                        "eat",
                        mealId,
                        1,
                        coin,
                        TokenManager.useID + ecpm.toDouble().toInt() + Integer.parseInt(
                            ConfigManager.getAppId()
                        ) + 100,
                        MD5Coder.encode(
                            ecpm.toDouble()
                                .toInt().toString() + TokenManager.useID + ConfigManager.getAppId() + TokenManager.useID
                        )
                    )

                // The request is serialized once and the same string is used for both the body and
                // the sign, so the two always match.
                val params: String = RetrofitManager.getInstance().getParams(req)

                val body: RequestBody =
                    RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
                // The sign is the MD5 of the JSON followed by its length in characters, so a
                // 40-character body is hashed as the body text with "40" appended.
                val sign: String = MD5Coder.encode(params + params.length)
                // The schedulers transformer moves the call off the main thread and back, and the
                // exception transformer converts errors before they reach the observer.
                getEatApi().reportHealth(
                    sign, body
                ).compose(RxAdapter.schedulersTransformer())
                    .compose(
                        RxAdapter.exceptionTransformer()
                    )
                    .subscribe(RewardReportObserver())
            } else {
                ToastUtil.showToast("领奖失败，请播放完广告~")
            }
        }

        override fun onAdSkip() {
        }

        override fun onAdVideoBarClick() {

        }

        /**
         * Handles a successful report. It may show a status toast or an extra native ad dialog.
         * After that it always redraws the five slots from next.eat and broadcasts next with code
         * 5000, whatever the status was.
         */
        inner class RewardReportObserver : BaseObserver<RespDTO<ReportHealthData>>() {
            override fun onNext(t: RespDTO<ReportHealthData>) {
                // Status -3 only adds a toast here and matches no branch of the when below, so the
                // redraw and broadcast still follow.
                if (t.data.busData.coin_status === -3) {
                    ToastUtil.showToast("今日已抢完，请明日再来")
                }
                // Statuses -2 and 0 open a dialog showing current.amount that hosts a native
                // express ad. Other values, such as 1, show nothing extra.
                when (t.data.busData.coin_status) {
                    -1 -> {
                        ToastUtil.showToast("未配置")
                    }
                    -2, 0 -> {
                        ExpressAdHelper.show(
                            ActivityManager.getInstance().currentActivity(),
                            t.data.busData.current.amount,
                            true,
                            object : ExpressAdHelper.Listener {

                                override fun showNativeExpress(
                                    fl_layout: FrameLayout,
                                    fl_container: FrameLayout,
                                    fl_layout_csj: FrameLayout,
                                    fl_container_csj: FrameLayout
                                ) {
                                    // The helper passes its four frame layouts in, and the ad is
                                    // loaded into them through loadNativeExpressAd.
                                    loadNativeExpressAd(
                                        fl_layout,
                                        fl_container,
                                        fl_layout_csj,
                                        fl_container_csj
                                    )
                                }

                                override fun complete() {
                                }
                            })
                    }
                }
                // Redraws using the root view captured when the ad started, so the buttons reflect
                // the server's next state of every meal.
                renderMealButtons(
                    view,
                    t.data.busData.next.eat
                )
                // Other screens subscribed for code 5000 receive the new state.
                EventBus.getDefault().post(
                    EventMessage(
                        5000,
                        t.data.busData.next
                    )
                )
            }
        }
    }

    /**
     * Entry point for a tap on a claimable slot. It shows a loading dialog, creates a fresh reward
     * flag starting at false and plays the ad with the placement id from AdPlacementConfig. The
     * amount argument is passed in but not forwarded to the callback.
     */
    private fun showRewardAd(mealId: String, amount: String, view: View) {

        LoadingDialog.show(ActivityManager.getInstance().currentActivity())
        val ref = Ref.BooleanRef()
        ref.element = false
        // The activity is read from ActivityManager at call time, not from the dialog's context,
        // so the ad attaches to whichever activity is current.
        RewardAdManager.instance.showRewardAd(
            ActivityManager.getInstance().currentActivity(),
            AdPlacementConfig.getAdvertId(),
            RewardAdCallback(ref, mealId, view)
        )
    }

    /**
     * Alternative reward path. It stores the meal id, unit and amount in fields, loads a reward
     * video through RewardVideoHelper, and after any platform success or failure shows
     * AccountDialog3_1. Completing that dialog reports the meal with zero coins.
     */
    private fun startRewardFlow(mealId: String, unit: Int, amount: String, view: View) {
        LoadingDialog.show(ActivityManager.getInstance().currentActivity())
        // The values are kept in fields, not only as parameters, so the delayed callbacks below
        // read the latest stored values when they run.
        this.mealId = mealId
        amountUnit = unit
        this.amount = amount
        val adLoader = RewardVideoHelper(ActivityManager.getInstance().currentActivity())
        adLoader.setLoadCallback(object : RewardVideoHelper.ExpressAdLoadCallback {
            override fun onLoad(ad_id: String?) {
                // ad_id is asserted non-null, so a null id from the loader throws here.
                AdStatReporter.reportAdLoad(ad_id!!, 1)
            }
        })

        adLoader.setAdListener(object : RewardVideoHelper.ExpressAdListener {
            // Each platform success reports its own platform code, "1" to "4", then waits 1000 ms
            // before showing the confirmation dialog with the stored unit and amount.
            override fun onCsjSuccess() {
                AdStatReporter.reportPlatform("1", 1)
                postDelayed(1000L) {
                    AccountDialog3_1.show(
                        ActivityManager.getInstance().currentActivity(),
                        amountUnit!!,
                        this@HealthEatDialog.amount!!,
                        object : AccountDialog3_1.AccountDialog3_1Listener {

                            // The zero-coin request keeps the same shape as in onAdClose: coin 0,
                            // the derived value built with 0 in place of the ecpm, and an MD5 over
                            // "0", the user id, the app id and the user id again.
                            override fun complete() {
                                val coinReq: GameEatReq =
                                    GameEatReq(
                                        "eat",
                                        this@HealthEatDialog.mealId!!,
                                        1,
                                        0,
                                        TokenManager.useID + 0 + java.lang.Integer.parseInt(
                                            ConfigManager.getAppId()
                                        ) + 100,
                                        MD5Coder.encode(
                                            0.toString() + TokenManager.useID + ConfigManager.getAppId() + TokenManager.useID
                                        )
                                    )

                                // reportEat handles the reply, so this path skips the -2/0 native
                                // ad branch that RewardReportObserver has.
                                reportEat(coinReq, view)
                            }

                            // The dialog provides four frame layouts for an extra native ad, and
                            // loadNativeExpressAd fills them.
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                loadNativeExpressAd(
                                    fl_layout,
                                    fl_container,
                                    fl_layout_csj,
                                    fl_container_csj
                                )
                            }
                        })
                }
            }

            // Same sequence as the success handler above, reporting platform code "2".
            override fun onGdtSuccess() {
                AdStatReporter.reportPlatform("2", 1)
                postDelayed(1000L) {
                    AccountDialog3_1.show(
                        ActivityManager.getInstance().currentActivity(),
                        amountUnit!!,
                        this@HealthEatDialog.amount!!,
                        object : AccountDialog3_1.AccountDialog3_1Listener {

                            override fun complete() {
                                val coinReq: GameEatReq =
                                    GameEatReq(
                                        "eat",
                                        this@HealthEatDialog.mealId!!,
                                        1,
                                        0,
                                        TokenManager.useID + 0 + java.lang.Integer.parseInt(
                                            ConfigManager.getAppId()
                                        ) + 100,
                                        MD5Coder.encode(
                                            0.toString() + TokenManager.useID + ConfigManager.getAppId() + TokenManager.useID
                                        )
                                    )

                                reportEat(coinReq, view)
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                loadNativeExpressAd(
                                    fl_layout,
                                    fl_container,
                                    fl_layout_csj,
                                    fl_container_csj
                                )
                            }

                        })
                }
            }

            // Same sequence, reporting platform code "3".
            override fun onSigmobSuccess() {
                AdStatReporter.reportPlatform("3", 1)
                postDelayed(1000L) {
                    AccountDialog3_1.show(
                        ActivityManager.getInstance().currentActivity(),
                        amountUnit!!,
                        this@HealthEatDialog.amount!!,
                        object : AccountDialog3_1.AccountDialog3_1Listener {

                            override fun complete() {
                                val coinReq: GameEatReq =
                                    GameEatReq(
                                        "eat",
                                        this@HealthEatDialog.mealId!!,
                                        1,
                                        0,
                                        TokenManager.useID + 0 + java.lang.Integer.parseInt(
                                            ConfigManager.getAppId()
                                        ) + 100,
                                        MD5Coder.encode(
                                            0.toString() + TokenManager.useID + ConfigManager.getAppId() + TokenManager.useID
                                        )
                                    )

                                reportEat(coinReq, view)
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                loadNativeExpressAd(
                                    fl_layout,
                                    fl_container,
                                    fl_layout_csj,
                                    fl_container_csj
                                )
                            }

                        })
                }
            }

            // Same sequence, reporting platform code "4".
            override fun onRsSuccess() {
                AdStatReporter.reportPlatform("4", 1)
                postDelayed(1000L) {
                    AccountDialog3_1.show(
                        ActivityManager.getInstance().currentActivity(),
                        amountUnit!!,
                        this@HealthEatDialog.amount!!,
                        object : AccountDialog3_1.AccountDialog3_1Listener {

                            override fun complete() {
                                val coinReq: GameEatReq =
                                    GameEatReq(
                                        "eat",
                                        this@HealthEatDialog.mealId!!,
                                        1,
                                        0,
                                        TokenManager.useID + 0 + java.lang.Integer.parseInt(
                                            ConfigManager.getAppId()
                                        ) + 100,
                                        MD5Coder.encode(
                                            0.toString() + TokenManager.useID + ConfigManager.getAppId() + TokenManager.useID
                                        )
                                    )

                                reportEat(coinReq, view)
                            }

                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout,
                                fl_layout_csj: FrameLayout,
                                fl_container_csj: FrameLayout
                            ) {
                                loadNativeExpressAd(
                                    fl_layout,
                                    fl_container,
                                    fl_layout_csj,
                                    fl_container_csj
                                )
                            }

                        })
                }
            }

            override fun onReward() {
            }

            // When loading fails, the spinner is cancelled and the confirmation dialog opens at
            // once, with no 1000 ms delay. Completing it still sends the zero-coin report.
            override fun fail() {
                LoadingDialog.cancel()
                AccountDialog3_1.show(
                    ActivityManager.getInstance().currentActivity(),
                    amountUnit!!,
                    this@HealthEatDialog.amount!!,
                    object : AccountDialog3_1.AccountDialog3_1Listener {
                        override fun complete() {
                            val coinReq: GameEatReq =
                                GameEatReq(
                                    "eat",
                                    this@HealthEatDialog.mealId!!,
                                    1,
                                    0,
                                    TokenManager.useID + 0 + java.lang.Integer.parseInt(
                                        ConfigManager.getAppId()
                                    ) + 100,
                                    MD5Coder.encode(
                                        0.toString() + TokenManager.useID + ConfigManager.getAppId() + TokenManager.useID
                                    )
                                )

                            reportEat(coinReq, view)
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {
                            loadNativeExpressAd(
                                fl_layout,
                                fl_container,
                                fl_layout_csj,
                                fl_container_csj
                            )
                        }

                    })
            }

            // Each show callback ends the loading dialog and notifies AdShowHelper. They do the
            // same thing whichever platform served the ad.
            override fun onCsjShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onSigmobShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onRsShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onGdtShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }
        })
        // The load starts only after both listeners are set, so no callback can fire before a
        // handler exists.
        adLoader.load(1)
    }

    /**
     * Sends a prepared request with the same body and sign scheme as onAdClose. It then redraws
     * the slots and broadcasts the next state, but it never opens the extra native ad dialog.
     */
    private fun reportEat(coinReq: GameEatReq, view: View) {
        val params: String = RetrofitManager.getInstance().getParams(coinReq)
        val body: RequestBody =
            RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        // The sign is the MD5 of the serialized JSON followed by its character count, the same
        // rule used in onAdClose.
        val sign: String = MD5Coder.encode(params + params.length)
        eatApi.reportHealth(
            sign, body
        ).compose(RxAdapter.schedulersTransformer())
            .compose(
                RxAdapter.exceptionTransformer()
            )
            .subscribe(object : BaseObserver<RespDTO<ReportHealthData>>() {
                override fun onNext(t: RespDTO<ReportHealthData>) {
                    // Status -3 gets a toast and -1 gets a different toast. Every status then
                    // falls through to the redraw and the broadcast.
                    if (t.data.busData.coin_status === -3) {
                        ToastUtil.showToast("今日已抢完，请明日再来")
                    }
                    when (t.data.busData.coin_status) {
                        -1 -> {
                            ToastUtil.showToast("未配置")
                        }
                    }
                    renderMealButtons(
                        view,
                        t.data.busData.next.eat
                    )
                    // The next state is posted with code 5000, the same code RewardReportObserver
                    // uses, so subscribers cannot tell which path sent it.
                    EventBus.getDefault().post(
                        EventMessage(
                            5000,
                            t.data.busData.next
                        )
                    )
                }
            })
    }

    /**
     * Loads a native express ad into the four frames provided by a dialog helper. The manager is
     * bound to the current activity, and its load and ad callbacks do nothing, so results and
     * failures are not handled here.
     */
    private fun loadNativeExpressAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout,
        fl_layout_csj: FrameLayout,
        fl_container_csj: FrameLayout
    ) {
        val helper = DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        helper.setLoadListener(object : DialogNativeExpressManager.LoadListener {
            override fun onLoad(ad_id: String?) {
            }
        })
        helper.setAdListener(object : DialogNativeExpressManager.AdListener {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
            }

            override fun fail() {
            }

            override fun onGdtSuccess() {
            }
        })
        helper.loadAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
    }

    /**
     * Resets all five coin labels, then sets each button from its slot status. Status 1 is
     * claimed: grey and not clickable. Status 2 shows a "tap to claim" label, status 4 shows a
     * "claim again" label, and both are orange with a click that starts the reward ad. Status 3 is
     * pending: a second orange shade and not clickable.
     */
    @SuppressLint("SetTextI18n")
    private fun renderMealButtons(view: View, eat: HealthViewData.Eat) {
        // Every label is set to the fixed "+10000", whatever amount the data carries.
        breakfastCoins?.setText("+10000")
        lunchCoins?.setText("+10000")
        afternoonCoins?.setText("+10000")
        dinnerCoins?.setText("+10000")
        nightCoins?.setText("+10000")
        // Each button is made clickable before its status is checked. Statuses 1 and 3 turn that
        // off again, so a redraw can change a button in either direction. A status outside 1 to 4
        // keeps the previous text and background but stays clickable.
        breakfastButton?.isClickable = true
        when (eat.breakfast.status) {
            1 -> {
                breakfastButton?.setText("已领取")
                breakfastButton?.setBackgroundResource(R.drawable.shape_radius_gray)
                breakfastButton?.isClickable = false
            }
            2 -> {
                breakfastButton?.setText("点击领取")
                breakfastButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                // Setting a click listener also makes the view clickable. A listener from an
                // earlier redraw stays attached when the status later becomes 1 or 3, and only
                // isClickable = false blocks it.
                breakfastButton?.setOnClickListener {
                    // The lambda reads eat when tapped, not when drawn. For example, breakfast
                    // with status 2, id "b1" and amount "5" starts showRewardAd("b1", "5", view).
                    showRewardAd(
                        eat.breakfast.id,
                        eat.breakfast.amount,
                        view
                    )
                }
            }
            3 -> {
                breakfastButton?.setText("待领取")
                breakfastButton?.setBackgroundResource(R.drawable.shape_radius_orange1)
                breakfastButton?.isClickable = false
            }
            4 -> {
                breakfastButton?.setText("补领")
                breakfastButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                breakfastButton?.setOnClickListener {
                    showRewardAd(
                        eat.breakfast.id,
                        eat.breakfast.amount,
                        view
                    )
                }
            }
        }
        // Lunch follows the same status rules as breakfast.
        lunchButton?.isClickable = true
        when (eat.lunch.status) {
            1 -> {
                lunchButton?.setText("已领取")
                lunchButton?.setBackgroundResource(R.drawable.shape_radius_gray)
                lunchButton?.isClickable = false
            }
            2 -> {
                lunchButton?.setText("点击领取")
                lunchButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                lunchButton?.setOnClickListener {
                    showRewardAd(
                        eat.lunch.id,
                        eat.lunch.amount,
                        view
                    )
                }
            }
            3 -> {
                lunchButton?.setBackgroundResource(R.drawable.shape_radius_orange1)
                lunchButton?.setText("待领取")
                lunchButton?.isClickable = false
            }
            4 -> {
                lunchButton?.setText("补领")
                lunchButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                lunchButton?.setOnClickListener {
                    showRewardAd(
                        eat.lunch.id,
                        eat.lunch.amount,
                        view
                    )
                }
            }
        }
        // The afternoon button follows the same rules, reading eat.afternoon_tea.
        afternoonButton?.isClickable = true
        when (eat.afternoon_tea.status) {
            1 -> {
                afternoonButton?.setText("已领取")
                afternoonButton?.setBackgroundResource(R.drawable.shape_radius_gray)
                afternoonButton?.isClickable = false
            }
            2 -> {
                afternoonButton?.setText("点击领取")
                afternoonButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                afternoonButton?.setOnClickListener {
                    showRewardAd(
                        eat.afternoon_tea.id,
                        eat.afternoon_tea.amount,
                        view
                    )
                }
            }
            3 -> {
                afternoonButton?.setText("待领取")
                afternoonButton?.setBackgroundResource(R.drawable.shape_radius_orange1)
                afternoonButton?.isClickable = false
            }
            4 -> {
                afternoonButton?.setText("补领")
                afternoonButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                afternoonButton?.setOnClickListener {
                    showRewardAd(
                        eat.afternoon_tea.id,
                        eat.afternoon_tea.amount,
                        view
                    )
                }
            }
        }
        // Dinner follows the same status rules.
        dinnerButton?.isClickable = true
        when (eat.dinner.status) {
            1 -> {
                dinnerButton?.setText("已领取")
                dinnerButton?.setBackgroundResource(R.drawable.shape_radius_gray)
                dinnerButton?.isClickable = false
            }
            2 -> {
                dinnerButton?.setText("点击领取")
                dinnerButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                dinnerButton?.setOnClickListener {
                    showRewardAd(
                        eat.dinner.id,
                        eat.dinner.amount,
                        view
                    )
                }
            }
            3 -> {
                dinnerButton?.setText("待领取")
                dinnerButton?.setBackgroundResource(R.drawable.shape_radius_orange1)
                dinnerButton?.isClickable = false
            }
            4 -> {
                dinnerButton?.setText("补领")
                dinnerButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                dinnerButton?.setOnClickListener {
                    showRewardAd(
                        eat.dinner.id,
                        eat.dinner.amount,
                        view
                    )
                }
            }
        }
        // The night button follows the same rules, reading eat.night_snack.
        nightButton?.isClickable = true
        when (eat.night_snack.status) {
            1 -> {
                nightButton?.setText("已领取")
                nightButton?.setBackgroundResource(R.drawable.shape_radius_gray)
                nightButton?.isClickable = false
            }
            2 -> {
                nightButton?.setText("点击领取")
                nightButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                nightButton?.setOnClickListener {
                    showRewardAd(
                        eat.night_snack.id,
                        eat.night_snack.amount,
                        view
                    )
                }
            }
            3 -> {
                nightButton?.setText("待领取")
                nightButton?.setBackgroundResource(R.drawable.shape_radius_orange1)
                nightButton?.isClickable = false
            }
            4 -> {
                nightButton?.setText("补领")
                nightButton?.setBackgroundResource(R.drawable.shape_radius_orange)
                nightButton?.setOnClickListener {
                    showRewardAd(
                        eat.night_snack.id,
                        eat.night_snack.amount,
                        view
                    )
                }
            }
        }
    }

    /**
     * Returns the same Retrofit service held in eatApi. RewardAdCallback uses this accessor to
     * send its report.
     */
    fun getEatApi(): EatApi {
        return eatApi
    }


}
