/*
 * Scrolls the content from offset 0 to 200 pixels and back again, 8 seconds each way at constant
 * speed, until the view leaves its window.
 */
package com.zaltavia.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/** A frame whose content scrolls up and down without end once startScroll is called. */
public class SrcScrollFrameLayout extends FrameLayout {

    private ValueAnimator animator;

    public SrcScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScroll() {
        // A second call while the animator exists does nothing, so two scrolls never run at once.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofInt(0, 200);
        animator.setDuration(8000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the animator after cancelling lets startScroll begin afresh if the view is
        // attached again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
