/*
 * Runs a ten-question audio quiz round. A tap on fl_random runs a fixed-length matching phase that
 * shows a preset name and avatar, and then showQuestion repeatedly picks a random entry from
 * skin4_ring.json, plays its ring and starts a ten-second ticker. Each question ends either when
 * the ticker reaches 10, which reveals the right option, or when one of the three option panels is
 * tapped, which marks that panel right or wrong and adds 10 to score for a right one. The
 * countdownTimer field is the shared state: while it is live the question is open, and disposing
 * it is how every path closes a question. After the tenth question a win dialog is shown at a
 * score of 90 or more and a lose dialog otherwise, and closing either dialog finishes the
 * activity.
 */
package com.zaltavia.module_bells

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import app.bells.dialog.PkLoseDialog
import app.bells.dialog.PkWinDialog
import lib.media.player.AudioPlayer
import com.dinuscxj.progressbar.CircleProgressBar
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.UserBaseInfoRsp
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.extensions.postDelayed
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.module_bells.data.Skin4RingData
import com.zaltavia.utils.GsonUtil
import com.zaltavia.utils.StatusBarUtils
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.utils.file.AssetUtils
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.sp.SPUtils

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import java.util.concurrent.TimeUnit

import kotlin.random.Random

/**
 * Path under which the router opens this screen; callers must use this exact string.
 */
@Route(name = "PK", path = "/moduleCoreBells/Skin4BellsPkActivity")
class Skin4BellsPkActivity : BaseActivity() {

    /**
     * Ticker of the question on screen. While it is live the question is still open; when it is
     * null or disposed no answer is accepted, so each path that ends a question disposes it before
     * anything else.
     */
    private var countdownTimer: Disposable? = null
    /**
     * Option number, 1 to 3, that is correct for the current question, copied from its data entry;
     * the timeout reveal treats any value other than 1 or 2 as option 3.
     */
    var rightAnswer = 0
    /**
     * Set only by the option taps, just before it is compared with rightAnswer.
     */
    var selectedAnswer = 0
    /**
     * Counts the questions shown so far, including the one on screen, because showQuestion raises
     * it before the player can answer; the value 10 marks the last question and ends the round.
     */
    var questionCount = 0
    /**
     * Grows by 10 per right tap, so ten questions give at most 100; 90 or more, that is at most
     * one miss, wins.
     */
    var score = 0

