/*
 * Runs a guess-the-idiom quiz screen: it asks a presenter for a question, shows the masked idiom
 * and four candidate characters, and scores the candidate the player taps. The callback object is
 * the only way results come back. A new question stores the result, clears the answered flag, then
 * restyles the board and fills it in. A tap is checked against every idiom in the question,
 * counted in three persisted counters, marked on its own tile, and followed 1500 ms later by
 * another load request, which closes the loop. StatisticsAgent is started and stopped alongside
 * the fragment's lifecycle callbacks.
 */
package com.zaltavia.game_guess_idiom.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseFragment
import com.zaltavia.game_guess_idiom.R
import com.zaltavia.game_guess_idiom.data.GameValueInitResult
import com.zaltavia.game_guess_idiom.data.GameValueResult
import com.zaltavia.game_guess_idiom.data.GaneValueFinishResult
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils
import guess.idiom.base.common.stats.StatisticsAgent
import guess.idiom.game.GameValueContract
import guess.idiom.game.GameValuePresenter

/**
 * Also declares View.OnClickListener, but all taps are wired through lambdas in initListener, so
 * onClick receives nothing that this class registers.
 */
class GuessIdiomSkinMain2Fragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned only through the callback's setPresenter, and every use goes through ?. so calls
     * are silently skipped while it is still null.
     */
    private var presenter: GameValueContract.GamePresenter? = null
    /**
     * The question currently on screen; checkAnswer and the watch-answer button read its
     * wordDetails, and showIdiomCharacters reads its word and option fields.
     */
    private var gameValueResult: GameValueResult? = null
    private var busData: GameValueInitResult.BusData? = null
    private var finishResult: GaneValueFinishResult? = null

    /**
     * Receives every presenter result and routes it into this fragment's fields and views; only
     * the value-loading path touches the UI beyond toasts.
     */
    private var callback: GameValueContract.GameView = object : GameValueContract.GameView {
        override fun onGameFinishError(msg: String?) {
            // The message passed in is ignored here and a fixed text is shown instead, unlike the
            // two other error callbacks, which show msg as given.
            ToastUtil.showToast("网络异常")
        }

        override fun onGameValueError(msg: String?) {
            ToastUtil.showToast(msg)
        }

        override fun showGameValue(mGameValueResult: GameValueResult) {
            // Hides the loading overlay on each successful load, not only the first; requireView()
            // throws if the view has already been destroyed.
            requireView().findViewById<FrameLayout>(R.id.loading_view).visibility = View.GONE
            // Must be stored before updateStatistics runs, because that call ends in
            // showIdiomCharacters, which draws from this field.
            gameValueResult = mGameValueResult
            // Re-opens the answer tiles for the new question; this is the only place the flag is
            // cleared after checkAnswer sets it.
            answered = false
            updateStatistics()
        }

        override fun setPresenter(mPresenter: GameValueContract.GamePresenter) {
            presenter = mPresenter
        }

        @SuppressLint("SetTextI18n")
        override fun showGameInit(mGameValueInitResult: GameValueInitResult) {
            // Only kept in a field; nothing shown here reads busData afterwards.
            busData = mGameValueInitResult.busData
        }

        override fun onGameInitError(msg: String?) {
            ToastUtil.showToast(msg)
        }

        override fun showGameFinish(mGaneVakueFinishResult: GaneValueFinishResult) {}
    }
    /**
     * Holds 1 when the tapped character occurs in every idiom of the question and 0 otherwise, so
     * 0 is the wrong branch despite the name.
     */
    private var lastAnswerWrong = 1 //判断当前是否回答正确

    @SuppressLint("SetTextI18n")
    private fun updateStatistics() {
        // Reads the same three counters that checkAnswer increments, so the figures shown include
        // every tap made in earlier questions and sessions.
        val sum = SPUtils.getInstance().get<Int>("answer_skin_sum", 0)
        val rightNum = SPUtils.getInstance().get<Int>("answer_skin_right_num", 0)
        val errorNum = SPUtils.getInstance().get<Int>("answer_skin_error_num", 0)
        // Guards the percentage against division by zero; with no answers yet all three labels are
        // reset to zero text directly.
        if (sum!=0){
            requireView().findViewById<TextView>(R.id.tv_right_num).text = rightNum.toString()
            requireView().findViewById<TextView>(R.id.tv_error).text = errorNum.toString()
            // Integer percentage rounded down: 3 right out of 7 answered gives 300 / 7 = 42, shown
            // as "42%".
            requireView().findViewById<TextView>(R.id.tv_rate).text =
                (rightNum * 100 / sum).toString() + "%"
        }else{
            requireView().findViewById<TextView>(R.id.tv_right_num).text = "0"
            requireView().findViewById<TextView>(R.id.tv_error).text = "0"
            requireView().findViewById<TextView>(R.id.tv_rate).text = "0%"
        }


        // Resets all four tiles to the neutral background, undoing the coloured state checkAnswer
        // applied to one of them on the previous question.
        requireView().findViewById<LinearLayout>(R.id.ll_answer1).setBackgroundResource(R.drawable.bg_idiom_skin_main2_2)
        requireView().findViewById<LinearLayout>(R.id.ll_answer2).setBackgroundResource(R.drawable.bg_idiom_skin_main2_2)
        requireView().findViewById<LinearLayout>(R.id.ll_answer3).setBackgroundResource(R.drawable.bg_idiom_skin_main2_2)
        requireView().findViewById<LinearLayout>(R.id.ll_answer4).setBackgroundResource(R.drawable.bg_idiom_skin_main2_2)

        // Restores the dark text colour on the tile labels, which checkAnswer switched to white on
        // the tapped tile.
        requireView().findViewById<TextView>(R.id.tv1).setTextColor(Color.parseColor("#161414"))
        requireView().findViewById<TextView>(R.id.tv2).setTextColor(Color.parseColor("#161414"))
        requireView().findViewById<TextView>(R.id.tv3).setTextColor(Color.parseColor("#161414"))
        requireView().findViewById<TextView>(R.id.tv4).setTextColor(Color.parseColor("#161414"))

        requireView().findViewById<TextView>(R.id.tv_answer1).setTextColor(Color.parseColor("#161414"))
        requireView().findViewById<TextView>(R.id.tv_answer2).setTextColor(Color.parseColor("#161414"))
        requireView().findViewById<TextView>(R.id.tv_answer3).setTextColor(Color.parseColor("#161414"))
        requireView().findViewById<TextView>(R.id.tv_answer4).setTextColor(Color.parseColor("#161414"))


        // Puts back the first circle drawable, replacing circle2 that checkAnswer set on the
        // tapped tile.
        requireView().findViewById<View>(R.id.view1).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle1)
        requireView().findViewById<View>(R.id.view2).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle1)
        requireView().findViewById<View>(R.id.view3).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle1)
        requireView().findViewById<View>(R.id.view4).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle1)

        // Hides the result marks so no tick or cross from the last question stays visible.
        requireView().findViewById<ImageView>(R.id.iv_answer_statue1).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_answer_statue2).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_answer_statue3).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_answer_statue4).visibility = View.GONE

        // Runs last, after the reset, so the new characters and options are drawn on a clean
        // board.
        showIdiomCharacters()

    }


    private var answered = false // a tap inside the 1500 ms window counted again and queued another reload

    /**
     * 检查答案
     */
    private fun checkAnswer(data: String,position: Int) {
        // One scored tap per question: later taps return here until showGameValue clears the flag
        // for the next question.
        if (answered) return
        answered = true
        // All three counters are read before any write, so each put below stores its old value
        // plus one.
        val sum = SPUtils.getInstance().get<Int>("answer_skin_sum", 0)
        val rightNum = SPUtils.getInstance().get<Int>("answer_skin_right_num", 0)
        val errorNum = SPUtils.getInstance().get<Int>("answer_skin_error_num", 0)
        // The total goes up on every scored tap, right or wrong, which keeps right plus error
        // equal to the total used for the rate.
        SPUtils.getInstance().put("answer_skin_sum", sum + 1)
        //所选的字出现在每个成语中才算答对
        lastAnswerWrong = if (gameValueResult?.busData?.wordDetails!!.all { it.word!!.contains(data) }) 1 else 0
        // Wrong branch: bumps the error counter and colours only the tapped tile; the other three
        // keep their neutral look.
        if (lastAnswerWrong==0){
            SPUtils.getInstance().put("answer_skin_error_num", errorNum + 1)
            //答错了
            when(position){
                0 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer1).setBackgroundResource(R.drawable.bg_idiom_skin_main2_4)
                    requireView().findViewById<TextView>(R.id.tv1).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer1).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view1).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue1).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/cuo2.png",requireView().findViewById(R.id.iv_answer_statue1))
                }
                1 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer2).setBackgroundResource(R.drawable.bg_idiom_skin_main2_4)
                    requireView().findViewById<TextView>(R.id.tv2).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer2).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view2).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue2).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/cuo2.png",requireView().findViewById(R.id.iv_answer_statue2))
                }
                2 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer3).setBackgroundResource(R.drawable.bg_idiom_skin_main2_4)
                    requireView().findViewById<TextView>(R.id.tv3).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer3).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view3).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue3).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/cuo2.png",requireView().findViewById(R.id.iv_answer_statue3))
                }
                3 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer4).setBackgroundResource(R.drawable.bg_idiom_skin_main2_4)
                    requireView().findViewById<TextView>(R.id.tv4).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer4).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view4).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue4).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/cuo2.png",requireView().findViewById(R.id.iv_answer_statue4))
                }
            }

            // Only the wrong branch reports to StatisticsAgent; the right branch below has no
            // matching call.
            StatisticsAgent.onAnswerWrong()
            // Both branches queue the same reload, so the marked tile stays on screen for 1500 ms
            // before showGameValue resets the board.
            postDelayed(1500) { presenter?.loadGameValue() }
        }else{
            // Right branch: mirrors the wrong branch with the other tile background and mark
            // image.
            SPUtils.getInstance().put("answer_skin_right_num", rightNum + 1)
            //答对了
            when(position){
                0 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer1).setBackgroundResource(R.drawable.bg_idiom_skin_main2_3)
                    requireView().findViewById<TextView>(R.id.tv1).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer1).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view1).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue1).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/dui2.png",requireView().findViewById(R.id.iv_answer_statue1))
                }
                1 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer2).setBackgroundResource(R.drawable.bg_idiom_skin_main2_3)
                    requireView().findViewById<TextView>(R.id.tv2).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer2).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view2).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue2).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/dui2.png",requireView().findViewById(R.id.iv_answer_statue2))
                }
                2 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer3).setBackgroundResource(R.drawable.bg_idiom_skin_main2_3)
                    requireView().findViewById<TextView>(R.id.tv3).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer3).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view3).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue3).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/dui2.png",requireView().findViewById(R.id.iv_answer_statue3))
                }
                3 ->{
                    requireView().findViewById<LinearLayout>(R.id.ll_answer4).setBackgroundResource(R.drawable.bg_idiom_skin_main2_3)
                    requireView().findViewById<TextView>(R.id.tv4).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<TextView>(R.id.tv_answer4).setTextColor(Color.parseColor("#ffffff"))
                    requireView().findViewById<View>(R.id.view4).setBackgroundResource(R.drawable.bg_idiom_skin_main2_circle2)
                    requireView().findViewById<ImageView>(R.id.iv_answer_statue4).visibility = View.VISIBLE
                    GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/dui2.png",requireView().findViewById(R.id.iv_answer_statue4))
                }
            }
            // Same delayed reload as the wrong branch; showGameValue then clears answered so the
            // next question can be scored.
            postDelayed(1500) { presenter?.loadGameValue() }
        }



    }

    /**
     * 显示待选成语字
     */
    private fun showIdiomCharacters() {
        // Does nothing until a question has arrived, so calling it early leaves the title and
        // option views untouched.
        gameValueResult?.let {
            val word1 = it.busData.word?.word1
            val word2 = it.busData.word?.word2
            val option = it.busData.word?.option
            //'*' 表示待填的字
            if (word1!=null){
                // Only the first four characters are drawn, one per title slot; longer strings are
                // cut off by the else branch.
                for ((index, c) in word1.withIndex()) {
                    when (index) {
                        0 -> {
                            // A '*' slot shows the placeholder image and hides its text; any other
                            // character shows the frame image with the character in white on top.
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wh2.png",requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title1).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title1).setTextColor(Color.parseColor("#ffffff"))
                            }

                        }
                        1 -> {
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wh2.png",requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title2).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title2).setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                        2 -> {
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wh2.png",requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title3).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title3).setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                        3 -> {
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wh2.png",requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title4).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title4).setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                        else -> {
                        }
                    }
                }
            }else if (word2!=null){
                // Same per-slot drawing as the word1 loop above, used only when word1 is null.
                for ((index, c) in word2.withIndex()) {
                    when (index) {
                        0 -> {
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wh2.png",requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title1).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title1).setTextColor(Color.parseColor("#ffffff"))
                            }

                        }
                        1 -> {
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wh2.png",requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title2).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title2).setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                        2 -> {
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(), "http://images.example/files/20221008/wh2.png", requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(), "http://images.example/files/20221008/k2.png", requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title3).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title3).setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                        3 -> {
                            if (c == '*'){
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wh2.png",requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).visibility = View.GONE
                            }else{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).text = c.toString()
                                requireView().findViewById<TextView>(R.id.tv_title4).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_title4).setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

            // The comma-separated option string fills the four answer labels, whose text
            // checkAnswer later receives as the tapped candidate.
            if (option!=null){
                // Split without trimming, so "a,b,c,d" gives four labels; "a, b" would put " b"
                // with its leading space into the second label.
                val split = option.split(",")
                for ((index, s) in split.withIndex()) {
                    // Only indexes 0 to 3 are used and extra options are dropped; if fewer than
                    // four come back, the remaining labels keep their earlier text.
                    when(index){
                        0 ->{
                            requireView().findViewById<TextView>(R.id.tv_answer1).text = s
                        }
                        1 ->{
                            requireView().findViewById<TextView>(R.id.tv_answer2).text = s
                        }
                        2 ->{
                            requireView().findViewById<TextView>(R.id.tv_answer3).text = s
                        }
                        3 ->{
                            requireView().findViewById<TextView>(R.id.tv_answer4).text = s
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the whole loop: the first question is requested here, and every later one comes from
     * the delayed reloads or the next button.
     */
    override fun initData() {
        // The instance is not kept; presenter is non-null on the next line only if this
        // constructor hands itself back through setPresenter.
        GameValuePresenter(callback)
        presenter?.loadGameValue()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guess_idiom_skin_main2
    }

    /**
     * Starts statistics and loads the fixed background, button and empty-slot images once; the
     * title slots are redrawn per question in showIdiomCharacters.
     */
    override fun initView() {
        val activity:Activity = requireActivity()
        StatusBarUtils.transparencyBar(activity,false)
        StatisticsAgent.start()
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/bj2.png",requireView().findViewById(R.id.iv_bg1))
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/tg.png",requireView().findViewById(R.id.iv_next))
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/ck.png",requireView().findViewById(R.id.iv_watch))
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/wdzj.png",requireView().findViewById(R.id.iv_bg2))
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title1))
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title2))
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title3))
        GlideEngine.createGlideEngine().loadImage(requireContext(),"http://images.example/files/20221008/k2.png",requireView().findViewById(R.id.iv_title4))
    }

    /**
     * Pairs with onFragmentResume and initView so the statistics agent runs only while the
     * fragment is in the foreground.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()

        StatisticsAgent.stop()
    }

    /**
     * Restarts the agent stopped in onFragmentPause; the isViewDestroyed flag is only passed on to
     * the base class.
     */
    override fun onFragmentResume(isViewDestroyed: Boolean?) {
        super.onFragmentResume(isViewDestroyed)
        StatisticsAgent.start()
    }

    override fun initListener() {
        // goBack comes from BaseFragment; nothing here saves or stops anything before leaving.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {  goBack()    }
        // Each tile reads its label's current text at tap time, so it scores whatever
        // showIdiomCharacters last wrote there.
        requireView().findViewById<LinearLayout>(R.id.ll_answer1).setOnClickListener {  checkAnswer(requireView().findViewById<TextView>(R.id.tv_answer1).text.toString(),0) }
        requireView().findViewById<LinearLayout>(R.id.ll_answer2).setOnClickListener {  checkAnswer(requireView().findViewById<TextView>(R.id.tv_answer2).text.toString(),1)}
        requireView().findViewById<LinearLayout>(R.id.ll_answer3).setOnClickListener {  checkAnswer(requireView().findViewById<TextView>(R.id.tv_answer3).text.toString(),2)}
        requireView().findViewById<LinearLayout>(R.id.ll_answer4).setOnClickListener {  checkAnswer(requireView().findViewById<TextView>(R.id.tv_answer4).text.toString(),3)}
        // Skips straight to a new question without scoring or checking answered; showGameValue
        // then resets the board and the flag.
        requireView().findViewById<LinearLayout>(R.id.ll_next).setOnClickListener {  presenter?.loadGameValue()  }
        // Opens the idiom detail screen for the current question. It needs at least two entries in
        // wordDetails and a loaded question, since both reads use !! and index 0 and 1.
        requireView().findViewById<LinearLayout>(R.id.ll_watch_answer).setOnClickListener {
            var bundle = Bundle()
            bundle.apply {
                // The keys idiomDetail1 and idiomDetail2 are what the target screen must read to
                // find the two idioms.
                putParcelable("idiomDetail1",gameValueResult?.busData?.wordDetails!![0])
                putParcelable("idiomDetail2",gameValueResult?.busData?.wordDetails!![1])
            }
            // Navigates through ARouter by route path with the host Activity and
            // REQUEST_IDIOM_DETAIL, so any result comes back to that Activity under this code.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/moduleGameGuessIdiom/idiomInterpretationActivity").with(bundle).navigation(context as Activity, REQUEST_IDIOM_DETAIL)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the agent again on destroy, covering the case where the fragment is destroyed
        // without the pause callback having run.
        StatisticsAgent.stop()
    }

    /**
     * newInstance just calls the no-argument constructor; nothing is passed in as arguments.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(): GuessIdiomSkinMain2Fragment {
            return GuessIdiomSkinMain2Fragment()
        }

        /**
         * Request code 0x200, which is 512 in decimal, used when starting the idiom detail screen.
         */
        const val REQUEST_IDIOM_DETAIL = 0x200
    }

    override fun onClick(view: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
