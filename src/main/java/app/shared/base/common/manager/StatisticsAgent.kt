package app.shared.base.common.manager

import android.content.Context
import android.os.SystemClock
import com.zaltavia.utils.Utils

/**
 * The app's own usage statistics, kept on the device: counts each event it is told in the
 * "statistics" preferences and adds up the time between a start (resume, page shown) and the next
 * stop (pause, release, page hidden) under "time_ms". The games call it under six names; the other
 * five are type aliases of this object.
 */
object StatisticsAgent {

    val instance get() = this
    private var startedAt = -1L

    private fun count(event: String) {
        val sp = Utils.getAppContext().getSharedPreferences("statistics", Context.MODE_PRIVATE)
        val edit = sp.edit().putInt(event, sp.getInt(event, 0) + 1)
        if (event == "stop" && startedAt >= 0) {
            edit.putLong("time_ms", sp.getLong("time_ms", 0) + SystemClock.elapsedRealtime() - startedAt)
            startedAt = -1
        }
        edit.apply()
    }

    fun start() {
        count("start")
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() = count("stop")
    fun resume() = start()
    fun pause() = stop()
    fun release() = stop()
    fun onPageShow() = start()
    fun onPageHide() = stop()
    fun onAnswerClick() = count("answer_click")
    fun onAnswerWrong() = count("answer_wrong")
    fun onWrongAnswer() = onAnswerWrong()
    fun reportDrinkAdd() = count("drink_add")
}
