/*
 * Shows a nine-cell scratch-card grid under a scratch cover and plays a looping bounce on the
 * winning cells once scratching starts. A caller sets the cover, icons, reward flag and listener
 * through the chained setters, then calls load. load rebuilds the list of prize views from the
 * icons and reward flag, wires the scratch view's callbacks and starts drawing. Touch down on the
 * scratch view starts the prize animation, and a full reveal makes the grid take over touches
 * until the next load.
 */
package com.zaltavia.module_ggl.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.zaltavia.module_ggl.R
import com.zaltavia.module_ggl.data.ScratchCardIcon
import com.zaltavia.utils.LogUtils

import app.common.game.util.TypefaceHelper

class NinePalaceView : FrameLayout {

    private var mCoverResId = 0
    /**
     * True after the scratch view reports a full reveal, so later touches stop at this view;
     * load's posted runnable sets it back to false.
     */
    private var mIntercept = false
    private var mScratchRevealListener: NewScratchView.IRevealListener? = null

    /**
     * One entry per grid cell, matched by index to mItemParents, so at most nine icons fit.
     */
    var mItemCardIcons: MutableList<ScratchCardIcon> = ArrayList()

    /**
     * Set by setItemImage to the last icon whose reward flag is true; load needs it to be
     * non-null.
     */
    var mRewardCardIcon: ScratchCardIcon? = null
    private var mMaxAmount = 0f
    private var mIsReward = false
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Insertion order sets the cell index that setItemImage and setCoinLayoutVisibility pair
        // with mItemCardIcons.
        mItemParents.add(findViewById(R.id.imageLayout1))
        mItemParents.add(findViewById(R.id.imageLayout2))
        mItemParents.add(findViewById(R.id.imageLayout3))
        mItemParents.add(findViewById(R.id.imageLayout4))
        mItemParents.add(findViewById(R.id.imageLayout5))
        mItemParents.add(findViewById(R.id.imageLayout6))
        mItemParents.add(findViewById(R.id.imageLayout7))
        mItemParents.add(findViewById(R.id.imageLayout8))
        mItemParents.add(findViewById(R.id.imageLayout9))
        val textView = findViewById<TextView>(R.id.tv_amount)
        textView.typeface = TypefaceHelper.getTypeface()
    }


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(com.zaltavia.module_ggl.R.layout.layout_nine_palace, this, true)
        // The grid stays hidden until load shows it.
        visibility = View.GONE
    }

    val TAG: String = "NinePalaceView"

    var mItemParents: MutableList<ViewGroup> = ArrayList()

    private fun clearAnim(imageView: View) {
        imageView.clearAnimation()
    }

    /**
     * A single animation set shared by every prize view, so all of them bob in step; it is built
     * on the first call to scaleAnim and then reused across loads.
     */
    private var mPrizeAnimSet: AnimationSet? = null;
    private fun clearScaleAnim() {
        for (mPrizeView in mPrizeViews) {
            clearAnim(mPrizeView)
        }
        // The flag is cleared so that the next touch down can start the animation again; the set
        // itself is kept.
        mIsPrizeAnimPlaying = false
    }


    private var mIsPrizeAnimPlaying = false

    private fun setOnIntercept(intercept: Boolean) {
        mIntercept = intercept
    }

    private fun startRevealAnim() {
        // Touch down can fire many times, and this guard restarts the animation only once per
        // load.
        if (mIsPrizeAnimPlaying) return
        mIsPrizeAnimPlaying = true
        for ((index, rewardView) in mPrizeViews.withIndex()) {
            scaleAnim(rewardView, index == 0)
        }
    }

    /**
     * Views that bounce on reveal; load clears the list before refilling it.
     */
    var mPrizeViews: MutableList<View> = ArrayList()

    private fun scaleAnim(imageView: View, listen: Boolean) {
        if (mPrizeAnimSet == null) {
            mPrizeAnimSet = AnimationSet(true)

            // Moves between +10% and -10% of the view's own height on the Y axis, with no
            // horizontal movement.
            val translateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.1f,
                Animation.RELATIVE_TO_SELF, -0.1f)

            // Grows to 110% about the view's centre, so the item pulses in place.
            val scaleAnimation = ScaleAnimation(1F, 1.1F, 1F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F)
            translateAnimation.repeatMode = Animation.REVERSE
            translateAnimation.repeatCount = Animation.INFINITE

            scaleAnimation.repeatMode = Animation.REVERSE
            scaleAnimation.repeatCount = Animation.INFINITE

            mPrizeAnimSet?.addAnimation(translateAnimation)
            mPrizeAnimSet?.addAnimation(scaleAnimation)
            // Each 600 ms pass reverses forever, and the overshoot interpolator with tension 3
            // pushes past the end values before settling.
            mPrizeAnimSet?.duration = 600
            mPrizeAnimSet?.interpolator = OvershootInterpolator(3f)

            if (listen)
                translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
        }
        imageView.startAnimation(mPrizeAnimSet)
    }

    private fun setCoinLayoutVisibility() {
        // Without a reward the coin layout takes the ninth cell's place and becomes the only prize
        // view from this step.
        if (!mIsReward) {
            findViewById<ImageView>(R.id.image9).visibility = View.GONE
            findViewById<LinearLayout>(R.id.coinLayout).visibility = View.VISIBLE

            mPrizeViews.add(findViewById<LinearLayout>(R.id.coinLayout))
        } else {
            findViewById<ImageView>(R.id.image9).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.coinLayout).visibility = View.GONE

            // This reads index 8, so a reward card needs at least nine icons.
            if (mItemCardIcons[8].show) {
                mPrizeViews.add(findViewById<ImageView>(R.id.image9))
            }
        }
    }

    private fun setGrayView(imageView: ImageView, gray: Boolean) {
        if (gray) {
            val cmOne = ColorMatrix()
            // A saturation of 0 renders the icon in grayscale to mark a cell that is not shown as
            // a winner.
            cmOne.setSaturation(0F)
            imageView.colorFilter = ColorMatrixColorFilter(cmOne)
        } else {
            imageView.colorFilter = null
        }
    }

    private fun getChildImageViewList(viewGroup: ViewGroup): ArrayList<ImageView> {
        val imageViewList = ArrayList<ImageView>()
        val childCount = viewGroup.childCount
        // This walks nested groups depth first and collects every ImageView at any level under the
        // cell.
        for (i in 0..childCount) {
            val childAt: View? = viewGroup.getChildAt(i)
            if (childAt is ViewGroup) {
                imageViewList.addAll(getChildImageViewList(childAt))
            } else if (childAt is ImageView) {
                imageViewList.add(childAt)
            }
        }
        return imageViewList
    }

    private fun setItemImage() {
        val size = mItemCardIcons.size
        // Each icon is paired with the cell parent at the same index, so more than nine icons
        // would overrun mItemParents.
        for (index in 0 until size) {
            val show = mItemCardIcons[index].show
            val childImageViewList: ArrayList<ImageView> = getChildImageViewList(mItemParents[index])
            for (imageView in childImageViewList) {
                imageView.setImageResource(mItemCardIcons[index].resId)
                setGrayView(imageView, !show)
            }
            // Selected state lets the cell background reflect whether it is highlighted.
            mItemParents[index].isSelected = show
            if (mItemCardIcons[index].show) {
                mPrizeViews.addAll(childImageViewList)
            }

            // When several icons are flagged, the later one overwrites the earlier, so the last
            // flagged icon wins.
            if (mItemCardIcons[index].reward) {
                mRewardCardIcon = mItemCardIcons[index]
            }
        }
    }

    fun load() {
        clearScaleAnim()
        // The view is laid out but not drawn while the scratch view is set up, and the posted
        // runnable shows it.
        visibility = View.INVISIBLE
        mPrizeViews.clear()
        setCoinLayoutVisibility()
        setItemImage()
        val siv = findViewById<NewScratchView>(R.id.scratchView)
        siv.setCoverResId(mCoverResId)
        // If no icon carried the reward flag this throws, so setIcons must supply one before load.
        siv.setRewardResId(mRewardCardIcon?.resId!!)
        siv.setRevealListener(object : NewScratchView.IRevealListener {
            override fun onRevealPercentChangedListener(siv: NewScratchView?, percent: Float) {
                mScratchRevealListener?.onRevealPercentChangedListener(siv, percent)
                // This forwards each percent change to the caller before passing control back to
                // the scratch view.
                siv?.needRevealed()
            }

            override fun onRevealed(iv: NewScratchView?) {
                LogUtils.i(TAG, "onRevealed")
                // From here on onInterceptTouchEvent swallows touches, so further scratching
                // cannot reach the scratch view.
                setOnIntercept(true)
                mScratchRevealListener?.onRevealed(findViewById(R.id.scratchView))
            }

            override fun onTouchDown(iv: NewScratchView?) {
                mScratchRevealListener?.onTouchDown(iv)
                // The first touch down starts the bounce on every prize view collected during
                // load.
                startRevealAnim()
            }
        })
        // This runs after the scratch view's already queued work, so the grid appears and touches
        // are released only once that work has finished.
        siv.post(object :Runnable{
            override fun run() {
                visibility = View.VISIBLE
                setOnIntercept(false)
            }
        })
        siv.startDraw()
    }

    /**
     * This setter and the ones below store values for load to read and return this so that calls
     * can be chained.
     */
    fun setCover(coverResId: Int): NinePalaceView {
        mCoverResId = coverResId
        return this
    }

    fun setScratchRevealListener(listener: NewScratchView.IRevealListener): NinePalaceView {
        mScratchRevealListener = listener
        return this
    }

    fun setMaxAmout(maxAmount: Float): NinePalaceView {
        mMaxAmount = maxAmount
        return this
    }

    fun setIsReward(reward: Boolean): NinePalaceView {
        mIsReward = reward
        return this
    }

    fun setIcons(icons: MutableList<ScratchCardIcon>): NinePalaceView {
        mItemCardIcons.clear()
        mItemCardIcons.addAll(icons)
        return this
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Once the card is revealed, touches are kept from the children until the next load.
        return if (mIntercept) true else super.onInterceptTouchEvent(ev)
    }

}
