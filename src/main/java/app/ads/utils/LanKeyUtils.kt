package app.ads.utils

import android.app.Activity
import java.lang.ref.WeakReference

/** Keeps the activity that a reward video left without a reward. */
object LanKeyUtils {
    private var activity: WeakReference<Activity>? = null

    @JvmStatic
    fun setActivity(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
