/*
 * Shows one meal-subsidy slot at a time and lets the user claim it after watching a reward video.
 * Data comes in three ways: the view model's healthData (reloaded each time the fragment becomes
 * visible), its busData after a report, or an event bus message. All three feed updateEatViews,
 * which redraws the window art, the animation and either the claim panel or the closed panel.
 * Tapping the claim panel runs showRewardAdThenClaim: a loading dialog, then a reward video, then
 * on close a signed POST whose coin_status picks a toast or a reward dialog, followed by a reload.
 * loadRewardAd is a separate RewardVideoHelper path that keeps its key, unit and amount in fields
 * its callbacks read later.
 */
package com.zaltavia.module_earn_health.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.config.ConfigManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_earn_health.R
import com.zaltavia.module_earn_health.data.HealthViewData
import com.zaltavia.module_earn_health.data.ReportHealthData
import com.zaltavia.module_earn_health.mvvm.factory.HealthModelFactory
import com.zaltavia.module_earn_health.mvvm.viewmodel.EatSubsidyViewModel
import com.zaltavia.module_earn_health.req.GameEatReq
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.AccountDialog3_1
import com.zaltavia.view.dialog.LoadingDialog
import kotlinx.android.synthetic.main.eat_subsidy_fragment.*
import app.build.ad.dialog.ExpressAdHelper
import app.common.ads.reward.RewardVideoHelper
import app.build.ad.manager.RewardAdManager
import com.zaltavia.ad.core.config.AdPlacementConfig
import app.build.base.core.ad.AdShowHelper
import com.zaltavia.frame.common.event.EventMessage
import com.zaltavia.frame.common.manager.ActivityManager
import com.zaltavia.frame.api.observer.BaseObserver
import app.build.base.core.report.AdStatReporter
import app.earn.health.api.EatApi
import earn.health.eat.HealthEatDialog
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EatSubsidyFragment : BaseMvvmFragment<ViewDataBinding, EatSubsidyViewModel>() {

    /**
     * Latest meal state, replaced by both LiveData observers before each redraw.
     */
    private var busData: HealthViewData.BusData? = null
    /**
     * rewardUnit, rewardKey and rewardAmount are set only by loadRewardAd and read with !! inside
     * its ad callbacks, so those callbacks depend on loadRewardAd having stored them first.
     */
    private var rewardUnit: Int? = null
    private var rewardKey: String? = null
    private var rewardAmount: String? = null


    companion object {
        /**
         * Create a new instance.
         */
        @JvmStatic
        fun newInstance() = EatSubsidyFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.eat_subsidy_fragment
    }

    override fun initData() {

    }

    /**
     * Reloads on every visibility change, so coming back to this screen refreshes the claim state;
     * the result arrives through the healthData observer below.
     */
    override fun onFragmentVisible(isViewDestroyed: Boolean?) {
        super.onFragmentVisible(isViewDestroyed)
        viewModel?.loadHealthData()
    }

    override fun initObservers() {
        // Full-load path: takes busData from the response payload and redraws with it.
        viewModel?.healthData?.observe(this, Observer<RespDTO<HealthViewData>> {
            val data = it.data

            busData = data.busData
            updateEatViews(busData!!)
        })

        // Report path: the server's reply carries the following slot's state in next, which
        // replaces busData and redraws the screen.
        viewModel?.busData?.observe(this, Observer<ReportHealthData.BusData> {
            busData = it.next
            updateEatViews(busData!!)
        })
    }

    override fun getViewModelClass(): Class<EatSubsidyViewModel> {
        return EatSubsidyViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory comes from a shared getOrCreate on the application; a null return would
        // throw here because of !!.
        return HealthModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun initView() {
        StatusBarUtils.transparencyBar(requireActivity())
    }

    @SuppressLint("SetTextI18n")
    private fun updateEatViews(busData: HealthViewData.BusData){
        val eatData = busData.eat
        val eatCanData = busData.eat_can

        //先隐藏全部餐点动画
        gif_breakfast.visibility = View.GONE
        // The five animations overlap in one spot, so at most the one matching the id ends up
        // visible; an id outside "1" to "5" leaves all five hidden.
        lottie_lunch.visibility = View.GONE
        gif_afternoon_tea.visibility = View.GONE
        lottie_dinner.visibility = View.GONE
        gif_night_snack.visibility = View.GONE

        // Both branches use the same id-to-meal mapping, so the window image and animation match
        // whether or not the slot can be claimed.
        if (eatCanData.can) {
            fl_can_acquire.visibility = View.VISIBLE
            fl_no_acquire.visibility = View.GONE
            // Filled from the chosen slot's amount and captured by the click listener below. For
            // example, id "2" takes eatData.lunch.amount.
            var amount: String? = null

            if (eatCanData.id == "1") {
                Glide.with(iv_window)
                    .load(R.mipmap.eat_breakfast_window)
                    .into(iv_window)
                tv_eat_title.text = "领取早餐补贴"
                gif_breakfast.visibility = View.VISIBLE
                amount = eatData.breakfast.amount
                eatData.breakfast.is_coin
            } else if (eatCanData.id == "2") {
                Glide.with(iv_window)
                    .load(R.mipmap.eat_lunch_window)
                    .into(iv_window)
                tv_eat_title.text = "领取午餐补贴"
                lottie_lunch.visibility = View.VISIBLE
                amount = eatData.lunch.amount
                eatData.lunch.is_coin
            } else if (eatCanData.id == "3") {
                Glide.with(iv_window)
                    .load(R.mipmap.eat_afternoon_window)
                    .into(iv_window)
                tv_eat_title.text = "领取下午茶补贴"
                gif_afternoon_tea.visibility = View.VISIBLE
                amount = eatData.afternoon_tea.amount
                eatData.afternoon_tea.is_coin
            } else if (eatCanData.id == "4") {
                Glide.with(iv_window)
                    .load(R.mipmap.eat_dinner_window)
                    .into(iv_window)
                tv_eat_title.text = "领取晚餐补贴"
                lottie_dinner.visibility = View.VISIBLE
                amount = eatData.dinner.amount
                eatData.dinner.is_coin
            } else if (eatCanData.id == "5") {
                Glide.with(iv_window)
                    .load(R.mipmap.eat_night_window)
                    .into(iv_window)
                tv_eat_title.text = "领取夜宵补贴"
                gif_night_snack.visibility = View.VISIBLE
                amount = eatData.night_snack.amount
                eatData.night_snack.is_coin
            }

            // The listener is set again on every redraw, so a tap always uses the id and amount
            // from the latest update.
            fl_can_acquire.setOnClickListener {

                showRewardAdThenClaim(eatCanData.id, amount!!)
            }
        } else {
            // Closed branch: the title shows when the slot opens. For example, id "3" shows the
            // 14:00-16:29 afternoon-tea window.
            fl_can_acquire.visibility = View.GONE
            fl_no_acquire.visibility = View.VISIBLE

            if (eatCanData.id == "1"){
                Glide.with(iv_window)
                    .load(R.mipmap.eat_breakfast_window)
                    .into(iv_window)
                gif_breakfast.visibility = View.VISIBLE
                tv_eat_no_title.text = "0:00-10:29领取早餐补贴"
            } else if (eatCanData.id == "2"){
                Glide.with(iv_window)
                    .load(R.mipmap.eat_lunch_window)
                    .into(iv_window)
                lottie_lunch.visibility = View.VISIBLE
                tv_eat_no_title.text = "10:30-13:59领取午餐补贴"
            } else if (eatCanData.id == "3"){
                Glide.with(iv_window)
                    .load(R.mipmap.eat_afternoon_window)
                    .into(iv_window)
                gif_afternoon_tea.visibility = View.VISIBLE
                tv_eat_no_title.text = "14:00-16:29领取下午茶补贴"
            } else if (eatCanData.id == "4"){
                Glide.with(iv_window)
                    .load(R.mipmap.eat_dinner_window)
                    .into(iv_window)
                lottie_dinner.visibility = View.VISIBLE
                tv_eat_no_title.text = "16:30-19:59领取晚餐补贴"
            } else if (eatCanData.id == "5"){
                Glide.with(iv_window)
                    .load(R.mipmap.eat_night_window)
                    .into(iv_window)
                gif_night_snack.visibility = View.VISIBLE
                tv_eat_no_title.text = "20:00-23:59领取夜宵补贴"
            }
        }

        // Opens a dialog with the whole eat schedule from this update; it is set again each time,
        // like the claim listener.
        iv_clock.setOnClickListener {
            val eatDialog = HealthEatDialog()
            eatDialog.showEatDialog(requireContext(), eatData)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows a reward video and, only if the ad network reports a reward before the ad closes,
     * posts the claim for rewardKey. The ecpm string passed to onAdClose is truncated to an Int
     * and used both as a request field and in the timestamp and sign. The response decides which
     * feedback is shown, and the health data is always reloaded afterward.
     */
    private fun showRewardAdThenClaim(rewardKey: String, amount: String) {
        val activity = ActivityManager.getInstance().currentActivity()
        LoadingDialog.show(activity)

        // Written by onReward and read in onAdClose, so a reward reported after the close would be
        // ignored.
        var isReward = false
        RewardAdManager.showRewardVideo(
            ActivityManager.getInstance().currentActivity(),
            AdPlacementConfig.getRewardVideoId(),
            object : RewardAdManager.RewardAdListener {
                override fun onReward(rewarded: Boolean) {
                    isReward = rewarded
                }

                // The loading dialog is cancelled once the ad appears; onAdClose and onError also
                // cancel it, so it closes on every path.
                override fun onAdShow() {
                    LoadingDialog.cancel()
                }

                override fun onAdComplete() {

                }

                override fun onAdSkip() {
                }

                override fun onAdClose(ecpm: String) {
                    LoadingDialog.cancel()
                    if (isReward) {
                        // Sum of the integer ecpm, the user id, the numeric app id and 100. For
                        // example, ecpm "35.8", user 1000 and app "20" give 35 + 1000 + 20 + 100 =
                        // 1155.
                        val timestamp: Int = ecpm.toDouble().toInt()+TokenManager.getUseID()+ConfigManager.getAppId().toInt()+100
                        // Plain string concatenation before hashing. With the same numbers the
                        // input is "35" + "1000" + "20" + "1000" = "351000201000", and its MD5
                        // becomes the sign.
                        val sign = MD5Coder.encode(ecpm.toDouble().toInt().toString() + TokenManager.getUseID() + ConfigManager.getAppId() + TokenManager.getUseID().toString())
                        // The request carries "eat", the slot id, a count of 1, the integer ecpm,
                        // the timestamp and the sign. getParams turns it into the JSON text that
                        // is used as the body.
                        val params = RetrofitManager.getInstance().getParams(GameEatReq("eat", rewardKey, 1, ecpm.toDouble().toInt(), timestamp, sign))
                        val requestBody = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), params)
                        // Second signature over the whole body text followed by its length. For a
                        // 120-character params it hashes params + "120"; it is sent next to the
                        // body in postEat.
                        val paramSign = MD5Coder.encode(params + params.length)
                        RetrofitManager.getInstance().getmRetrofit().create(EatApi::class.java)
                            .postEat(paramSign, requestBody)
                            .compose(RxAdapter.schedulersTransformer())
                            .compose(RxAdapter.exceptionTransformer())
                            .subscribe(object :
                                BaseObserver<RespDTO<ReportHealthData>>() {
                                override fun onNext(data: RespDTO<ReportHealthData>) {
                                    // Branches on coin_status: -3 and -1 show toasts, -2 and 0
                                    // show the reward dialog with current.amount, and any other
                                    // value shows nothing.
                                    if(data.data.busData.coin_status == -3){
                                        ToastUtil.showToast("今日已抢完，请明日再来")
                                    } else if(data.data.busData.coin_status == -1){
                                        ToastUtil.showToast("未配置")
                                    } else if(data.data.busData.coin_status == -2 || data.data.busData.coin_status == 0){
                                        // The dialog hands back four containers, which are filled
                                        // with a native express ad through showNativeExpressAd.
                                        ExpressAdHelper.showRewardDialog(ActivityManager.getInstance().currentActivity(),data.data.busData.current.amount,true,object : ExpressAdHelper.NativeExpressListener {
                                            override fun showNativeExpress(
                                                fl_layout: FrameLayout,
                                                fl_container: FrameLayout,
                                                fl_layout_csj: FrameLayout,
                                                fl_container_csj: FrameLayout
                                            ) {
                                                showNativeExpressAd(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
                                            }

                                            override fun complete() {

                                            }
                                        })
                                    }
                                    // Runs for every status, so the screen reflects the server's
                                    // state after any reply.
                                    viewModel?.loadHealthData()
                                }
                            })
                    } else {
                        // Closing without a reward sends no request and only shows a toast.
                        ToastUtil.showToast("领奖失败，请播放完广告~")
                    }
                }

                // Covers ad failure before anything is shown, so the loading dialog is cleared
                // here too.
                override fun onError() {
                    ToastUtil.showToast("请稍后再试~")
                    LoadingDialog.cancel()
                }

                override fun onAdVideoBarClick() {

                }


            })
    }

    /**
     * Handled on the main thread. Only code 5000 is acted on, and its payload is cast without a
     * check to HealthViewData.BusData. It redraws without storing the payload in busData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: EventMessage<Any>) {
        if (messageEvent.getCode() == 5000) {
            updateEatViews(messageEvent.getData() as HealthViewData.BusData)
        }
    }

    /**
     * Creates a new DialogNativeExpressManager for each dialog and fills the two layout/container
     * pairs it receives. The attached listeners are the empty classes below, so load and render
     * results change nothing here.
     */
    private fun showNativeExpressAd(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout){
        val nativeExpressManager: DialogNativeExpressManager =
            DialogNativeExpressManager(ActivityManager.getInstance().currentActivity())
        nativeExpressManager.setLoadListener(NativeExpressLoadListener())
        nativeExpressManager.setExpressListener(NativeExpressListener())
        nativeExpressManager.showAd(fl_layout,fl_container,fl_layout_csj,fl_container_csj)
    }

    /**
     * Stores the key, unit and amount in fields first, because every callback below reads them
     * with !! after this method has returned.
     */
    private fun loadRewardAd(rewardKey:String,rewardUnit:Int,rewardAmount:String){
        this@EatSubsidyFragment.rewardKey = rewardKey
        this@EatSubsidyFragment.rewardUnit = rewardUnit
        this@EatSubsidyFragment.rewardAmount = rewardAmount

        // For each network, the Show callback cancels loading and calls AdShowHelper.onAdShown.
        // Each Success callback reports that network's code and, one second later, opens
        // AccountDialog3_1. That dialog's complete calls viewModel.reportEat(key, 1, 0), whose
        // result comes back through the busData observer.
        val mExpressAdLoader = RewardVideoHelper(ActivityManager.getInstance().currentActivity())
        mExpressAdLoader.setLoadCallback(AdLoadListener())
        mExpressAdLoader.setListener(object : RewardVideoHelper.ExpressAdListener {
            // A failed load still opens the same dialog right away, so the user can finish the
            // report without seeing an ad.
            override fun fail() {
                LoadingDialog.cancel()
                AccountDialog3_1.show(ActivityManager.getInstance().currentActivity(), this@EatSubsidyFragment.rewardUnit!!, this@EatSubsidyFragment.rewardAmount!!, object : AccountDialog3_1.AccountDialog3_1Listener{
                    override fun complete() {
                        viewModel?.reportEat(this@EatSubsidyFragment.rewardKey!!, 1, 0)
                    }

                    override fun showNativeExpress(
                        fl_layout: FrameLayout,
                        fl_container: FrameLayout,
                        fl_layout_csj: FrameLayout,
                        fl_container_csj: FrameLayout
                    ) {

                    }

                })
            }

            override fun onGdtShow() {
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

            override fun onCsjShow() {
                LoadingDialog.cancel()
                AdShowHelper.onAdShown()
            }

            override fun onGdtSuccess() {
                AdStatReporter.reportSuccess("2", 1)
                // The one-second delay (1000L) applies to every success callback before the dialog
                // opens; the four success handlers differ only in the code they report.
                postDelayed(1000L) {
                    AccountDialog3_1.show(ActivityManager.getInstance().currentActivity(), this@EatSubsidyFragment.rewardUnit!!, this@EatSubsidyFragment.rewardAmount!!, object : AccountDialog3_1.AccountDialog3_1Listener{
                        override fun complete() {
                            viewModel?.reportEat(this@EatSubsidyFragment.rewardKey!!, 1, 0)
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {

                        }

                    })
                }
            }

            override fun onRsSuccess() {
                AdStatReporter.reportSuccess("4", 1)
                postDelayed(1000L) {
                    AccountDialog3_1.show(ActivityManager.getInstance().currentActivity(), this@EatSubsidyFragment.rewardUnit!!, this@EatSubsidyFragment.rewardAmount!!, object : AccountDialog3_1.AccountDialog3_1Listener{
                        override fun complete() {
                            viewModel?.reportEat(this@EatSubsidyFragment.rewardKey!!, 1, 0)
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {

                        }

                    })
                }
            }

            override fun onSigmobSuccess() {
                AdStatReporter.reportSuccess("3", 1)
                postDelayed(1000L) {
                    AccountDialog3_1.show(ActivityManager.getInstance().currentActivity(), this@EatSubsidyFragment.rewardUnit!!, this@EatSubsidyFragment.rewardAmount!!, object : AccountDialog3_1.AccountDialog3_1Listener{
                        override fun complete() {
                            viewModel?.reportEat(this@EatSubsidyFragment.rewardKey!!, 1, 0)
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {

                        }

                    })
                }
            }

            override fun onCsjSuccess() {
                AdStatReporter.reportSuccess("1", 1)
                postDelayed(1000L) {
                    AccountDialog3_1.show(ActivityManager.getInstance().currentActivity(), this@EatSubsidyFragment.rewardUnit!!, this@EatSubsidyFragment.rewardAmount!!, object : AccountDialog3_1.AccountDialog3_1Listener{
                        override fun complete() {
                            viewModel?.reportEat(this@EatSubsidyFragment.rewardKey!!, 1, 0)
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {

                        }

                    })
                }
            }

            override fun onReward() {

            }


        })
        // The request starts only here, after both the load callback and the ad listener are
        // attached.
        mExpressAdLoader.load(1)
    }

    /**
     * Reports each loaded ad id with count 1; a null id throws because of !!.
     */
    private class AdLoadListener : RewardVideoHelper.ExpressAdLoadCallback {

        override fun onLoad(ad_id: String?) {
            AdStatReporter.reportLoad(ad_id!!, 1)
        }
    }

    /**
     * Every callback is empty, so native express results in the reward dialog are not acted on.
     */
    private class NativeExpressListener : DialogNativeExpressManager.ExpressListener {

        override fun onCsjSuccess(ad: TTNativeExpressAd?) {

        }

        override fun onGdtSuccess() {

        }

        override fun fail() {

        }
    }

    /**
     * The load callback is empty; native ad loads are not reported the way reward-video loads are.
     */
    private class NativeExpressLoadListener : DialogNativeExpressManager.LoadListener {

        override fun onLoad(ad_id: String?) {

        }
    }


}
