package com.zaltavia.module_ggl.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.jvm.internal.Ref

/**
 * Flies one coin of the layout from where it was placed to the layout's destLocation (a window position),
 * shrinking it on the way; FlyEndListener counts it in `count` when it lands.
 */
class FlyRunnable(
    val imageView: ImageView,
    val layout: CoinFlyFrameLayout,
    val count: Ref.IntRef
) : Runnable {

    override fun run() {
        val origin = IntArray(2)
        layout.getLocationInWindow(origin)
        val params = imageView.layoutParams as FrameLayout.LayoutParams
        val dx = (layout.destLocation[0] - origin[0] - params.leftMargin).toFloat()
        val dy = (layout.destLocation[1] - origin[1] - params.topMargin).toFloat()
        imageView.translationX = 0f
        imageView.translationY = 0f
        imageView.visibility = View.VISIBLE
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(imageView, "translationX", 0f, dx),
            ObjectAnimator.ofFloat(imageView, "translationY", 0f, dy),
            ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.5f),
            ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.5f)
        )
        set.duration = 600L
        set.addListener(FlyEndListener(this))
        set.start()
    }
}
