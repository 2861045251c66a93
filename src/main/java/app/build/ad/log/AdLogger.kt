package app.build.ad.log

/** The log tag of the ad code. */
object AdLogger {
    @JvmStatic
    fun getTag() = "AdLogger"
}
