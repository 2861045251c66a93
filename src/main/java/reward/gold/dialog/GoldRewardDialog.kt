/*
 * Shows a full-screen, non-cancelable reward dialog with the awarded amount, an optional
 * double-reward section and a progress bar from the current amount toward the next whole unit. The
 * nested Builder writes settings straight into one dialog instance, and build() then binds clicks
 * and fills the views, so amounts and flags must be set before build(). Showing plays a coin sound
 * unless it is disabled. Dismissing removes two views from the activity's decor view and then
 * notifies the Listener.
 */
package reward.gold.dialog

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.zaltavia.module_ggl.R
import com.zaltavia.module_ggl.data.AdInfo
import com.zaltavia.module_ggl.view.ImagePressView
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.sp.SPUtils

import app.modules.reward.util.money.MoneyFormatter

import java.util.Random

class GoldRewardDialog(val activity: Activity) : Dialog(activity, R.style.money_sdk_no_dim_dialog) {

    private var listener: Listener? = null
    val tag: String = GoldRewardDialog::class.java.simpleName
    private var contentView: View?
    private var containerView: View? = null
    private var animationView: LottieAnimationView? = null
    private var placeholderView: View? = null
    private var adInfo: AdInfo? = null
    private var adId: String? = null
    private var showDouble = false
    private var show = false
    private var text: String? = null
    private var autoLoadAd = false
    private var awardAmount = 0
    private var currentAmount = 0
    private var playSoundEnabled = true
    /**
     * Set once the double-reward button is tapped; after that the continue button closes without
     * touching the skip counter.
     */
    private var doubleRewardClicked = false

    private val random = Random()
    private val animFolders = arrayOf(
        "dialog_ad_anim_01",
        "dialog_ad_anim_02",
        "dialog_ad_anim_03"
    )
    private val animFiles = arrayOf(
        "dialog_ad_anim_01.json",
        "dialog_ad_anim_02.json",
        "dialog_ad_anim_03.json"
    )

    /**
     * Track width of the progress bar in pixels (164dp, set in init), used to place the
     * current-amount label over the bar.
     */
    private var progressWidth = 0

    /**
     * Splits dialog_style on commas, keeps each valid style once and picks one at random. For
     * example "2,3,2" gives the candidates ["2","3"]. The result is 0 when adInfo is null or no
     * style is valid, which addAnimation treats as no animation.
     */
    private fun pickAnimationStyle(): Int {
        adInfo?.also {
            val styles: ArrayList<String> = ArrayList()
            if (!TextUtils.isEmpty(it.dialog_style)) {
                for (style in it.dialog_style.split(",")) {
                    if (it.isValidDialogStyle(style)) {
                        if(!styles.contains(style)) {
                            styles.add(style)
                        }

                    }
                }
            }
            if(styles.isNotEmpty()) {
                val str = styles.get(random.nextInt(styles.size))
                // toInt throws if a style that passed isValidDialogStyle is not an integer.
                return str.toInt()
            }
        }
        return 0
    }

    private fun maybePlaySound() {
        if (playSoundEnabled) {
            playCoinSound()
        }
    }

    /**
     * Every setter writes into the single dialog created here, and nothing refreshes the views
     * until build().
     */
    class Builder(activity: Activity) {
        private val dialog = GoldRewardDialog(activity)

        fun build(): GoldRewardDialog {
            // setupViews reads awardAmount, showDouble and currentAmount at this point, so setters
            // called after build() do not change what is shown.
            return dialog.setupViews()
        }

        fun adId(adId: String?): Builder {
            dialog.adId = adId
            return this
        }

        fun adInfo(adInfo: AdInfo?): Builder {
            dialog.adInfo = adInfo
            return this
        }

        fun autoLoadAd(autoLoadAd: Boolean): Builder {
            dialog.autoLoadAd = autoLoadAd
            return this
        }

        fun text(text: String?): Builder {
            dialog.text = text
            return this
        }

        fun currentAmount(amount: Int): Builder {
            dialog.currentAmount = amount
            return this
        }

        fun awardAmount(amount: Int): Builder {
            dialog.awardAmount = amount
            return this
        }

        fun playSoundEnabled(enabled: Boolean): Builder {
            dialog.playSoundEnabled = enabled
            return this
        }

        fun listener(listener: Listener): Builder {
            dialog.listener = listener
            return this
        }

        fun showDouble(showDouble: Boolean): Builder {
            dialog.showDouble = showDouble
            return this
        }

        fun show2(show: Boolean): Builder {
            dialog.show = show
            return this
        }

    }



    /**
     * Order matters only in that showDoubleReward reads currentAmount, which must already be set.
     */
    private fun refreshViews() {
        showAwardAmount(awardAmount)
        showDoubleReward(showDouble)
        reset()
    }

    private fun reset() {
    }



