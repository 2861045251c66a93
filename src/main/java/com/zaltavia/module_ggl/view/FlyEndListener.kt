/*
 * Animator listener for one coin's flight. It hides that coin and bumps the counter shared by all
 * coins of the layout. After the last coin it clears isAnim, hides the layout and posts
 * FlyEndDelayRunnable after 200 ms.
 */
package com.zaltavia.module_ggl.view

import android.animation.Animator
import android.view.View

class FlyEndListener(
    val runnable: FlyRunnable
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {

        runnable.imageView.visibility = View.INVISIBLE
        runnable.count.element += 1

        if (runnable.count.element == runnable.layout.coinViews.size) {
            runnable.layout.isAnim = false
            runnable.layout.visibility = View.GONE

            runnable.layout.postDelayed(FlyEndDelayRunnable(this), 200L)
        }
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }
}
