/*
 * Runs a four-option idiom quiz screen. A presenter built with the listener object fetches a
 * question, and showGameValue stores it and redraws the stats, idiom and options. Tapping an
 * option scores it against counters kept in SPUtils, highlights the choice and opens a right or
 * wrong dialog whose completion asks the presenter for the next question. The presenter, current
 * question, bus data and finish result are fields that only the listener callbacks assign, so taps
 * do nothing until the first question has arrived.
 */
package com.zaltavia.game_guess_idiom.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.game_guess_idiom.data.GameValueInitResult
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.game_guess_idiom.data.GaneValueFinishResult
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils
import guess.idiom.dialog.RightAnswerDialog
import guess.idiom.dialog.SkinAnswerErrorDialog
import guess.idiom.game.GameValueContract
import guess.idiom.game.GameValuePresenter
import kotlinx.android.synthetic.main.guess_idiom_fragment_home3.*
import java.math.BigDecimal

class Skin4GuessIdiomFragment : BaseFragment() { // claimed View.OnClickListener with no onClick, which stopped the build

    companion object {
        /**
         * Key for the boolean that createWithBack puts in the fragment arguments.
         */
        const val SHOW_BACK_KEY = "show_back"
        const val DEFAULT_CAPACITY = 512

        @JvmStatic
        fun create() = Skin4GuessIdiomFragment()

        @JvmStatic
        fun createWithBack(show: Boolean) = Skin4GuessIdiomFragment().apply {
            arguments = Bundle().apply { putBoolean(SHOW_BACK_KEY, show) }
        }
    }

    /**
     * Assigned only through the listener's setPresenter callback, not by loadData directly.
     */
    private var presenter: GameValueContract.GamePresenter? = null
    private var gameValueResult: GameValueResult? = null
    private var busData: GameValueInitResult.BusData? = null
    private var finishResult: GaneValueFinishResult? = null

    /**
     * View callbacks the presenter reports into. Each success callback stores its result in a
     * fragment field, and showGameValue also refreshes the screen.
     */
    private var listener = object : GameValueContract.GameView {

        override fun onGameFinishError(msg: String?) {
            ToastUtil.showToast("网络异常")
        }

        override fun onGameValueError(msg: String?) {
            ToastUtil.showToast(msg)
        }

        override fun showGameValue(mGameValueResult: GameValueResult) {
            gameValueResult = mGameValueResult
            updateStats()
        }

        override fun setPresenter(mPresenter: GameValueContract.GamePresenter) {
            presenter = mPresenter
        }

        // Requests the next question first, then copies the next-round values into busData. If
        // busData was never set by showGameInit, the safe calls skip every assignment.
        override fun showGameFinish(mGaneVakueFinishResult: GaneValueFinishResult) {
            presenter?.loadGameValue()
            finishResult = mGaneVakueFinishResult
            // The !! operators require that the finish result carries next and each of these
            // fields; a missing one throws NullPointerException even when busData is null.
            busData?.inspire_multiple = finishResult?.busData?.next?.inspire_multiple!!
            busData?.amount = finishResult?.busData?.next?.amount!!
            busData?.inspire_error_rate = finishResult?.busData?.next?.inspire_error_rate!!
            busData?.is_coin = finishResult?.busData?.next?.is_coin!!
        }

        @SuppressLint("SetTextI18n")
        override fun showGameInit(mGameValueInitResult: GameValueInitResult) {
            busData = mGameValueInitResult.busData
        }

        override fun onGameInitError(msg: String?) {
            ToastUtil.showToast(msg)
        }
    }

    /**
     * 1 means the last checked answer was right, 0 wrong; checkAnswer recomputes it on every tap.
     */
    private var answerWrongFlag = 1

    private fun updateStats() {
        //总题数
        val sum = SPUtils.getInstance().get("answer_skin_sum", 0)
        //正确数
        val rightNum = SPUtils.getInstance().get("answer_skin_right_num", 0)
        //错误数
        val errorNum = SPUtils.getInstance().get("answer_skin_error_num", 0)
        // Guards the percentage below against division by zero before any question has been
        // answered.
        if (sum == 0) {
            tv_right_num.text = "0"
            tv_error.text = "0"
            tv_rate.text = "0%"

        } else {
            tv_right_num.text = rightNum.toString()
            tv_error.text = errorNum.toString()
            // Integer division truncates, so 2 right out of 3 shows "66%", and 3 out of 4 shows
            // "75%".
            tv_rate.text = (rightNum * 100 / sum).toString() + "%"
        }
        // Resetting before binding clears the highlight left by the previous tap.
        resetAnswerViews()
        bindIdiomViews()
    }