    private fun bindClickListeners() {
        findViewById<TextView>(R.id.double_reward)?.setOnClickListener {
            doubleRewardClicked = true
            listener?.onDoubleRewardClicked(this)
        }
        // After a double-reward click this always closes. Otherwise a persisted counter is
        // incremented, and the dialog closes only while the result is 3 or less. With a stored
        // value of 2, times is 3, so 3 is saved and the dialog closes. The next time times is 4,
        // nothing is saved and the dialog stays open.
        findViewById<ImagePressView>(R.id.continue_btn)?.setOnClickListener {
            if (doubleRewardClicked) {
                dismiss()
            } else {
                // Closing without watching the video is allowed at most three times
                val times = (SPUtils.getInstance()["no_look_video_times", 0] as Int) + 1
                if (times <= 3) {
                    SPUtils.getInstance().put("no_look_video_times", times)
                    dismiss()
                }
            }
        }
    }


    private fun playCoinSound() {
        val mp = MediaPlayer.create(context, R.raw.money_sdk_coin_down)
        val streamType = AudioManager.STREAM_MUSIC
        val am = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Current volume divided by max + 1 stays below 1, and the +1 keeps the division defined
        // when no AudioManager is available (0/1). At 15 of 15 this gives 15/16 = 0.9375, so the
        // playback volume is 0.0625. At volume 0 the playback volume is 1.0.
        val streamVolume = (am?.getStreamVolume(streamType) ?: 0).toFloat() / ((am?.getStreamMaxVolume(streamType) ?: 0) + 1)
        val volume = 1 - streamVolume
        mp.setVolume(volume, volume)
        // Releases the player once the sound ends, since nothing else keeps a reference to it.
        mp.setOnCompletionListener { it.release() }
        mp.start()
    }

    private fun removeViews() {
        val decorView = activity.window?.decorView as ViewGroup
        decorView.removeView(containerView)
        decorView.removeView(animationView)
    }

    /**
     * Adds a Lottie view sized from the content width. It must run after layout, because
     * contentView's width is 0 before it has been measured.
     */
    private fun addAnimation(parent: ViewGroup?) {
        parent?.also {
            val animationView = LottieAnimationView(context)
            val width = contentView!!.width
            val layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (width * 698 / 920))
            animationView.scaleType = ImageView.ScaleType.CENTER_CROP
            val type = pickAnimationStyle()
            if (type > 0) {
                // Style N selects the N-th folder and file, so style 2 loads dialog_ad_anim_02.
                animationView.setImageAssetsFolder(animFolders[type - 1])
                animationView.setAnimation(animFiles[type - 1])
                animationView.repeatCount = ValueAnimator.INFINITE
                animationView.playAnimation()
            }
            parent.addView(animationView, layoutParams)
        }
    }


    private fun setupViews(): GoldRewardDialog {
        bindClickListeners()
        refreshViews()
        return this
    }

    /**
     * Only stores the value; the labels and the bar change on the next showDoubleReward call.
     */
    fun setCurrentAmount(currentAmount: Int) {
        this.currentAmount = currentAmount
    }

    /**
     * 领取奖励金额
     */
    fun showAwardAmount(amount: Int) {
        findViewById<TextView>(R.id.reward_amount)?.text = MoneyFormatter.format(amount)
    }

    /**
     * 展示双倍奖励
     */
    fun showDoubleReward(showDouble: Boolean) {
        findViewById<RelativeLayout>(R.id.double_reward_layout)?.visibility = if (showDouble) View.VISIBLE else View.GONE
        // Requires MoneyFormatter.format to return a plain number, otherwise toFloat throws.
        val parseFloat = MoneyFormatter.format(currentAmount).toFloat()
        findViewById<AppCompatTextView>(R.id.currentGoldNumTv).text = "${parseFloat}元"
        // The target is the next whole unit above the integer part. If the amount formats as 2.35,
        // the target is 3, the ratio is 0.783 and the progress is 78.
        val index = parseFloat.toInt() + 1
        findViewById<AppCompatTextView>(R.id.goldMoneyTv).text = "${index}元"
        val f = index.toFloat()
        val i = parseFloat / f
        val ii = (i * 100).toInt()
        val progressBar = findViewById<ProgressBar>(R.id.goldProgressbar)
        progressBar.setProgress(ii)

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        // Shifts the current-amount label across the bar in proportion to the progress: 78% of
        // progressWidth for the example above.
        layoutParams.leftMargin = (progressWidth * ii) / 100
        findViewById<AppCompatTextView>(R.id.currentGoldNumTv).layoutParams = layoutParams
    }


    /**
     * The Listener is notified only after the window is closed and the decor views are removed.
     */
    override fun dismiss() {
        super.dismiss()
        removeViews()
        listener?.onDismissed()
    }

    override fun show() {
        super.show()
        // The sound plays after the window is shown, and only when playSoundEnabled is true.
        maybePlaySound()
    }



    interface Listener {
        fun onDoubleRewardClicked(dialog: GoldRewardDialog)
        fun onDismissed()
    }

    init {
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // continue button or a direct dismiss().
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        contentView = LayoutInflater.from(activity).inflate(R.layout.sdk_dialog_gold_reward, null, false)
        setContentView(contentView!!)
        progressWidth = DensityUtils.dp2px(164f)
        val window = window
        // Fills the whole screen; the dialog style named in the constructor carries no dim.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setWindowAnimations(R.style.dialogWindowAnimScale)
    }


}
