/*
 * Stand-in for the obfuscated status-bar utility f.o.a.e_2 (a StatusBarUtil, not served): h(activity,
 * color) is setColor, which colours the screen's status bar.
 */
package f.o.a;

import android.app.Activity;
import android.view.WindowManager;

public class e_2 {

    /** Colours the activity's status bar. */
    public static void h(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
