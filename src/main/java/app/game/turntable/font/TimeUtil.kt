/*
 * Formats epoch-millisecond times as short date or clock strings, formats second counts as
 * durations, and tells whether a time falls on the current calendar day. The seconds-per-unit
 * fields are derived from secondDivisor when the object is set up and are only read afterwards.
 * The day checks use the device's default Calendar and time zone.
 */
package app.game.turntable.font

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
	private var millisPerDay: Long = 86400000
	private var secondDivisor = 1
	private var secondsPerMinute = 60 * secondDivisor
	private var secondsPerHour = 3600 * secondDivisor
	private var secondsPerDay = 86400 * secondDivisor

	/**
	 * Takes a count of seconds and removes whole days, then hours, then minutes. For example,
	 * 90061 gives "1天01:01:01", 3725 gives "01:02:05" and 65 gives "01:05". The hour part appears
	 * only when days or hours are nonzero, and days are not zero-padded.
	 */
	fun formatDuration(timestamp: Long): String {
		var timeStamp = timestamp
		val day = timeStamp / secondsPerDay // 天数
		timeStamp -= day * secondsPerDay
		val hour = timeStamp / secondsPerHour
		timeStamp -= hour * secondsPerHour
		val min = timeStamp / secondsPerMinute
		timeStamp -= min * secondsPerMinute
		val sec = timeStamp / secondDivisor
		val h = if (hour < 10) "0" + hour else "" + hour
		val s = if (sec < 10) "0" + sec else "" + sec
		val m = if (min < 10) "0" + min else "" + min
		return if (day > 0) {
			String.format("%s天%s:%s:%s", day, h, m, s)
		} else if (hour > 0) {
			String.format("%s:%s:%s", h, m, s)
		} else String.format("%s:%s", m, s)
	}

	fun getMillisPerDay(): Long {
		return millisPerDay
	}

	/**
	 * A time on the current day shows as hour:minute and any other time as month-day. Zero or
	 * negative input returns an empty string.
	 */
	fun formatTodayTimeOrDate(time: Long): String {
		if (time <= 0) return ""
		return if (isToday(time)) {
			SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))
		} else SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(time))
	}

	/**
	 * True only when both the year and the day of year match now, so the same date one year
	 * earlier is not today.
	 */
	fun isToday(date: Long): Boolean {
		val c = Calendar.getInstance()
		c.timeInMillis = date
		val y1 = c.get(Calendar.YEAR)
		val d1 = c.get(Calendar.DAY_OF_YEAR)
		c.timeInMillis = System.currentTimeMillis()
		val y2 = c.get(Calendar.YEAR)
		val d2 = c.get(Calendar.DAY_OF_YEAR)
		return y1 == y2 && d1 == d2
	}

	fun formatTimeOrMonthDay(time: Long): String {
		if (time <= 0) return ""
		return if (isToday(time)) {
			SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))
		} else SimpleDateFormat("MM-dd", Locale.getDefault()).format(Date(time))
	}

	fun formatHourMinute(time: Long): String {
		return SimpleDateFormat("HH:mm").format(Date(time))
	}

	fun formatDateMinute(date: Long): String {
		return SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(date))
	}

	fun formatMinuteSecond(time: Long): String {
		return SimpleDateFormat("mm:ss").format(Date(time))
	}

	fun formatDate(date: Long): String {
		return SimpleDateFormat("yyyy-MM-dd").format(Date(date))
	}

	fun formatCompactDate(time: Long): String {
		return SimpleDateFormat("yyyyMMdd").format(Date(time))
	}

	fun formatDateTime(time: Long): String {
		return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))
	}

	fun getSecondDivisor(): Int {
		return secondDivisor
	}

	fun getSecondsPerMinute(): Int {
		return secondsPerMinute
	}

	fun getSecondsPerHour(): Int {
		return secondsPerHour
	}

	fun getSecondsPerDay(): Int {
		return secondsPerDay
	}

	/**
	 * Epoch milliseconds for midnight at the start of the current day in the default time zone,
	 * recomputed on each read.
	 */
	val todayStartMillis: Long
		get() {
			val date = Date(System.currentTimeMillis())
			val cal = Calendar.getInstance()
			cal.time = date
			cal[Calendar.HOUR_OF_DAY] = 0
			cal[Calendar.MINUTE] = 0
			cal[Calendar.SECOND] = 0
			cal[Calendar.MILLISECOND] = 0
			return cal.timeInMillis
		}
}
