/*
 * Shows a prize wheel whose state comes from the presenter. initView reads the arguments and
 * builds BiggerPresenter, initData asks it for the wheel's values, and showBiggerValue stores them
 * and redraws the counters. Each time values are shown, an award is drawn by weight, so the result
 * is settled before the user spins. The spin then stops on that award after a fixed delay, and the
 * stop reports it back with the multiplier from the arguments. The finish result updates the
 * stored balance and count and draws the next award.
 */
package com.zaltavia.game_turntable.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.build.ad.dialog.ExpressAdHelper
import app.turntable.presenter.BiggerPresenter
import app.turntable.presenter.TurntableContract
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_turntable.R
import com.zaltavia.game_turntable.data.AwardData
import com.zaltavia.game_turntable.data.GameFinishResult
import com.zaltavia.game_turntable.data.GameValueBiggerResult
import com.zaltavia.game_turntable.data.GameValueResult
import com.zaltavia.game_turntable.view.TurntableRelativeLayout
import com.zaltavia.utils.ToastUtil
import kotlinx.android.synthetic.main.turntable_fragment.*
import java.util.Random

/**
 * The bigger wheel, which BiggerPresenter drives: its awards and counters come from bigger/turnTableView, the
 * award is picked by weight before the spin as on TurntableFragment's wheel, and the stop books it through
 * bigger/turnTableComplete, whose reward the reward dialog shows.
 */
class TurntableBiggerFragment : BaseFragment(), TurntableRelativeLayout.OnTurntableStatusListener, TurntableContract.View {

    /**
     * Set only through attachPresenter. While it is null, the value request and the finish report
     * are skipped.
     */
    private var presenter: TurntableContract.Presenter? = null
    private var value: GameValueBiggerResult? = null
    private var currentAward: AwardData? = null
    private var bigger = 1

    override fun getLayoutId(): Int = R.layout.turntable_fragment

    override fun initView() {
        if (arguments?.getBoolean(SHOW_BACK_KEY, false) == true) {
            back.visibility = View.VISIBLE
            back.setOnClickListener { activity?.finish() }
        }
        // Without arguments the multiplier stays 1. It is passed unchanged to finishGame when the
        // wheel stops.
        bigger = arguments?.getInt(IS_BIGGER_KEY, 1) ?: 1
        turntable_Layout.setOnTurntableStatusListener(this)
        BiggerPresenter(this)
    }

    override fun initData() {
        presenter?.requestGameValue()
    }

    override fun attachPresenter(mPresenter: TurntableContract.Presenter) {
        presenter = mPresenter
    }

    override fun showBiggerValue(mGameValueResult: GameValueBiggerResult) {
        loading_view?.visibility = View.GONE
        value = mGameValueResult
        showValue()
    }

    private fun showValue() {
        val data = value?.busData ?: return
        coin_view.text = data.account_balance
        turntable_num.text = data.balance_count.toString()
        ruleHint1.text = data.content
        if (data.balance_count == 0) turntable_Layout.setTimesUp()
        // Each award appears rate times, with null counting as 0, so a uniform pick is weighted.
        // Rates 2 and 1 give [A, A, B], and A wins two times in three. If no award has a positive
        // rate, currentAward is null and onTurntableStart returns before spinning.
        val weighted = data.rate.flatMap { award -> List(award.rate ?: 0) { award } }
        currentAward = if (weighted.isEmpty()) null else weighted[Random().nextInt(weighted.size)]
        turntable_Layout.setParts(data.rate)
    }

    override fun onTurntableStart() {
        val data = value?.busData ?: return
        if (data.balance_count == 0) {
            ToastUtil.showToast("今日次数已用完，请明天再来！")
            return
        }
        val award = currentAward ?: return
        // The stop is scheduled only when the layout accepts the start. The safe call covers a
        // view that is gone during the 1.5 s wait.
        if (turntable_Layout.onStartTurntable()) {
            Handler(Looper.getMainLooper()).postDelayed({ turntable_Layout?.onStopTurntable(true, award) }, 1500)
        }
    }

    override fun onTurntableFinish() {
        // Without an award id, nothing is booked.
        currentAward?.id?.let { presenter?.finishGame(it, 1, 1, 0, bigger) }
    }

    override fun showFinishResult(mGameValueResult: GameFinishResult) {
        // The stored value is patched rather than fetched again, so showValue shows the new
        // balance and count and picks the next award. If no value was ever stored, nothing is
        // shown.
        value?.busData?.account_balance = mGameValueResult.busData.account_balance
        value?.busData?.balance_count = mGameValueResult.busData.balance_count
        showValue()
        ExpressAdHelper.show(requireContext(), mGameValueResult.busData.reward, false, object : ExpressAdHelper.NativeExpressListener {
            override fun complete() {
            }

            override fun showNativeExpress(fl_layout: FrameLayout, fl_container: FrameLayout, fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout) {
            }
        })
    }

    override fun showFinishError(msg: String?) {
        ToastUtil.showToast(msg)
    }

    override fun showLoadError(msg: String?) {
        ToastUtil.showToast(msg)
    }

    override fun showGameValue(mGameValueResult: GameValueResult) {
    }

    companion object FACTORY {
        const val SHOW_BACK_KEY = "show_back"
        const val IS_BIGGER_KEY = "is_bigger"

        @JvmStatic
        fun newInstance(show: Boolean, bigger: Int): TurntableBiggerFragment {
            val fragment = TurntableBiggerFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(SHOW_BACK_KEY, show)
                putInt(IS_BIGGER_KEY, bigger)
            }
            return fragment
        }
    }
}
