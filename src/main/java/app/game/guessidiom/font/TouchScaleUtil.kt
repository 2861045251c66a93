/*
 * Gives a view a press animation. The view shrinks on touch down and scales back to full size on
 * up or cancel. A click fires only when the finger lifts inside the view's bounds.
 */
package app.game.guessidiom.font

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * View点击时缩放效果工具
 *
 * @param view     View
 * @param scale    缩放比例
 * @param duration 持续时间
 */
object TouchScaleUtil { // callers name the object: TouchScaleUtil.applyScaleOnTouch
@SuppressLint("ClickableViewAccessibility")
fun applyScaleOnTouch(
    view: View, scale: Float = 0.9f,
    duration: Long = 150
) {
    view.setOnTouchListener(object : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.getAction()) {
                MotionEvent.ACTION_DOWN -> {
                    view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                }
                MotionEvent.ACTION_UP -> {
                    val x: Float = event.getX()
                    val y: Float = event.getY()
                    val width: Int = view.getWidth()
                    val height: Int = view.getHeight()
                    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(duration).start()
                    // Event coordinates are relative to the view, so a release exactly on an edge
                    // or outside it skips the click.
                    if (x > 0 && x < width && y > 0 && y < height) {
                        view.performClick()
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                }
            }
            // Returning true consumes every event, so the view's own touch handling does not run,
            // and performClick above is what fires its click listener.
            return true
        }
    })
}
}
