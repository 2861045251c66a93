/*
 * Formats timestamps and durations as text and tells whether a time falls on the current day.
 * Millisecond timestamps go through SimpleDateFormat patterns in the default time zone.
 * formatTimeOrDate and its short variant call isToday to choose between hour-minute and month-day
 * output. formatDuration instead treats its argument as a count of seconds and splits it into
 * days, hours, minutes and seconds. The constants are exposed through getters.
 */
package app.game.guessidiom.font

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    /**
     * One day in milliseconds, 86,400,000, kept as a Long.
     */
    private var MILLIS_PER_DAY = 1000 * 60 * 60 * 24L
    /**
     * Equal to 1, so the last division in formatDuration leaves the seconds unchanged.
     */
    private var MILLIS_PER_TICK = 1 * 1
    private var SECONDS_PER_MINUTE = 1 * 60
    private var SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60
    private var SECONDS_PER_DAY = SECONDS_PER_HOUR * 24
    /**
     * 根据时间戳返回时间
     * @param timestamp
     * @return String
     */
    fun formatDuration(timestamp: Long): String {
        // Worked example: 90061 seconds gives day 1, then 3661 left gives hour 1, then 61 left
        // gives minute 1 and second 1, so the result is "1天01:01:01".
        val day = timestamp / SECONDS_PER_DAY
        val hour: Long =
            (timestamp - day * SECONDS_PER_DAY) / SECONDS_PER_HOUR
        val minute: Long =
            (timestamp - day * SECONDS_PER_DAY - hour * SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
        val second: Long =
            (timestamp - day * SECONDS_PER_DAY - hour * SECONDS_PER_HOUR - minute * SECONDS_PER_MINUTE) / MILLIS_PER_TICK
        val dh = if (hour < 10L) "0$hour" else hour.toString()
        val ds = if (second < 10L) "0$second" else second.toString()
        val dm = if (minute < 10L) "0$minute" else minute.toString()
        // The day count is not zero padded, and hours appear only when the day or hour is nonzero.
        // For example, 125 seconds gives "02:05".
        return if (day > 0L) {
            String.format("%s天%s:%s:%s", day, dh, dm, ds)
        } else if (hour > 0L) {
            String.format("%s:%s:%s", dh, dm, ds)
        } else {
            String.format("%s:%s", dm, ds)
        }
    }

    fun getMillisPerDay(): Long {
        return MILLIS_PER_DAY
    }

    fun getSecondsPerDay(): Int {
        return SECONDS_PER_DAY
    }

    fun getSecondsPerHour(): Int {
        return SECONDS_PER_HOUR
    }

    fun getSecondsPerMinute(): Int {
        return SECONDS_PER_MINUTE
    }

    /**
     * 获取时分时间
     * @param time 时间戳
     * @return String
     */
    fun formatHourMinute(time: Long): String {
        // HH is the 24-hour clock, read in the default time zone.
        val mformat = SimpleDateFormat("HH:mm")
        return mformat.format(Date(time))
    }

    fun getMillisPerTick(): Int {
        return MILLIS_PER_TICK
    }

    /**
     * 获取当天起始的时间号秒
     * @return
     */
    fun getTodayStartMillis(): Long {
        // Sets the hour, minute, second and millisecond of the current time to zero in the default
        // time zone, which gives the millisecond start of the local day.
        val today: Date = Date(System.currentTimeMillis())
        val calendar = Calendar.getInstance()
        calendar.setTime(today)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        var todayStart = calendar.getTimeInMillis()
        return todayStart
    }

    /**
     * 分钟并且秒
     * @param time 时间戳
     * @return String
     */
/*
 * 00：00
 */    fun formatMinuteSecond(time: Long): String {
        // Reads the minute and second fields of the date in the default time zone, so any hour
        // part of the time is not shown.
        val mformat = SimpleDateFormat("mm:ss")
        return mformat.format(Date(time))
    }

    /*
     * 根据时间戳获取时间：当天为小时-分钟，否则为月-日
     */
    fun formatTimeOrDate(time: Long): String {
        // Zero or negative times return an empty string before any formatting.
        if (time <= 0) {
            return ""
        }
        return if (TimeUtil.isToday(time)) {
            var dateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            dateFormat.format(Date(time))
        } else {
            var dateFormat = SimpleDateFormat(
                "MM-dd",
                Locale.getDefault()
            )
            dateFormat.format(Date(time))
        }
    }

    /**
     * Returns HH:mm for a time today and MM-dd otherwise, and an empty string for non-positive
     * times, as formatTimeOrDate does.
     */
    fun formatTimeOrDateShort(time: Long): String {
        if (time <= 0) {
            return ""
        }
        return if (TimeUtil.isToday(time)) {
            var dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            dateFormat.format(Date(time))
        } else {
            var dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
            dateFormat.format(Date(time))
        }
    }

    /**
     * 格式化日期 2015-03-01
     * @param date 时间戳
     * @return String
     */
    fun formatDate(date: Long): String {
        val mformat = SimpleDateFormat("yyyy-MM-dd")
        return mformat.format(Date(date))
    }

    fun formatCompactDate(time: Long): String {
        // Produces eight digits: four for the year, then two for the month and two for the day.
        val mformat = SimpleDateFormat("yyyyMMdd")
        return mformat.format(Date(time))
    }
    /**
     * 格式化日期 2015-03-01 18:27
     * @param date 时间戳
     * @return String
     */
    fun formatDateMinute(date: Long): String {
        val mformat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return mformat.format(Date(date))
    }

    fun formatDateTime(time: Long): String {
        val mformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return mformat.format(Date(time))
    }

    /**
     * 是否是同一天
     */
    fun isToday(date: Long): Boolean {
        // Compares both year and day-of-year of the given time and of now, because day-of-year
        // alone repeats every year.
        val cal = Calendar.getInstance()
        cal.timeInMillis = date
        val y1 = cal.get(Calendar.YEAR)
        val d1 = cal.get(Calendar.DAY_OF_YEAR)
        cal.timeInMillis = System.currentTimeMillis()
        return y1 == cal.get(Calendar.YEAR) && d1 == cal.get(Calendar.DAY_OF_YEAR)
    }
}
