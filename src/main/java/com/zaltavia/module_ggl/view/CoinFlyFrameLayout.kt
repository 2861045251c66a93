/*
 * Overlay that scatters 10 to 14 gold coin images inside a start rectangle. When startFly runs, it
 * launches a FlyRunnable for each coin. The coins share one IntRef counter with their
 * FlyEndListener, which hides the layout once every coin has finished. Meanwhile isAnim blocks a
 * second launch.
 */
package com.zaltavia.module_ggl.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zaltavia.module_ggl.R
import com.zaltavia.utils.DensityUtils
import java.util.Random
import kotlin.jvm.internal.Ref

class CoinFlyFrameLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        // Only this constructor creates coins, and the shorter ones delegate to it, so each
        // instance gets them exactly once.
        addCoinView()
    }

    var isAnim: Boolean = false
    var coinFlyListener: OnCoinFlyListener? = null

    var coinViews: MutableList<ImageView> = arrayListOf()
    private val random = Random()

    /**
     * Read as x, width range, y, height range: [100, 50, 200, 40] puts each coin's left margin in
     * 100..150 and its top margin in 200..240.
     */
    var startLocation: IntArray = intArrayOf(0, 0, 0, 0)
    var destLocation: IntArray = intArrayOf(0, 0)

    interface OnCoinFlyListener {
        fun startFly()
        fun endFly()
    }


    private fun addCoinView() {
        val size = random.nextInt(5) + 10
        for (i in 0 until size) {
            val coin = ImageView(context)
            val size36 = DensityUtils.dp2px(36f)
            val layoutParams = LayoutParams(size36, size36)
            coin.setImageResource(R.drawable.icon_gold)
            addView(coin, layoutParams)
            coinViews.add(coin)
        }
    }

    private fun checkRandom(size: Int): Int {
        // Random.nextInt rejects zero, so an empty size yields 0 instead of throwing.
        return if (size == 0) 0 else random.nextInt(size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        for (coin in coinViews) {
            val layoutParam = coin.layoutParams as LayoutParams
            layoutParam.leftMargin = (startLocation[0] + startLocation[1] * random.nextFloat()).toInt()
            layoutParam.topMargin = (startLocation[2] + startLocation[3] * random.nextFloat()).toInt()
            coin.layoutParams = layoutParam
        }
    }

    fun startFly() {
        for (coin in coinViews) {
            val layoutParam = coin.layoutParams as LayoutParams
            layoutParam.leftMargin = (startLocation[0] + startLocation[1] * random.nextFloat()).toInt()
            layoutParam.topMargin = (startLocation[2] + startLocation[3] * random.nextFloat()).toInt()
            coin.layoutParams = layoutParam
        }
        // Positions are refreshed first, so a call during an animation still moves the coins but
        // starts nothing new.
        if (isAnim) {
            return
        }
        coinFlyListener?.startFly()
        isAnim = true
        visibility = View.VISIBLE
        // One shared counter lets the end listener tell when the last coin lands.
        val count = Ref.IntRef()
        count.element = 0

        for (view in coinViews) {
            val runnable = FlyRunnable(view, this, count)
            view.post(runnable)
        }
    }
}
