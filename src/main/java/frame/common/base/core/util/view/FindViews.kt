package frame.common.base.core.util.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** The first view of type T in the activity's window (depth first) that the filter accepts, or null. */
inline fun <reified T : View> findFromActivity(activity: Activity, filter: (T) -> Boolean): T? {
    val views = ArrayDeque<View>(listOf(activity.window.decorView))
    while (views.isNotEmpty()) {
        val view = views.removeFirst()
        if (view is T && filter(view)) return view
        if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) views.addFirst(view.getChildAt(i))
    }
    return null
}
