/*
 * Static hooks, one for each float view state event, each taking a ViewStateListener and doing
 * nothing, so calling any of them changes no state.
 */
package app.floatwindow.listener;

import com.zaltavia.view.floatwindow.FloatView;
import com.zaltavia.view.floatwindow.ViewStateListener;

/**
 * 默认viewstate回调
 */
public final class ViewStateListenerDefaults {

    /**
     * Both scale and position are ignored, so no range is checked.
     */
    public static void onPositionUpdate(ViewStateListener listener, int scale, int position) {

    }

    public static void onShow(ViewStateListener listener) {

    }

    public static void onHide(ViewStateListener listener) {

    }

    public static void onMoveAnimStart(ViewStateListener listener) {

    }

    /**
     * animView is never read here, so null is accepted.
     */
    public static void onMoveAnimEnd(ViewStateListener listener, FloatView animView) {

    }

    public static void onBackToDesktop(ViewStateListener listener) {

    }

    public static void onDismiss(ViewStateListener listener) {

    }
}
