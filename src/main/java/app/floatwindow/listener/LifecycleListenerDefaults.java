/*
 * Three static lifecycle hooks (show, hide, back to desktop), each taking a LifecycleListener and
 * doing nothing, so calling one has no effect.
 */
package app.floatwindow.listener;

import com.zaltavia.view.floatwindow.LifecycleListener;

/**
 * 默认lifecycle回调
 */
public final class LifecycleListenerDefaults {

    public static void onShow(LifecycleListener listener) {

    }

    public static void onHide(LifecycleListener listener) {

    }

    public static void onBackToDesktop(LifecycleListener listener) {

    }
}
