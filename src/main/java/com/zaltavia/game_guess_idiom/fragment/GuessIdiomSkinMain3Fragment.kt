/*
 * Runs one screen of a guess-the-idiom game: a presenter fetches each puzzle, and the fragment
 * fills an IdiomView and four option labels, then judges the option the player taps. initData
 * builds GameValuePresenter around the callback object, which receives the presenter through
 * setPresenter and then gets the puzzle, init and finish results. Each puzzle arrives in
 * showGameValue, which clears the old selection and rebinds the views. A tap is judged against the
 * puzzle's wordDetails, and both outcomes end in another loadGameValue, so rounds repeat. Page
 * show and hide statistics follow the visibility callbacks.
 */
package com.zaltavia.game_guess_idiom.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zaltavia.frame.common.extensions.LifecycleOwner
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.game_guess_idiom.data.GameValueInitResult
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.game_guess_idiom.data.GaneValueFinishResult
import com.zaltavia.game_guess_idiom.view.IdiomView
import com.zaltavia.utils.ActivityUtil
import com.zaltavia.utils.ReplaceLetterUtils
import com.zaltavia.utils.ToastUtil
import app.route.ActivityLauncher
import app.common.base.tools.helper.StatisticsAgent
import guess.idiom.dialog.AnswerErrorDialog
import guess.idiom.game.GameValueContract
import guess.idiom.game.GameValuePresenter
import app.game.guessidiom.font.GuessIdiomFonts
import java.math.BigDecimal

