package app.widget.press.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Shrinks a view to [scale] while it is pressed and brings it back on release, over [duration] ms. */
object PressScaleHelper {
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun attach(view: View, scale: Float, duration: Long) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
            }
            false
        }
    }
}