    /**
     * Scores one tap. The counters are read before the total is written, so the right or error
     * count is stored as its old value plus one.
     */
    private fun checkAnswer(data: String, position: Int) {
        if (gameValueResult == null) return
        //总题数
        val answer_sum = SPUtils.getInstance().get("answer_skin_sum", 0)
        //正确数
        val rightNum = SPUtils.getInstance().get("answer_skin_right_num", 0)
        //错误数
        val errorNum = SPUtils.getInstance().get("answer_skin_error_num", 0)
        // The total grows on every scored tap, whichever branch follows.
        SPUtils.getInstance().put("answer_skin_sum", answer_sum + 1)
        // The answer counts as right only when every entry in wordDetails has a word containing
        // the tapped text; wordDetails and each word must be non-null or !! throws.
        answerWrongFlag = if (gameValueResult?.busData?.wordDetails!!.all { it.word!!.contains(data) }) 1 else 0
        // Positions 0 to 3 match the four option slots; any other value highlights nothing.
        when (position) {
            0 -> iv_answer1.setBackgroundResource(R.drawable.idiom_text_bg2)
            1 -> iv_answer2.setBackgroundResource(R.drawable.idiom_text_bg2)
            2 -> iv_answer3.setBackgroundResource(R.drawable.idiom_text_bg2)
            3 -> iv_answer4.setBackgroundResource(R.drawable.idiom_text_bg2)

        }
        when (position) {
            0 -> tv_answer1.setTextColor(Color.parseColor("#A91E07"))
            1 -> tv_answer2.setTextColor(Color.parseColor("#A91E07"))
            2 -> tv_answer3.setTextColor(Color.parseColor("#A91E07"))
            3 -> tv_answer4.setTextColor(Color.parseColor("#A91E07"))
        }

        // Both dialogs load the next question on completion, and that response triggers
        // updateStats, which redraws the counters and restores the option styling.
        if (answerWrongFlag == 0) {
            //不等于正确答案
            SPUtils.getInstance().put("answer_skin_error_num", errorNum + 1)
            //弹错题的dialog
            SkinAnswerErrorDialog.showErrorDialog(requireContext(), gameValueResult!!, object : SkinAnswerErrorDialog.SkinErrorListener {
                override fun complete() {
                    presenter?.loadGameValue()
                }
            })
        } else {
            //正确答案
            SPUtils.getInstance().put("answer_skin_right_num", rightNum + 1)
            //弹正确的dialog
            RightAnswerDialog.showRightAnswerDialog(requireContext(), object : RightAnswerDialog.RightAnswerListener {
                override fun complete() {
                    presenter?.loadGameValue()
                }
            })
        }
    }

    /**
     * Returns all four options to the unselected background and text color.
     */
    private fun resetAnswerViews() {
        iv_answer1.setBackgroundResource(R.drawable.idiom_text_bg1)
        tv_answer1.setTextColor(Color.parseColor("#4A1100"))
        iv_answer2.setBackgroundResource(R.drawable.idiom_text_bg1)
        tv_answer2.setTextColor(Color.parseColor("#4A1100"))
        iv_answer3.setBackgroundResource(R.drawable.idiom_text_bg1)
        tv_answer3.setTextColor(Color.parseColor("#4A1100"))
        iv_answer4.setBackgroundResource(R.drawable.idiom_text_bg1)
        tv_answer4.setTextColor(Color.parseColor("#4A1100"))
    }

    private fun bindIdiomViews() {
        gameValueResult?.let {
            val word1 = it.busData.word?.word1
            val word2 = it.busData.word?.word2
            val option = it.busData.word?.option
            // The idiom view is updated only when both parts are present, but its input is reset
            // to "?" regardless.
            if (word1 != null && word2 != null) {
                idiom_view.updateData(word1, word2)
            }
            idiom_view.setInputData("?")
            // Options arrive as one comma-separated string; pieces beyond the fourth are ignored,
            // and fewer than four leave the remaining slots with their earlier text.
            option?.split(",")?.forEachIndexed { index, s ->
                when (index) {
                    0 -> tv_answer1.text = s
                    1 -> tv_answer2.text = s
                    2 -> tv_answer3.text = s
                    3 -> tv_answer4.text = s
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.guess_idiom_fragment_home3

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    override fun onVisibleChanged(isViewDestroyed: Boolean?) {
        super.onVisibleChanged(isViewDestroyed)
    }

    /**
     * The presenter is not kept from the constructor call. The load below works only if
     * setPresenter was already called back by then; otherwise presenter is still null and nothing
     * loads.
     */
    override fun loadData() {
        //presenter 通过 setPresenter 回传
        GameValuePresenter(listener)
        presenter?.loadGameValue()
    }

    /**
     * Each frame passes its option's current text and slot index, so scoring uses whatever text
     * bindIdiomViews last set.
     */
    override fun initListener() {
        fl_answer1.setOnClickListener {
            checkAnswer((tv_answer1.text.toString()), 0)
        }

        fl_answer2.setOnClickListener {
            checkAnswer((tv_answer2.text.toString()), 1)
        }

        fl_answer3.setOnClickListener {
            checkAnswer((tv_answer3.text.toString()), 2)
        }

        fl_answer4.setOnClickListener {
            checkAnswer((tv_answer4.text.toString()), 3)
        }
    }

    /**
     * Makes the status bar transparent before loading the background image into iv_bg.
     */
    override fun initView() {
        requireActivity().let {
            StatusBarUtils.transparencyBar(it, true)
        }

        GlideEngine.createGlideEngine()
                .loadImage(requireContext(), "http://images.example/files/platform/xpf/1-cybj.png", iv_bg)

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns a value in [min, max) rounded half-up to scale places; for example, min 1, max 2 and
     * a draw of 0.2345 give 1.2345, which becomes 1.23 at scale 2.
     */
    fun randomDecimal(max: Float, min: Float, scale: Int): BigDecimal? {
        val num = Math.random() * (max - min) + min
        return BigDecimal(num).setScale(scale, BigDecimal.ROUND_HALF_UP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
