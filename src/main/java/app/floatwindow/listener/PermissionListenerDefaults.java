/*
 * Two static hooks for permission success and failure; each ignores its PermissionListener and
 * returns at once.
 */
package app.floatwindow.listener;

import com.zaltavia.view.floatwindow.PermissionListener;

/**
 * 默认权限回调
 */
public final class PermissionListenerDefaults {

    public static void onSuccess(PermissionListener listener) {

    }

    public static void onFail(PermissionListener listener) {
    }
}
