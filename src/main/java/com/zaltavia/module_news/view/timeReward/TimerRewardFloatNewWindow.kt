package com.zaltavia.module_news.view.timeReward

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

/**
 * The reading-time reward float: per id (the page's content id) a small panel in the corner of the
 * activity's content, with the timer's progress and the last reward.
 */
object TimerRewardFloatNewWindow {

    private val windows = HashMap<String, FrameLayout>()

    fun attach(activity: FragmentActivity, id: String) {
        if (windows[id]?.context === activity) return
        val panel = FrameLayout(activity)
        panel.addView(ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { tag = "progress"; max = 100 })
        panel.addView(TextView(activity).apply { tag = "reward" })
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(panel, FrameLayout.LayoutParams(200, 120, Gravity.END or Gravity.BOTTOM))
        panel.visibility = android.view.View.GONE
        windows[id] = panel
    }

    fun getView(id: String): FrameLayout? = windows[id]

    fun show(id: String) {
        windows[id]?.visibility = android.view.View.VISIBLE
    }

    fun dismiss(id: String) {
        windows[id]?.visibility = android.view.View.GONE
    }

    fun isShown(id: String) = windows[id]?.visibility == android.view.View.VISIBLE

    /** Lays the panel out again after its content changed. */
    fun calculateView(id: String) {
        windows[id]?.requestLayout()
    }

    fun update(id: String) {
        windows[id]?.invalidate()
    }

    /** Shows the timer's progress, 0 to 100. */
    fun setProgress(id: String, percent: Int) {
        windows[id]?.findViewWithTag<ProgressBar>("progress")?.progress = percent
    }

    /** Shows the coins the last reading round paid. */
    fun showReward(id: String, coins: Int) {
        windows[id]?.findViewWithTag<TextView>("reward")?.text = "+$coins"
    }

    /** Forgets the panels of an activity that ends. */
    fun detach(id: String) {
        windows.remove(id)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
