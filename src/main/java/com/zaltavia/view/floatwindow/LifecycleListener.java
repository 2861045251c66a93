package com.zaltavia.view.floatwindow;

import app.floatwindow.listener.LifecycleListenerDefaults;

/** A float window's lifecycle; each callback defaults to LifecycleListenerDefaults. */
public interface LifecycleListener {

    default void onShow() {
        LifecycleListenerDefaults.onShow(this);
    }

    default void onHide() {
        LifecycleListenerDefaults.onHide(this);
    }

    default void onBackToDesktop() {
        LifecycleListenerDefaults.onBackToDesktop(this);
    }
}