class GuessIdiomSkinMain3Fragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val MAX_COUNT = 512
        /**
         * Bundle key read in initView; when the argument is absent the back button stays hidden.
         */
        const val KEY_SHOW_BACK = "show_back"

        @JvmStatic fun newInstance(): GuessIdiomSkinMain3Fragment = GuessIdiomSkinMain3Fragment()
        @JvmStatic fun newInstanceWithBack(show: Boolean): GuessIdiomSkinMain3Fragment =
            GuessIdiomSkinMain3Fragment().apply {
                arguments = Bundle().apply { putBoolean(KEY_SHOW_BACK, show) }
            }

    }

    /**
     * View side of the presenter contract; every result the presenter reports lands in one of
     * these methods and is written into the fragment's fields.
     */
    private val callback: GameValueContract.GameView = object : GameValueContract.GameView {
        override fun setPresenter(mPresenter: GameValueContract.GamePresenter) {
            presenter = mPresenter
        }

        // Hides the loading overlay, keeps the puzzle for onClick and bindIdioms, then renders it.
        override fun showGameValue(mGameValueResult: GameValueResult) {
            requireView().findViewById<FrameLayout>(R.id.loading_view).visibility = View.GONE
            gameValueResult = mGameValueResult
            showGameContent()
        }

        override fun onGameValueError(msg: String?) {
            ToastUtil.showToast(msg)
        }

        @SuppressLint("SetTextI18n")
        override fun showGameInit(mGameValueInitResult: GameValueInitResult) {
            // Kept so showGameFinish can overwrite its reward fields with the next round's values.
            busData = mGameValueInitResult.busData
            val showAmount1 = mGameValueInitResult.busData.show_amount.get(0).toFloat()
            val showAmount2 = mGameValueInitResult.busData.show_amount.get(1).toFloat()
            requireView().findViewById<TextView>(R.id.idiom_answer_left).text =
                "剩余次数: ${mGameValueInitResult.busData.spare_count}"
            requireView().findViewById<AppCompatTextView>(R.id.coin_view).text =
                mGameValueInitResult.busData.account_balance
        }

        override fun onGameInitError(msg: String?) {
            ToastUtil.showToast(msg)
        }

        override fun showGameFinish(mGaneVakueFinishResult: GaneValueFinishResult) {
            presenter?.loadGameValue()
            finishResult = mGaneVakueFinishResult
            // Copies the next round's values into busData; each `!!` throws if the finish result,
            // its next block or the field is null, but because of `busData?.` the right side is
            // only evaluated when busData is non-null.
            busData?.inspire_multiple = finishResult?.busData?.next?.inspire_multiple!!
            busData?.amount = finishResult?.busData?.next?.amount!!
            busData?.inspire_error_rate = finishResult?.busData?.next?.inspire_error_rate!!
            busData?.is_coin = finishResult?.busData?.next?.`is_coin`!!
        }

        override fun onGameFinishError(msg: String?) {
            // Shows a fixed network-error text and ignores msg.
            ToastUtil.showToast("网络异常")
        }

    }

    private var presenter: GameValueContract.GamePresenter? = null
    private var gameValueResult: GameValueResult? = null
    private var busData: GameValueInitResult.BusData? = null
    private var finishResult: GaneValueFinishResult? = null
    /**
     * 1 means the last tapped option was judged correct, 0 wrong; set in onClick.
     */
    private var answerState = 1

    private var isEnabled = true

    /**
     * Only stored and returned through getDialog and setDialog.
     */
    private var dialog: AlertDialog? = null

    private var adList: List<NativeUnifiedADData>? = null

    override fun initData() {
        requireView().findViewById<TextView>(R.id.idiom_answer_1)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.idiom_answer_2).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.idiom_answer_3).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.idiom_answer_4).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.idiom_answer_left).typeface = GuessIdiomFonts.loadDinRegular()
        requireView().findViewById<TextView>(R.id.idiom_countdown).typeface = GuessIdiomFonts.loadDinRegular()

        // The presenter registers itself with the view callback through setPresenter
        GameValuePresenter(callback)
        // If setPresenter was not called during construction, presenter is still null here and no
        // puzzle is requested.
        presenter?.loadGameValue()
    }

    override fun initListener() {
        requireView().findViewById<AppCompatTextView>(R.id.btnWithdraw).setOnClickListener(WithdrawClickListener)
    }

    /**
     * A singleton listener that holds no fragment reference and only navigates by route path.
     */
    object WithdrawClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ActivityLauncher.navigate("/moduleWithdraw/WithdrawActivity")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The label is joined from two ReplaceLetterUtils lookups rather than a fixed string.
        requireView().findViewById<AppCompatTextView>(R.id.btnWithdraw).text = ReplaceLetterUtils.replaceText("tx_t") + ReplaceLetterUtils.replaceText("tx_x")
        // 处理返回按钮显示参数
        val showBack = arguments?.getBoolean(KEY_SHOW_BACK, false) ?: false
        if (showBack) {
            requireView().findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Finishes the host activity only when ActivityUtil reports it still
                    // available.
                    if (ActivityUtil.isAvailable(activity)) {
                        activity?.finish()
                    }
                }
            })
        }
        StatisticsAgent.instance.onPageShow()
    }

    override fun getLayoutId(): Int {
        return R.layout.guess_idiom_fragment_home2
    }

    private fun showGameContent() {
        // Must run before binding, otherwise the previous round's selection would make
        // isAnswerSelected block every tap in the new round.
        resetAnswerStates()
        requireView().findViewById<ConstraintLayout>(R.id.idiom_content_layout).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.idiom_countdown_layout).visibility = View.GONE
        bindIdioms()

    }

    /**
     * True when any of the four options is selected; onClick uses this to allow one answer per
     * round.
     */
    private fun isAnswerSelected() =
        requireView().findViewById<TextView>(R.id.idiom_answer_1).isSelected
                || requireView().findViewById<TextView>(R.id.idiom_answer_2).isSelected
                || requireView().findViewById<TextView>(R.id.idiom_answer_3).isSelected
                || requireView().findViewById<TextView>(R.id.idiom_answer_4).isSelected

    /**
     * Clears both each option text and its parent layout, matching onClick, which selects the
     * tapped view and its parent together.
     */
    private fun resetAnswerStates() {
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
     * Does nothing until a puzzle has arrived; the idiom view always gets the "?" input even when
     * word1 or word2 is missing.
     */
    private fun bindIdioms() {
        gameValueResult?.let { result ->
            val word = result.busData.word
            val word1 = word?.word1
            val word2 = word?.word2
            val optionText = word?.option

            if (word1 != null && word2 != null) {
                requireView().findViewById<IdiomView>(R.id.idiom_view).updateData(word1, word2)
            }
            requireView().findViewById<IdiomView>(R.id.idiom_view).setInputData("?")
            // Options are comma-separated: "a,b,c,d" fills the four labels in order, items past
            // the fourth are dropped, and with fewer items the remaining labels keep their
            // previous text.
            optionText?.split(",")?.forEachIndexed { index, value ->
                when (index) {
                    0 -> requireView().findViewById<TextView>(R.id.idiom_answer_1).text = value
                    1 -> requireView().findViewById<TextView>(R.id.idiom_answer_2).text = value
                    2 -> requireView().findViewById<TextView>(R.id.idiom_answer_3).text = value
                    3 -> requireView().findViewById<TextView>(R.id.idiom_answer_4).text = value
                }
            }

        }
    }


    override fun onClick(v: View) {
        if (v == requireView().findViewById<TextView>(R.id.idiom_answer_1) ||
            v == requireView().findViewById<TextView>(R.id.idiom_answer_2) ||
            v == requireView().findViewById<TextView>(R.id.idiom_answer_3) ||
            v == requireView().findViewById<TextView>(R.id.idiom_answer_4)) {
            // No answers are accepted while the finished layout is showing.
            if (requireView().findViewById<ConstraintLayout>(R.id.idiom_game_finished_layout).visibility == View.VISIBLE) return
            if (isAnswerSelected()) return
            if (!v.isSelected) {
                StatisticsAgent.instance.onAnswerClick()
                v.isSelected = true
                (v.parent as ViewGroup).isSelected = true
                val ivIdiom = v as TextView
                // Throws if the puzzle or its wordDetails is null.
                val wordDetails = gameValueResult?.busData?.wordDetails!!
                answerState = when {
                    // Wrong if any entry's word lacks the tapped text: with words "ABCD" and
                    // "ABCE", tapping "B" gives 1, tapping "D" gives 0; an empty list gives 1, and
                    // a null word throws.
                    wordDetails.any { !it.word!!.contains(ivIdiom.text.toString()) } -> 0
                    else -> 1
                }
                if (answerState == 0) {
                    StatisticsAgent.instance.onAnswerWrong()
                    // The dialog's complete callback loads the next puzzle, so a wrong answer
                    // advances only after the dialog finishes.
                    AnswerErrorDialog.showErrorDialog(requireActivity(), gameValueResult!!, object : AnswerErrorDialog.AnswerErrorListener{
                        override fun complete() {
                            presenter?.loadGameValue()
                        }

                        override fun showNativeExpress(
                            fl_layout: FrameLayout,
                            fl_container: FrameLayout,
                            fl_layout_csj: FrameLayout,
                            fl_container_csj: FrameLayout
                        ) {
                        }

                    })
                } else {
                    // Waits 1500 ms before requesting the next puzzle, so the selected option
                    // stays highlighted until the new puzzle resets it.
                    LifecycleOwner.postDelayed(this, 1500) {
                        presenter?.loadGameValue()
                    }
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports a page hide on destroy as well as in onInvisible.
        StatisticsAgent.instance.onPageHide()
    }

    override fun onInvisible() {
        super.onInvisible()
        StatisticsAgent.instance.onPageHide()
    }

    override fun onVisible(isViewDestroyed: Boolean?) {
        super.onVisible(isViewDestroyed)
        // Pairs with the hide in onInvisible; initView sends the first show.
        StatisticsAgent.instance.onPageShow()
    }

    /**
     * 两个数之间的随机数
     */
    fun randomDecimal(max: Float, min: Float, scale: Int): BigDecimal? {
        // Math.random is in [0, 1), so the value lies in [min, max) before rounding: max 2, min 1,
        // random 0.456 gives 1.456, which rounds HALF_UP at scale 2 to 1.46; rounding can reach
        // max itself, and the result is never null despite the nullable type.
        val randomBigDecimal = BigDecimal(Math.random() * (max - min) + min)
        return randomBigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP)
    }

    fun getDialog(): AlertDialog? {
        // Nothing else in this class reads or sets dialog, so it holds whatever setDialog last
        // stored.
        return dialog
    }

    fun setDialog(dialog: AlertDialog?) {
        this.dialog = dialog
    }

}
