/*
 * Shows a daily water-drinking tracker and links each recorded cup to a server report, reward ads
 * and award animations. The view model's healthData and busData LiveData feed the views.
 * healthData refreshes the counts, and busData arrives after a report and either opens an
 * express-ad dialog or plays the award animation, depending on adEnabled. Tapping the add icon
 * plays btn_award; on its last frame a skin reward config is requested, whose addition type
 * decides how and when the report is sent. drinkCopy holds the latest drink data that the report
 * paths read multipliers from, and needRefresh skips one reload on resume after an ad screen.
 */
package com.zaltavia.module_earn_health.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.SkinAwardConfigData
import com.zaltavia.frame.api.dto.BusDataDTO
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.utils.GsonUtil
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_earn_health.R
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.data.ReportHealthData
import com.zaltavia.module_earn_health.mvvm.factory.HealthModelFactory
import com.zaltavia.module_earn_health.mvvm.viewmodel.DrinkWaterViewModel
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.bean.AdConfig2Data
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.sp.SPUtils
import com.zaltavia.view.dialog.DoubleAccountDialog3_1
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.LoadingDialog
import app.build.ad.dialog.ExpressAdHelper
import app.common.ads.reward.RewardVideoHelper
import app.ads.init.AdSdkInitializer
import earn.health.eat.SkinDialog
import earn.health.eat.WaterRecordDialog
import earn.health.eat.WaterTipsDialog
import app.build.base.core.ad.AdShowHelper
import com.zaltavia.frame.common.manager.ActivityManager
import app.lib.base.common.manager.StatisticsAgent
import com.zaltavia.frame.api.observer.BaseObserver
import app.build.base.core.report.AdStatReporter
import kotlinx.android.synthetic.main.drink_water_fragment.*
import okhttp3.MediaType
import okhttp3.RequestBody

class DrinkWaterFragment : BaseMvvmFragment<ViewDataBinding, DrinkWaterViewModel>() {

    /**
     * Holds the multiplier passed to loadRewardAd or loadFullScreenVideoAd. The delayed success
     * callbacks read this field when they fire, so another ad call before then changes the value
     * they report.
     */
    private var multiple = 0        // 倍数

    /**
     * Dialog returned by DoubleAccountDialog3_1.show. It is dismissed on acquire and in onDestroy,
     * and cancelled when a reward is granted.
     */
    var dialog: AlertDialog? = null

    override fun onBindViewModel(): Class<DrinkWaterViewModel> {
        return DrinkWaterViewModel::class.java
    }

    /**
     * Latest drink data from either LiveData. Views are bound through !!, so an emission without
     * drink data throws.
     */
    private var drink: HealthViewData.Drink? = null

