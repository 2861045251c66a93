/*
 * Runs a four-tile idiom puzzle screen: a presenter sends puzzle data to the callback object,
 * which stores it and redraws the tiles, and each tap on one of the four answer frames is checked
 * against that data. Data and control move from loadData to presenter.loadGameValue, then to
 * callback.showGameValue, resetViews and showWordTiles, and after each answer a delayed
 * loadGameValue starts the cycle again. gameResult, slotIndex and answered are shared by the
 * callback, the drawing methods and checkAnswer, so showWordTiles must run before an answer is
 * checked for slotIndex to point at the current blank. Statistics tracking starts in initView and
 * onLazyLoad and stops in onFragmentPause and onDestroy.
 */
package com.zaltavia.game_guess_idiom.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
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

import app.route.ActivityLauncher
import app.core.base.common.util.StatisticsAgent

import guess.idiom.game.GameValueContract
import guess.idiom.game.GameValuePresenter

/**
 * Shows the puzzle UI from R.layout.fragment_guess_idiom_skin_main; taps are handled by the
 * listeners attached in initListener, not by the fragment's own onClick.
 */
class GuessIdiomSkinMainFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val MAX_ANSWER_SIZE = 512

        /**
         * Takes no arguments and puts nothing in a bundle; all puzzle state arrives from the
         * presenter after loadData.
         */
        @JvmStatic
        fun newInstance() = GuessIdiomSkinMainFragment()
    }

    /**
     * Receives the presenter's results. showGameValue touches views through requireView, so it
     * must be called on the main thread and only while the fragment's view exists, since
     * requireView throws IllegalStateException once the view is gone.
     */
    private val callback: GameValueContract.GameView = object : GameValueContract.GameView {
        override fun showGameFinish(mGaneVakueFinishResult: GaneValueFinishResult) {

        }

        @SuppressLint("SetTextI18n")
        override fun showGameInit(mGameValueInitResult: GameValueInitResult) {
            busData=mGameValueInitResult.busData

        }

        override fun showGameValue(mGameValueResult: GameValueResult) {
            // A response that arrives after the view is destroyed makes this call throw.
            val requireView = requireView()
            val loadingView: FrameLayout = requireView.findViewById(R.id.loading_view)
            loadingView.visibility = View.GONE
            // Order matters here: gameResult is replaced before resetViews because showWordTiles
            // reads it to draw the tiles, and answered is cleared so the new puzzle accepts one
            // tap.
            gameResult = mGameValueResult
            answered = false
            resetViews()
        }

        override fun onGameFinishError(msg: String?) {
            // Shows a fixed message whatever msg contains.
            ToastUtil.showToast("网络异常")
        }

        override fun onGameInitError(msg: String?) {
            // Unlike onGameFinishError, this passes the presenter's message straight to the toast
            // and leaves answered unchanged.
            ToastUtil.showToast(msg)
        }

        override fun onGameValueError(msg: String?) {
            // Clearing answered re-enables the answer frames after a failed load; gameResult is
            // not replaced, so the next tap is checked against the same puzzle that is still on
            // screen.
            answered = false
            ToastUtil.showToast(msg)
        }

        override fun setPresenter(mPresenter: GameValueContract.GamePresenter) {
            // The only place presenter is assigned, so loadData's loadGameValue call and the
            // delayed reloads in checkAnswer reach a presenter only after this has run.
            presenter = mPresenter
        }

    }

    /**
     * Outcome of the last checkAnswer: 1 when every word detail contains the tapped text, 0
     * otherwise. It starts at 1 and is read only inside checkAnswer.
     */
    private var resultFlag = 1
    private var presenter: GameValueContract.GamePresenter? = null
    /**
     * Current puzzle; while it is null, showWordTiles draws nothing and checkAnswer returns at
     * once.
     */
    private var gameResult: GameValueResult? = null
    private var busData: GameValueInitResult.BusData? = null
    private var finishResult :GaneValueFinishResult? = null
    /**
     * Returns all four tiles to their neutral look: white text, hidden status icons and the
     * default tile image. Then showWordTiles fills in the characters and the blank for the current
     * puzzle.
     */
    private fun resetViews() {
        requireView().findViewById<TextView>(R.id.tv_title1).setTextColor(Color.parseColor("#ffffff"))
        requireView().findViewById<TextView>(R.id.tv_title2).setTextColor(Color.parseColor("#ffffff"))
        requireView().findViewById<TextView>(R.id.tv_title3).setTextColor(Color.parseColor("#ffffff"))
        requireView().findViewById<TextView>(R.id.tv_title4).setTextColor(Color.parseColor("#ffffff"))


        // The status icons are made visible only by checkAnswer and hidden only here, so skipping
        // this step would leave the previous answer's mark on screen.
        requireView().findViewById<ImageView>(R.id.iv_title_statue1).visibility=View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_title_statue2).visibility=View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_title_statue3).visibility=View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_title_statue4).visibility=View.INVISIBLE

        // showWordTiles loads this same image again for each non-blank position; loading it here
        // also covers positions past the end of a puzzle string shorter than four characters.
        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title1))
        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title2))
        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title3))
        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title4))

        showWordTiles()
    }

    /**
     * Position (0 to 3) of the blank tile, written by showWordTiles and read by checkAnswer to
     * choose which tile to mark. If a puzzle string has several '*' characters, the last one wins;
     * if it has none, the value from the previous puzzle stays.
     */
    var slotIndex = 0

    private var answered = false // a tap inside the 1500 ms window queued another reload

    /**
     * Marks the blank tile with the tapped option, then schedules the next puzzle. answered limits
     * each puzzle to one tap: it is set here before any drawing and cleared only by showGameValue
     * or onGameValueError, so later taps return at once. If no puzzle or no wordDetails is loaded,
     * the method returns without setting answered.
     */
    private fun checkAnswer(answer: String) {
        if (answered) return
        val wordDetails = gameResult?.busData?.wordDetails ?: return
        answered = true
        //判断正确
        resultFlag = wordDetails.run {
            forEach {
                if (!it.word!!.contains(answer)) {
                    return@run 0
                }
            }
            return@run 1
        }
        if (resultFlag == 0) {
            // A slotIndex outside 0..3 matches no branch, so no tile is marked, but the reload
            // below is still scheduled.
            when(slotIndex){
                0->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo1.png", requireView().findViewById(R.id.iv_title1))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo2.png", requireView().findViewById(R.id.iv_title_statue1))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue1).visibility=View.VISIBLE
                    // showWordTiles hid the blank tile's text with GONE, so it is made visible
                    // again here to show the tapped option in this branch's color.
                    requireView().findViewById<TextView>(R.id.tv_title1).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#F08516"))
                    }
                }
                1->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo1.png", requireView().findViewById(R.id.iv_title2))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo2.png", requireView().findViewById(R.id.iv_title_statue2))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue2).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title2).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#F08516"))
                    }
                }
                2->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo1.png", requireView().findViewById(R.id.iv_title3))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo2.png", requireView().findViewById(R.id.iv_title_statue3))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue3).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title3).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#F08516"))
                    }
                }
                3->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo1.png", requireView().findViewById(R.id.iv_title4))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/cuo2.png", requireView().findViewById(R.id.iv_title_statue4))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue4).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title4).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#F08516"))
                    }
                }
            }
            // Only the branch for resultFlag 0 reports to StatisticsAgent; the other branch draws
            // and reloads without it.
            StatisticsAgent.onWrongAnswer()
            // The mark stays on screen for 1500 ms before the next puzzle is requested.
            postDelayed(1500) {
                presenter?.loadGameValue()
            }
        } else {
            // Draws the same four-way tile marking as the branch above, with its own image pair
            // and text color.
            when(slotIndex){
                0->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui1.png", requireView().findViewById(R.id.iv_title1))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui2.png", requireView().findViewById(R.id.iv_title_statue1))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue1).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title1).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#40BD58"))
                    }
                }
                1->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui1.png", requireView().findViewById(R.id.iv_title2))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui2.png", requireView().findViewById(R.id.iv_title_statue2))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue2).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title2).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#40BD58"))
                    }
                }
                2->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui1.png", requireView().findViewById(R.id.iv_title3))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui2.png", requireView().findViewById(R.id.iv_title_statue3))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue3).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title3).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#40BD58"))
                    }
                }
                3->{
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui1.png", requireView().findViewById(R.id.iv_title4))
                    GlideEngine.createGlideEngine().loadImage(requireContext(),
                        "http://img.host.example/files/20221008/dui2.png", requireView().findViewById(R.id.iv_title_statue4))
                    requireView().findViewById<ImageView>(R.id.iv_title_statue4).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_title4).run {
                        visibility=View.VISIBLE
                        text=answer
                        setTextColor(Color.parseColor("#40BD58"))
                    }
                }
            }
            // Same 1500 ms delay as the other branch. The block reads the presenter field when it
            // runs, so the reload is skipped if presenter is still null at that moment.
            postDelayed(1500) {
                presenter?.loadGameValue()
            }
        }
    }

    /**
     * 文字组成图块
     */
    private fun showWordTiles() {
        // Draws the puzzle from gameResult, using word1 first and word2 only when word1 is null.
        // Each character maps to tiles 0 to 3: '*' marks the blank, which gets the blank-tile
        // image and hidden text, and every other character is shown in white on the default image.
        // Characters past index 3 are ignored. Example: "AB*D" puts A, B and D on the first,
        // second and fourth tiles, blanks the third and sets slotIndex to 2.
        if (gameResult != null) {
            // Once gameResult exists, busData is asserted non-null, so a result without busData
            // throws NullPointerException here.
            val partCode = gameResult!!.busData!!.word?.word1
            val partHint = gameResult!!.busData!!.word?.word2
            val options = gameResult!!.busData!!.word?.option
            if (partCode != null) {
                // forEachIndexed supplies the character's position, and that position picks the
                // tile.
                partCode.forEachIndexed { index, char ->
                    if (char == '*') {
                        //slot
                        slotIndex=index
                        when(index){
                            0->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).run {
                                    // The blank's text is hidden with GONE; checkAnswer later
                                    // shows the tapped option in this text view.
                                    visibility=View.GONE
                                }
                            }
                            1->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).run {
                                    visibility=View.GONE
                                }
                            }
                            2->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).run {
                                    visibility=View.GONE
                                }
                            }
                            3->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).run {
                                    visibility=View.GONE
                                }
                            }
                        }
                    } else {
                        when(index){
                            0->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).run {
                                    // The text color is set back to white because checkAnswer may
                                    // have recolored this tile for the previous puzzle.
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                            1->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).run {
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                            2->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).run {
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                            3->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).run {
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                        }
                    }
                }
            }else{
                // Draws exactly as the word1 loop does. If word2 is also null, no tiles are drawn
                // and slotIndex keeps its old value.
                partHint?.forEachIndexed { index, char ->
                    if (char == '*') {
                        //slot
                        slotIndex=index
                        when(index){
                            0->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).run {
                                    visibility=View.GONE
                                }
                            }
                            1->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).run {
                                    visibility=View.GONE
                                }
                            }
                            2->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).run {
                                    visibility=View.GONE
                                }
                            }
                            3->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/wh1.png", requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).run {
                                    visibility=View.GONE
                                }
                            }
                        }
                    } else {
                        when(index){
                            0->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title1))
                                requireView().findViewById<TextView>(R.id.tv_title1).run {
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                            1->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title2))
                                requireView().findViewById<TextView>(R.id.tv_title2).run {
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                            2->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title3))
                                requireView().findViewById<TextView>(R.id.tv_title3).run {
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                            3->{
                                GlideEngine.createGlideEngine().loadImage(requireContext(),
                                    "http://img.host.example/files/20221008/ys1.png", requireView().findViewById(R.id.iv_title4))
                                requireView().findViewById<TextView>(R.id.tv_title4).run {
                                    text=char.toString()
                                    visibility=View.VISIBLE
                                    setTextColor(Color.parseColor("#ffffff"))
                                }
                            }
                        }
                    }
                }
            }

            // options is a comma-separated list: the first four items go to tv_answer1..4 in
            // order, and any extra items are dropped. With fewer than four items, the remaining
            // labels keep their previous text; for example "A,B,C" fills three labels and leaves
            // tv_answer4 unchanged. Nothing is trimmed, so a space after a comma becomes part of
            // the option and of the text that checkAnswer compares.
            options?.split(",")?.forEachIndexed { index, answer ->
                when (index) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.tv_answer1).run {
                            text=answer
                        }
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.tv_answer2).run {
                            text=answer
                        }
                    }
                    2 -> {
                        requireView().findViewById<TextView>(R.id.tv_answer3).run {
                            text=answer
                        }
                    }
                    3 -> {
                        requireView().findViewById<TextView>(R.id.tv_answer4).run {
                            text=answer
                        }
                    }
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guess_idiom_skin_main
    }

    /**
     * Paired with the StatisticsAgent.start calls in onLazyLoad and initView.
     */
    override fun onFragmentPause() {
        super.onFragmentPause()
        StatisticsAgent.stop()
    }

    override fun onLazyLoad(isViewDestroyed: Boolean?) {
        super.onLazyLoad(isViewDestroyed)
        StatisticsAgent.start()
        // Reads the is_recommend1 preference with a default of true and casts the value to
        // Boolean; a stored value of another type makes the cast throw ClassCastException.
        val firstEntrance = SPUtils.getInstance().get("is_recommend1", true) as Boolean
        if (firstEntrance) {
            requireView().findViewById<TextView>(R.id.tv_recommend).text="推荐玩法"
        } else {
            requireView().findViewById<TextView>(R.id.tv_recommend).text=""
        }
    }

    /**
     * presenter is assigned only in callback.setPresenter, so the safe call below asks for the
     * first puzzle only if constructing GameValuePresenter leads to that call. The puzzle then
     * arrives in showGameValue.
     */
    override fun loadData() {
        GameValuePresenter(callback)
        presenter?.loadGameValue()
    }

    /**
     * Stateless singleton listeners that capture no fragment reference; each one only navigates to
     * a fixed route.
     */
    private object OpenMain2Listener : View.OnClickListener {
        override fun onClick(view: View) {
            ActivityLauncher.navigate("/moduleGameGuessIdiom/GuessIdiomSKinMain2Activity")
        }
    }

    private object OpenMain3Listener : View.OnClickListener {
        override fun onClick(view: View) {
            ActivityLauncher.navigate("/moduleGameGuessIdiom/GuessIdiomSKinMain3Activity")
        }
    }

    /**
     * iv_icon1 opens the Main3 route and iv_icon2 the Main2 route. Each answer frame reads its
     * label's text at tap time, so it checks whatever showWordTiles last wrote into that label.
     */
    override fun initListener() {
        requireView().findViewById<ImageView>(R.id.iv_icon1).setOnClickListener(OpenMain3Listener)
        requireView().findViewById<ImageView>(R.id.iv_icon2).setOnClickListener(OpenMain2Listener)
        requireView().findViewById<FrameLayout>(R.id.fl_answer1).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val answer = requireView().findViewById<TextView>(R.id.tv_answer1)
                checkAnswer(answer.text.toString())
            }

        })
        requireView().findViewById<FrameLayout>(R.id.fl_answer2).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val answer = requireView().findViewById<TextView>(R.id.tv_answer2)
                checkAnswer(answer.text.toString())
            }

        })
        requireView().findViewById<FrameLayout>(R.id.fl_answer3).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val answer = requireView().findViewById<TextView>(R.id.tv_answer3)
                checkAnswer(answer.text.toString())
            }

        })
        requireView().findViewById<FrameLayout>(R.id.fl_answer4).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val answer = requireView().findViewById<TextView>(R.id.tv_answer4)
                checkAnswer(answer.text.toString())
            }

        })
    }

    /**
     * Sets up the images that stay the same between puzzles; the tile and answer texts are drawn
     * later by showWordTiles once data arrives. Two backgrounds are loaded through Glide directly
     * and the rest through GlideEngine.
     */
    override fun initView() {
        StatusBarUtils.transparencyBar(requireActivity(), false)
        StatisticsAgent.start()
        GlideEngine.createGlideEngine().loadImage(requireContext(),
        "http://img.host.example/files/20221008/bj.png", requireView().findViewById(R.id.iv_bg1))
        Glide.with(requireContext()).load("http://img.host.example/files/20221008/sjtk.png").into(requireView().findViewById(R.id.iv_bg2))
        Glide.with(requireContext()).load("http://img.host.example/files/20221008/ddph.png").into(requireView().findViewById(R.id.iv_bg3))

        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/cyjl.png", requireView().findViewById(R.id.iv_icon1))

        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/cytk.png", requireView().findViewById(R.id.iv_icon2))

        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/da.png", requireView().findViewById(R.id.iv_answer1))
        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/da.png", requireView().findViewById(R.id.iv_answer2))
        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/da.png", requireView().findViewById(R.id.iv_answer3))
        GlideEngine.createGlideEngine().loadImage(requireContext(),
            "http://img.host.example/files/20221008/da.png", requireView().findViewById(R.id.iv_answer4))
    }

    /**
     * Stops statistics tracking as well, in case the fragment is destroyed without the pause path
     * having run.
     */
    override fun onDestroy() {
        super.onDestroy()
        StatisticsAgent.stop()
    }

    private fun resetState() {
    }

    override fun onClick(view: View) {
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

}
