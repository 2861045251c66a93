package com.zaltavia.module_news.view.timeReward

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.zaltavia.module_news.R

/**
 * The reading-time reward float: per id (the page's content id) a small panel (news_reward_float) in the corner
 * of the activity's content, with the timer's progress ring, the news award's package, box and counts, and the
 * last reward.
 */
object TimerRewardFloatNewWindow {

    private val windows = HashMap<String, FrameLayout>()

    fun attach(activity: FragmentActivity, id: String) {
        if (windows[id]?.context === activity) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val panel = LayoutInflater.from(activity).inflate(R.layout.news_reward_float, content, false) as FrameLayout
        content.addView(panel)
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
        windows[id]?.findViewById<CircleProgressBar>(R.id.progress)?.progress = percent
    }

    /** Shows the coins the last reading round paid. */
    fun showReward(id: String, coins: Int) {
        windows[id]?.findViewById<TextView>(R.id.tv_reward)?.text = "+$coins"
    }

    /** Forgets the panels of an activity that ends. */
    fun detach(id: String) {
        windows.remove(id)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
