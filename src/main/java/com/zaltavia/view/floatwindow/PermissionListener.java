package com.zaltavia.view.floatwindow;

import app.floatwindow.listener.PermissionListenerDefaults;

/** The outcome of asking for the float window permission; each callback defaults to PermissionListenerDefaults. */
public interface PermissionListener {

    default void onSuccess() {
        PermissionListenerDefaults.onSuccess(this);
    }

    default void onFail() {
        PermissionListenerDefaults.onFail(this);
    }
}
