/*
 * Each tick runs on the main looper 250 ms after the last one and only while the state is
 * STATE_TICK. It advances progress when every intercept filter accepts the remaining milliseconds,
 * then either ends the round at the total or reposts itself. setTime has to come before the first
 * tick: with time 0 the total is 0, so the first tick ends the round at once.
 */
package com.zaltavia.module_news.view.timeReward

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The reading-time timer: counts progress (ITimer.radio units a second) up to time * radio while it
 * ticks, skips the ticks that an intercept filter refuses, reports start, ticks, end and destroy to its
 * callbacks and the float's start, pause, resume and stop; it is destroyed with its activity.
 */
class Timer(private val activity: FragmentActivity, private val callback: ITimerFloat.Callback, private val id: String) : ITimer {

    /**
     * Main-looper handler, so ticks run on the UI thread alongside the lifecycle observer.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val filters = ArrayList<(Long) -> Boolean>()
    private val callbacks = ArrayList<ITimer.Callback>()
    private var progress = 0f
    private var time = 0f
    private var state = ITimer.STATE_IDLE
    private val tick = object : Runnable {
        override fun run() {
            if (state != ITimer.STATE_TICK) return
            // A filter returning false skips only this tick's progress; the end check and the
            // repost still run, so the timer keeps polling every 250 ms until the filters allow
            // it. With no filters, all() is true.
            if (filters.all { it(getAvailableTime()) }) {
                // Each accepted tick adds radio / 4. Example: with radio 1 and time 30 the total
                // is 30, so 120 accepted ticks, or 30 s, finish the round.
                progress = minOf(progress + ITimer.radio * TICK_MS / 1000f, total())
                // toList() copies the listeners so one may unregister itself inside the callback.
                callbacks.toList().forEach { it.onTimerTick(progress, total(), time, id) }
            }
            if (progress >= total()) {
                state = ITimer.STATE_STOP
                callbacks.toList().forEach { it.onTimerEnd(total(), time, id) }
                callback.onTimerStop(id)
            } else {
                handler.postDelayed(this, TICK_MS)
            }
        }
    }

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopTimer()
                callbacks.toList().forEach { it.onTimerDestroy(progress, total(), time, id) }
                callbacks.clear()
            }
        })
    }

    private fun total() = time * ITimer.radio

    override fun addInterceptFilter(interceptor: (availableTime: Long) -> Boolean): (availableTime: Long) -> Boolean {
        filters.add(interceptor)
        return interceptor
    }

    override fun removeInterceptFilter(interceptor: (availableTime: Long) -> Boolean) = filters.remove(interceptor)

    override fun getId() = id

    override fun getActivity() = activity

    override fun getCallBack() = callback

    /**
     * Progress is kept, so this also restarts a stopped round. Removing a pending tick first keeps
     * two tick loops from running at once.
     */
    override fun startTimer() {
        state = ITimer.STATE_TICK
        callbacks.toList().forEach { it.onTimerStart(total(), time, id) }
        callback.onTimerStart(id)
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, TICK_MS)
    }

    override fun stopTimer() {
        // The float hears onTimerStop only from a running or paused timer, so repeated stops and a
        // stop after the natural end do not repeat it.
        if (state == ITimer.STATE_TICK || state == ITimer.STATE_PAUSE) callback.onTimerStop(id)
        state = ITimer.STATE_STOP
        handler.removeCallbacks(tick)
    }

    override fun pauseTimer() {
        if (state != ITimer.STATE_TICK) return
        state = ITimer.STATE_PAUSE
        handler.removeCallbacks(tick)
        callback.onTimerPause(id)
    }

    override fun resumeTimer() {
        if (state != ITimer.STATE_PAUSE) return
        state = ITimer.STATE_TICK
        callback.onTimerResume(id)
        handler.postDelayed(tick, TICK_MS)
    }

    /** The reading time still to go, in milliseconds. */
    override fun getAvailableTime() = (ITimer.getTimeFrmProgress(total() - progress) * 1000).toLong()

    override fun setProgress(progress: Float) {
        this.progress = progress
    }

    override fun setTime(time: Float) {
        this.time = time
    }

    override fun isStarted() = state == ITimer.STATE_TICK || state == ITimer.STATE_PAUSE

    override fun registerTimerCallback(callback: ITimer.Callback) {
        callbacks.add(callback)
    }

    override fun unregisterTimerCallback(callback: ITimer.Callback) {
        callbacks.remove(callback)
    }

    companion object {
        private const val TICK_MS = 250L
    }
}