    /**
     * No toolbar comes from the base class; iv_back closes the screen instead.
     */
    override fun enableToolbar(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_skin4_ring_pk

    /**
     * The Disposable of this request is not kept, so nothing in this class can cancel it.
     */
    @SuppressLint("CheckResult")
    override fun initData() {
        // The same param string is sent as the JSON body and is also the input of the md5 value
        // passed alongside it.
        val param = RetrofitManager.getInstance().getParams(null)
        val body: RequestBody = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType), param
        )
        // Hashes param followed by its decimal length; for example, a param of abc would be hashed
        // as abc3.
        val md5 = MD5Coder.encode(param + param.length)
        // Failures are ignored. On success it fills in the player's own name and avatar.
        RetrofitManager.getInstance().commonService.getUserBaseInfo(md5, body)
            .compose<RespDTO<UserBaseInfoRsp>>(RxAdapter.schedulersTransformer())
            .compose<RespDTO<UserBaseInfoRsp>>(RxAdapter.exceptionTransformer())
            .subscribe(object : Consumer<RespDTO<UserBaseInfoRsp>> {
                @Throws(Exception::class)
                override fun accept(userBaseInfoRspRespDTO: RespDTO<UserBaseInfoRsp>) {
                    (findViewById<View?>(R.id.tv_name) as TextView).text =
                        userBaseInfoRspRespDTO.data.busData.nickname
                    GlideEngine.createGlideEngine().loadImage(
                        this@Skin4BellsPkActivity,
                        userBaseInfoRspRespDTO.data.busData.headimgurl,
                        findViewById<View?>(R.id.iv_head) as CircleImageView?
                    )
                }
            }, Consumer<Throwable> { })
    }

    /**
     * Wires the back button and the matching button; the option panels are wired later, by
     * showQuestion.
     */
    override fun initListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.fl_random).setOnClickListener(View.OnClickListener {
            // Disabled right away so that a second tap cannot start another matching sequence and
            // a second chain of questions.
            findViewById<View>(R.id.fl_random).isEnabled = false
            findViewById<TextView>(R.id.tv_random).text = "匹配中 1s..."
            // Timeline from the tap: after 1000 ms the match is shown, after 2000 ms the status
            // text changes once more, and after 3000 ms the answer panel opens and the first
            // question starts; both inner delays are counted from this block.
            postDelayed(1000L) {
                findViewById<TextView>(R.id.tv_random).text = "匹配成功，2s后开始答题"
                // A fixed name and image fill tv_name1 and iv_head1; nothing in this class changes
                // them later.
                findViewById<TextView>(R.id.tv_name1).text = "AU3578"
                GlideEngine.createGlideEngine().loadImage(
                    this, "http://cdn.example/files/1009/36b3d0527533823901516af6.png",
                    findViewById<View?>(R.id.iv_head1) as CircleImageView?
                )
                findViewById<TextView>(R.id.tv_random_icon).visibility = View.GONE
                // tv_sum2 starts at 0 and is later set by the question flow to 10 per finished
                // question.
                findViewById<TextView>(R.id.tv_sum2).text = "0"
                postDelayed(1000L) {
                    findViewById<TextView>(R.id.tv_random).text = "匹配成功，1s后开始答题"
                }
                postDelayed(2000L) {
                    findViewById<View>(R.id.fl_random).visibility = View.GONE
                    findViewById<View>(R.id.ll_answer).visibility = View.VISIBLE
                    // A maximum of 10 matches the ten one-second ticks that each question runs, so
                    // the bar is full exactly when time is up.
                    findViewById<CircleProgressBar>(R.id.progress).max = 10
                    findViewById<CircleProgressBar>(R.id.progress).progress = 0
                    showQuestion()
                }
            }
        })
    }

    /**
     * Zeroes the counters so that a round always starts from question 0 and score 0, then sets a
     * transparent status bar and loads the fixed background, option and matching images.
     */
    override fun initView() {
        questionCount = 0
        score = 0
        StatusBarUtils.transparencyBar(this, true)
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/xpf/2-PK.png",
            findViewById<View?>(R.id.iv_bg) as ImageView?
        )
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/xpf/2-pkxzk1.png",
            findViewById<View?>(R.id.iv_answer1) as ImageView?
        )
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/xpf/2-pkxzk1.png",
            findViewById<View?>(R.id.iv_answer2) as ImageView?
        )
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/xpf/2-pkxzk1.png",
            findViewById<View?>(R.id.iv_answer3) as ImageView?
        )
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/20221118.png",
            findViewById<View?>(R.id.iv_random) as ImageView?
        )
    }

    // Shows a random question, plays its ring and starts a 10-second countdown
    private fun showQuestion() {
        // Reads and parses the asset list again for every question; an empty list would make
        // random() below throw NoSuchElementException.
        val skin4Data = GsonUtil.GsonToList(
            AssetUtils.getJson("skin4_ring.json"),
            Skin4RingData::class.java
        )
        // Each draw is independent, so a question can repeat within a round; with 25 entries, for
        // example, the index is 0 to 24.
        val question: Int = (0 until skin4Data.size).random(Random)
        // Raised before the views change, so a tap or a timeout on this question already sees its
        // own number, for example 10 on the last one.
        questionCount++
        rightAnswer = skin4Data.get(question).right
        // The option texts fill the three panels in order, matching rightAnswer values 1, 2 and 3.
        findViewById<TextView>(R.id.tv_answer1).text = skin4Data.get(question).answer1
        findViewById<TextView>(R.id.tv_answer2).text = skin4Data.get(question).answer2
        findViewById<TextView>(R.id.tv_answer3).text = skin4Data.get(question).answer3

        // Restores the default background of all three panels, undoing the right or wrong image
        // left by the previous question.
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/xpf/2-pkxzk1.png",
            findViewById<View?>(R.id.iv_answer1) as ImageView?
        )
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/xpf/2-pkxzk1.png",
            findViewById<View?>(R.id.iv_answer2) as ImageView?
        )
        GlideEngine.createGlideEngine().loadImage(
            this, "http://cdn.example/files/platform/xpf/2-pkxzk1.png",
            findViewById<View?>(R.id.iv_answer3) as ImageView?
        )
        // Hides every right and error marker so that only this question's result will show.
        findViewById<ImageView>(R.id.iv_right1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_error1).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_right2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_error2).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_right3).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_error3).visibility = View.GONE
        // Playback of the entry's ring starts with a fresh PlayLogger that only logs error, stop
        // and completion; the countdown starts independently of when or whether the audio begins.
        AudioPlayer.getInstance().play(getContext(), Uri.parse(skin4Data.get(question).ring), PlayLogger())
        // Resets the bar and the countdown text to a full 10 seconds before the ticker begins.
        findViewById<CircleProgressBar>(R.id.progress).progress = 0
        findViewById<TextView>(R.id.tv_count_down).text = "10"
        findViewById<View>(R.id.tv_count_down).visibility = View.VISIBLE
        // Stops any ticker that is still running so that two tickers never count down the same
        // question at once.
        if (null != countdownTimer && !countdownTimer!!.isDisposed) {
            countdownTimer?.dispose()
        }
        // Counts the ticks of this question's ticker; it is local to each call, so every question
        // counts from 0 regardless of earlier ones.
        var i = 0
        // Emits once a second, starting one second after subscribe, and delivers the ticks on the
        // main thread so the views below can be touched; the handle is stored before the first
        // tick, so the dispose inside the handler reaches this ticker.
        countdownTimer = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Tick 1 shows 9 and fills 1 of 10; tick 10 ends the question, after which the
                // lines at the end of this block still show 0 and a full bar.
                i++
                if (i == 10) {
                    // Disposing here stops further ticks and also closes the question for the
                    // option taps, which return on a disposed ticker.
                    countdownTimer?.dispose()
                    // Timeout on the last question: reveal the answer and show the final dialog
                    // without adding to score.
                    if (questionCount == 10) {
                        // The right option gets the highlight image and its check mark; no choice
                        // of the player is shown, because none was made.
                        if (rightAnswer == 1) {
                            GlideEngine.createGlideEngine().loadImage(
                                this,
                                "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                                findViewById<View?>(R.id.iv_answer1) as ImageView?
                            )
                            findViewById<ImageView>(R.id.iv_right1).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_error1).visibility = View.GONE
                        } else if (rightAnswer == 2) {
                            GlideEngine.createGlideEngine().loadImage(
                                this,
                                "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                                findViewById<View?>(R.id.iv_answer2) as ImageView?
                            )
                            findViewById<ImageView>(R.id.iv_right2).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_error2).visibility = View.GONE
                        } else {
                            GlideEngine.createGlideEngine().loadImage(
                                this,
                                "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                                findViewById<View?>(R.id.iv_answer3) as ImageView?
                            )
                            findViewById<ImageView>(R.id.iv_right3).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_error3).visibility = View.GONE
                        }
                        // Same threshold as the tap paths: 90 or more wins, for example nine right
                        // answers out of ten give 90.
                        if (score >= 90) {
                            PkWinDialog().show(
                                this,
                                object : PkWinDialog.PkWinDialogListener {
                                    override fun close() {
                                        finish()
                                    }
                                })
                        } else {
                            PkLoseDialog().show(
                                this,
                                object : PkLoseDialog.PkLoseDialogListener {
                                    override fun close() {
                                        finish()
                                    }
                                })
                        }
                    } else {
                        // A timeout on an earlier question reveals the right option and moves on
                        // without changing score.
                        if (rightAnswer == 1) {
                            GlideEngine.createGlideEngine().loadImage(
                                this,
                                "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                                findViewById<View?>(R.id.iv_answer1) as ImageView?
                            )
                            findViewById<ImageView>(R.id.iv_right1).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_error1).visibility = View.GONE
                        } else if (rightAnswer == 2) {
                            GlideEngine.createGlideEngine().loadImage(
                                this,
                                "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                                findViewById<View?>(R.id.iv_answer2) as ImageView?
                            )
                            findViewById<ImageView>(R.id.iv_right2).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_error2).visibility = View.GONE
                        } else {
                            GlideEngine.createGlideEngine().loadImage(
                                this,
                                "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                                findViewById<View?>(R.id.iv_answer3) as ImageView?
                            )
                            findViewById<ImageView>(R.id.iv_right3).visibility = View.VISIBLE
                            findViewById<ImageView>(R.id.iv_error3).visibility = View.GONE
                        }
                        // tv_sum2 becomes ten times the number of questions done, for example 30
                        // after the third, whatever the player chose.
                        if (questionCount < 10)
                            findViewById<TextView>(R.id.tv_sum2).text = "${questionCount * 10}"
                        // The next question follows 1 second after a timeout, against 1.5 seconds
                        // after a tap.
                        postDelayed(1000L) {
                            showQuestion()
                        }
                    }
                }
                findViewById<CircleProgressBar>(R.id.progress).progress = i
                findViewById<TextView>(R.id.tv_count_down).text = "${10 - i}"
            }
            .doOnComplete(CompleteLogger)
            .doOnError(ErrorLogger).subscribe()


        // The option panels are rebound on every question, and setOnClickListener replaces the
        // earlier listener, so only one handler per panel is active; in the guard below, a null
        // ticker also counts as closed, since null != false.
        findViewById<View>(R.id.fl_answer1).setOnClickListener {
            // A disposed ticker means this question is already settled.
            if (countdownTimer?.isDisposed != false) return@setOnClickListener
            // Disposed before any view change so that the tick handler cannot also settle this
            // question and advance a second time.
            countdownTimer?.dispose()
            selectedAnswer = 1
            // Right: highlight this panel, add 10, raise the stored right-answer count and update
            // tv_sum1.
            if (selectedAnswer == rightAnswer) {
                GlideEngine.createGlideEngine().loadImage(
                    this, "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                    findViewById<View?>(R.id.iv_answer1) as ImageView?
                )
                findViewById<ImageView>(R.id.iv_right1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_error1).visibility = View.GONE
                score += 10
                countRight()
                findViewById<TextView>(R.id.tv_sum1).text = "$score"
                // On the last question the audio is stopped and the round ends with the win or
                // lose dialog; closing either dialog finishes the activity.
                if (questionCount == 10) {
                    AudioPlayer.getInstance().stop()
                    if (score >= 90) {
                        PkWinDialog().show(
                            this,
                            object : PkWinDialog.PkWinDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    } else {
                        PkLoseDialog().show(
                            this,
                            object : PkLoseDialog.PkLoseDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    }
                } else {
                    // Otherwise tv_sum2 moves to questionCount * 10, for example 40 after the
                    // fourth question, and the next question starts after 1.5 seconds.
                    if (questionCount < 10)
                        findViewById<TextView>(R.id.tv_sum2).text = "${questionCount * 10}"
                    postDelayed(1500L) {
                        showQuestion()
                    }
                }
            } else {
                // Wrong: only the tapped panel gets the error image and mark; the right option
                // stays hidden and score is unchanged.
                GlideEngine.createGlideEngine().loadImage(
                    this, "http://cdn.example/files/platform/xpf/2-pkxzk3.png",
                    findViewById<View?>(R.id.iv_answer1) as ImageView?
                )
                findViewById<ImageView>(R.id.iv_right1).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_error1).visibility = View.VISIBLE
                // The last-question check repeats here because a wrong answer on question 10 still
                // ends the round, scored by the points already earned.
                if (questionCount == 10) {
                    AudioPlayer.getInstance().stop()
                    if (score >= 90) {
                        PkWinDialog().show(
                            this,
                            object : PkWinDialog.PkWinDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    } else {
                        PkLoseDialog().show(
                            this,
                            object : PkLoseDialog.PkLoseDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    }
                } else {
                    if (questionCount < 10)
                        findViewById<TextView>(R.id.tv_sum2).text = "${questionCount * 10}"
                    postDelayed(1500L) {
                        showQuestion()
                    }
                }
            }
        }


        // Same flow as the first panel, with option number 2 and the panel 2 views.
        findViewById<View>(R.id.fl_answer2).setOnClickListener {
            if (countdownTimer?.isDisposed != false) return@setOnClickListener
            countdownTimer?.dispose()
            selectedAnswer = 2
            if (selectedAnswer == rightAnswer) {
                GlideEngine.createGlideEngine().loadImage(
                    this, "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                    findViewById<View?>(R.id.iv_answer2) as ImageView?
                )
                findViewById<ImageView>(R.id.iv_right2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_error2).visibility = View.GONE
                score += 10
                countRight()
                findViewById<TextView>(R.id.tv_sum1).text = "$score"
                if (questionCount == 10) {
                    AudioPlayer.getInstance().stop()
                    if (score >= 90) {
                        PkWinDialog().show(
                            this,
                            object : PkWinDialog.PkWinDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    } else {
                        PkLoseDialog().show(
                            this,
                            object : PkLoseDialog.PkLoseDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    }
                } else {
                    if (questionCount < 10)
                        findViewById<TextView>(R.id.tv_sum2).text = "${questionCount * 10}"
                    postDelayed(1500L) {
                        showQuestion()
                    }
                }
            } else {
                GlideEngine.createGlideEngine().loadImage(
                    this, "http://cdn.example/files/platform/xpf/2-pkxzk3.png",
                    findViewById<View?>(R.id.iv_answer2) as ImageView?
                )
                findViewById<ImageView>(R.id.iv_right2).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_error2).visibility = View.VISIBLE
                if (questionCount == 10) {
                    AudioPlayer.getInstance().stop()
                    if (score >= 90) {
                        PkWinDialog().show(
                            this,
                            object : PkWinDialog.PkWinDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    } else {
                        PkLoseDialog().show(
                            this,
                            object : PkLoseDialog.PkLoseDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    }
                } else {
                    if (questionCount < 10)
                        findViewById<TextView>(R.id.tv_sum2).text = "${questionCount * 10}"
                    postDelayed(1500L) {
                        showQuestion()
                    }
                }
            }
        }


        // Same flow as the first panel, with option number 3 and the panel 3 views.
        findViewById<View>(R.id.fl_answer3).setOnClickListener {
            if (countdownTimer?.isDisposed != false) return@setOnClickListener
            countdownTimer?.dispose()
            selectedAnswer = 3
            if (selectedAnswer == rightAnswer) {
                GlideEngine.createGlideEngine().loadImage(
                    this, "http://cdn.example/files/platform/xpf/2-pkxzk2.png",
                    findViewById<View?>(R.id.iv_answer3) as ImageView?
                )
                findViewById<ImageView>(R.id.iv_right3).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_error3).visibility = View.GONE
                score += 10
                countRight()
                findViewById<TextView>(R.id.tv_sum1).text = "$score"
                if (questionCount == 10) {
                    AudioPlayer.getInstance().stop()
                    if (score >= 90) {
                        PkWinDialog().show(
                            this,
                            object : PkWinDialog.PkWinDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    } else {
                        PkLoseDialog().show(
                            this,
                            object : PkLoseDialog.PkLoseDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    }
                } else {
                    if (questionCount < 10)
                        findViewById<TextView>(R.id.tv_sum2).text = "${questionCount * 10}"
                    postDelayed(1500L) {
                        showQuestion()
                    }
                }
            } else {
                GlideEngine.createGlideEngine().loadImage(
                    this, "http://cdn.example/files/platform/xpf/2-pkxzk3.png",
                    findViewById<View?>(R.id.iv_answer3) as ImageView?
                )
                findViewById<ImageView>(R.id.iv_right3).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_error3).visibility = View.VISIBLE
                if (questionCount == 10) {
                    AudioPlayer.getInstance().stop()
                    if (score >= 90) {
                        PkWinDialog().show(
                            this,
                            object : PkWinDialog.PkWinDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    } else {
                        PkLoseDialog().show(
                            this,
                            object : PkLoseDialog.PkLoseDialogListener {
                                override fun close() {
                                    finish()
                                }
                            })
                    }
                } else {
                    if (questionCount < 10)
                        findViewById<TextView>(R.id.tv_sum2).text = "${questionCount * 10}"
                    postDelayed(1500L) {
                        showQuestion()
                    }
                }
            }
        }

    }

    // The challenge screen reads its progress from skin4_ring_right_gradle, which nothing wrote: each right
    // answer now counts there.
    private fun countRight() =
        SPUtils.getInstance().put("skin4_ring_right_gradle", SPUtils.getInstance()["skin4_ring_right_gradle", 0] + 1)

    /**
     * Ends the audio and the ticker only when the activity is finishing; a pause without finishing
     * leaves the ticker running, so the countdown goes on in the background.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            AudioPlayer.getInstance().stop()
            countdownTimer?.dispose()
        }
    }

    /**
     * Stops the shared player and the ticker in every case; onPause may already have done both
     * when the activity is finishing.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioPlayer.getInstance().stop()
        countdownTimer?.dispose()
    }

}