    /**
     * Copy made through GsonUtil.GsonToBean on every emission. The report paths dereference it
     * with !!, so they must not run before the first healthData or busData emission.
     */
    private var drinkCopy: HealthViewData.Drink? = null

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return HealthModelFactory.getOrCreate(requireActivity().application)!!
    }

    /**
     * Decides what the next busData emission does: true opens the express-ad dialog, false plays
     * the award animation. Only clickAcquire sets it false, and the busData observer resets it to
     * true, so false lasts for one emission.
     */
    private var adEnabled = true    // 广告开关

    /**
     * Cleared before an ad is shown so that returning from the ad screen does not reload data;
     * onFragmentResume restores it.
     */
    var needRefresh = true

    /**
     * Copied from the skin config's show_ad and passed on to ExpressAdHelper.show for the next
     * busData emission.
     */
    var showAd = false

    override fun onBindLayout(): Int {
        return R.layout.drink_water_fragment
    }

    override fun initData() {

    }

    /**
     * When needRefresh is set, reloads health data after 1000 ms. Otherwise it skips exactly one
     * reload and re-arms the flag. Example: loadRewardAd clears the flag, the ad closes, this
     * resume skips the reload, and the next resume reloads again.
     */
    override fun onFragmentResume(isViewDestroyed: Boolean?) {
        super.onFragmentResume(isViewDestroyed)
        if (needRefresh) {
            postDelayed(1000) {
                viewModel?.loadHealthData()
            }
        } else {
            needRefresh = true
        }
    }

    override fun onBindVariableId(): Int {
        return 0
    }

    override fun initViewObservable() {

        // Initial or refreshed load: binds the drink data and resets the label and adEnabled,
        // without any ad or animation.
        viewModel?.healthData?.observe(this, Observer<RespDTO<HealthViewData>> {
            drink = it.data.busData.drink
            updateDrinkViews(drink!!)
            adEnabled = true
            tv_drink_type.text = "喝水赚"
            // 复制一份数据，供后续上报使用
            drinkCopy = GsonUtil.GsonToBean(drink, HealthViewData.Drink::class.java)
        })

        // Result of reportDrink. The display switches to it.next.drink, while it.current.amount,
        // the amount just earned, goes to the express-ad dialog.
        viewModel?.busData?.observe(this, Observer<ReportHealthData.BusData> {
            drink = it.next.drink
            updateDrinkViews(drink!!)
            tv_drink_type.text = "喝水赚"
            drinkCopy = GsonUtil.GsonToBean(drink, HealthViewData.Drink::class.java)
            if (adEnabled) {
                ExpressAdHelper.show(requireContext(), it.current.amount, showAd, object : ExpressAdHelper.NativeExpressListener {
                    override fun complete() {

                    }

                    override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
                        showNativeExpressAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
                    }
                })
            } else {
                playAwardAnimation()
            }
            // Reset so that a false value set by clickAcquire affects only this one emission.
            adEnabled = true
        })

        // Runs on every frame of btn_award; only the frame with fraction 1 (the animation's end)
        // starts the skin config request that leads to a report.
        btn_award.addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            if (valueAnimator.animatedFraction == 1f){
                requestSkinRewardConfig()
            }
        })


    }

    /**
     * drink_left_out runs forward and then reversed (repeatCount 1 with REVERSE), so the button
     * goes out and comes back. When it ends, progress is reset to 0 and drink_right_in runs the
     * same way.
     */
    private fun playAwardAnimation() {
        val an = AnimationUtils.loadAnimation(requireContext(), R.anim.drink_left_out)
        an.repeatCount = 1
        an.fillAfter = true
        an.isFillEnabled = true
        an.repeatMode = Animation.REVERSE
        btn_award.startAnimation(an)
        an.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                btn_award.progress = 0f
                val an2 = AnimationUtils.loadAnimation(requireContext(), R.anim.drink_right_in)
                an2.repeatCount = 1
                an2.fillAfter = true
                an2.isFillEnabled = true
                an2.repeatMode = Animation.REVERSE
                btn_award.startAnimation(an2)
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        })
    }

    /**
     * 初始化View
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        StatusBarUtils.transparencyBar(requireActivity())

        // Starts the drink flow: records the statistic, shows the in-progress label and plays
        // btn_award. The listener registered in initViewObservable continues the flow.
        iv_drink_add.setOnClickListener {

            StatisticsAgent.reportDrinkAdd()
            tv_drink_type.text = "喝水中"

            btn_award.playAnimation()

        }

        iv_tips.setOnClickListener {
            WaterTipsDialog.show(requireContext())
        }


    }

    /**
     * Sends the common params as a JSON body, signed with the MD5 of params followed by its
     * length; for example, a 20-character params string is hashed as params + "20". Type 0 reports
     * at once with ecpm 0, type 1 reports only after SkinDialog returns an ecpm, and any other
     * type sends no report.
     */
    private fun requestSkinRewardConfig() {
        val params = RetrofitManager.getInstance().getParams(null)
        val requestBody = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
        val sign = MD5Coder.encode(params + params.length)
        RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java).getSkinRewardConfig(sign, requestBody)
            .compose(RxAdapter.schedulersTransformer())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<RespDTO<BusDataDTO<SkinAwardConfigData>>>(){
                override fun onNext(t: RespDTO<BusDataDTO<SkinAwardConfigData>>) {

                    val busData = t.data.busData
                    // Stored for the express-ad dialog that follows the report's busData emission.
                    showAd = busData.show_ad

                    val addition = busData.addition

                    when(addition.type) {
                        0 -> {
                            adEnabled = true
                            viewModel?.reportDrink(drinkCopy!!.inspire_multiple, 1, 0)
                        }
                        1 -> {
                            SkinDialog.show(requireContext(), busData.show_ad, object : SkinDialog.Callback {
                                override fun close() {
                                    // Closing the skin dialog reloads data instead of reporting,
                                    // so no reward report is sent on this path.
                                    viewModel?.loadHealthData()
                                }

                                override fun getEcpm(ecpm: String) {
                                    adEnabled = true
                                    // The ecpm string is parsed as a double and truncated, so
                                    // "12.7" becomes 12; a non-numeric string throws
                                    // NumberFormatException.
                                    viewModel?.reportDrink(drinkCopy!!.inspire_multiple, 1, ecpm.toDouble().toInt())
                                }
                            })
                        }
                    }

                }
            })
    }

    @SuppressLint("SetTextI18n")
    private fun updateDrinkViews(b: HealthViewData.Drink) {
        tv_days.text = "第" + b.continuity_day + "天"
        tv_today_cup_number.text = "" + b.count
        tv_today_cup_sum.text = "/" + b.target + "杯"
        if (b.count >= b.target){
            tv_state.text = "充足"
        }else{
            tv_state.text = "不足"
        }
        tv_coins.text = "+1W币"

        iv_record.setOnClickListener {
            WaterRecordDialog.open(requireContext(), b.history)
        }
    }

    /**
     * Builds the double-reward dialog from drinkCopy and does nothing while it is null; any
     * exception is swallowed. Acquire reports with multiplier 1 and adEnabled false, so the
     * resulting busData plays the animation instead of an ad. Double always loads a reward ad.
     */
    private fun showDoubleAccountDialog(context: Context) {
        try {
            drinkCopy?.let {
                 dialog = DoubleAccountDialog3_1.show(context, it.is_coin, it.amount, it.inspire_multiple, it.inspire_error_rate, object : DoubleAccountNewDialog.DialogListener {
                     override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {

                     }

                     override fun clickAcquire() {
                         adEnabled = false
                         dialog?.dismiss()
                         viewModel?.reportDrink(1, 1, 0)
                     }

                     override fun clickDouble() {
                         adEnabled = true
                         LoadingDialog.show(context)
                         loadRewardAd(drinkCopy!!.inspire_multiple)
                     }

                     override fun clickErrorRate() {
                         adEnabled = true
                         // Even split: 1 to 5 loads a reward ad behind a loading dialog, and 6 to
                         // 10 loads a full-screen video ad.
                         val ran = (1..10).random()
                         if (ran <= 5) {
                             LoadingDialog.show(context)
                             loadRewardAd(drinkCopy!!.inspire_multiple)
                         } else {
                             loadFullScreenVideoAd(drinkCopy!!.inspire_multiple)
                         }
                     }
                 })
            }
        }catch (e: Exception){

        }
    }

    /**
     * Loads a reward video on the current activity. Each show callback closes the loading dialog.
     * Each success callback logs its own label and reports the stored multiplier after a delay:
     * 1000 ms for onCsjSuccess, 500 ms for the others. A failure reports with multiplier 1.
     */
    private fun loadRewardAd(multiple: Int) {
        this.multiple = multiple
        needRefresh = false
        val ac = ActivityManager.getInstance().currentActivity()
        val loader = RewardVideoHelper(ac)
        loader.setLoadCallback(AdLoadCallback())
        loader.setCallback(object : RewardVideoHelper.Callback {
            override fun onReward() {
                dialog?.cancel()
            }

            override fun onCsjShow() {
                LoadingDialog.cancel()
                AdShowHelper.show()
            }

            override fun onGdtShow() {
                LoadingDialog.cancel()
                AdShowHelper.show()
            }

            override fun onSigmobShow() {
                LoadingDialog.cancel()
                AdShowHelper.show()
            }

            override fun onRsShow() {
                LoadingDialog.cancel()
                AdShowHelper.show()
            }

            override fun onCsjSuccess() {
                AdStatReporter.reportSuccess("1", 1)
                postDelayed(1000) {
                    viewModel?.reportDrink(this@DrinkWaterFragment.multiple, 1, 0)
                }
            }

            override fun onGdtSuccess() {
                AdStatReporter.reportSuccess("2", 1)
                postDelayed(500) {
                    viewModel?.reportDrink(this@DrinkWaterFragment.multiple, 1, 0)
                }
            }

            override fun onSigmobSuccess() {
                AdStatReporter.reportSuccess("3", 1)
                postDelayed(500) {
                    viewModel?.reportDrink(this@DrinkWaterFragment.multiple, 1, 0)
                }
            }

            override fun onRsSuccess() {
                AdStatReporter.reportSuccess("4", 1)
                postDelayed(500) {
                    viewModel?.reportDrink(this@DrinkWaterFragment.multiple, 1, 0)
                }
            }

            override fun fail() {
                LoadingDialog.cancel()
                viewModel?.reportDrink(1, 1, 0)
            }
        })
        // Passes the stored field rather than the parameter; the two are equal at this point.
        loader.show(this.multiple)
    }

    /**
     * 加载全屏广告，用于误点和误触
     */
    private fun loadFullScreenVideoAd(mult: Int) {
        multiple = mult
        needRefresh = false
        var codeId: String? = null
        val adValue = SPUtils.getInstance().get("short_video_interaction","")
        if (adValue != null && adValue != "" && adValue.isNotEmpty()){
            val config3Data = GsonUtil.GsonToBean(adValue, AdConfig2Data.BusData::class.java)
            val styles = config3Data.styles
            if (styles != null) {
                for (index in 0 until styles.size){
                    if (styles[index].style_id == "32") {
                        val ads = styles[index].ads
                        // Throws if the matching style has a null or empty ads list.
                        codeId = ads!![0].code
                    }
                }
            }
        }
        // Without an initialized ad manager the method returns here, and no drink report is sent
        // on this path.
        val mTTAdManager = AdSdkInitializer.adManager ?: return
        val ac = ActivityManager.getInstance().currentActivity()
        val mTTAdNative = mTTAdManager.createAdNative(ac)
        //创建全屏视频广告请求参数AdSlot
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId) //广告id
            .setSupportDeepLink(true)
            .setExpressViewAcceptedSize(200f, 300f)
            .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：竖屏
            .build()
        //请求广告，缓存完成后展示
        mTTAdNative?.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
            override fun onError(code: Int, message: String?) {
                viewModel?.reportDrink(1, 1, 0)
                Log.e("XXXXXX", code.toString())
                Log.e("XXXXXX", message.toString())
            }
            override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) { }
            override fun onFullScreenVideoCached() { }
            // Only this cached overload shows the ad. Closing it sends the report, so the busData
            // observer runs after the video.
            override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd?) {
                ttFullScreenVideoAd?.let {
                    it.showFullScreenVideoAd(ActivityManager.getInstance().currentActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null)
                    it.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdVideoBarClick() { }
                        override fun onAdShow() { }
                        override fun onAdClose() {
                            viewModel?.reportDrink(1, 1, 0)
                        }
                        override fun onVideoComplete() { }
                        override fun onSkippedVideo() { }
                    })
                }
            }
        })
    }

    /**
     * No-op listener and callback handed to DialogNativeExpressManager, which requires them, so
     * load and result events are ignored.
     */
    class NativeExpressLoadListener : DialogNativeExpressManager.LoadListener {
        override fun onLoad(ad_id: String?) {}
    }

    class NativeExpressCallback : DialogNativeExpressManager.Callback {
        override fun onCsjSuccess(ad: TTNativeExpressAd?) {}

        override fun onGdtSuccess() {}

        override fun fail() {}
    }

    /**
     * Puts a native express ad into the four frames that ExpressAdHelper supplies, using the
     * current activity rather than this fragment's context.
     */
    private fun showNativeExpressAd(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
        val dialog = DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        dialog.setLoadListener(NativeExpressLoadListener())
        dialog.setCallback(NativeExpressCallback())
        dialog.show(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
    }

    /**
     * Dismisses the double-account dialog so it does not outlive the fragment.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        @JvmStatic
        fun getInstance(): DrinkWaterFragment {
            return DrinkWaterFragment()
        }
    }

    /**
     * Reports each reward ad load with its id; a null ad_id throws because of !!.
     */
    class AdLoadCallback : RewardVideoHelper.LoadCallback {
        override fun onLoad(ad_id: String?) {
            AdStatReporter.reportLoad(ad_id!!, 1)
        }
    }

}
