/*
 * Lets an implementer override only the view events it needs; each default passes the event and
 * this listener on to ViewStateListenerDefaults.
 */
package com.zaltavia.view.floatwindow;

import app.floatwindow.listener.ViewStateListenerDefaults;

/** A float window's view states; each callback defaults to ViewStateListenerDefaults. */
public interface ViewStateListener {

    /**
     * The default hands on both numbers unchanged.
     */
    default void onPositionUpdate(int scale, int position) {
        ViewStateListenerDefaults.onPositionUpdate(this, scale, position);
    }

    default void onShow() {
        ViewStateListenerDefaults.onShow(this);
    }

    default void onHide() {
        ViewStateListenerDefaults.onHide(this);
    }

    default void onMoveAnimStart() {
        ViewStateListenerDefaults.onMoveAnimStart(this);
    }

    /**
     * The default also passes on the view whose move animation ended.
     */
    default void onMoveAnimEnd(FloatView animView) {
        ViewStateListenerDefaults.onMoveAnimEnd(this, animView);
    }

    default void onBackToDesktop() {
        ViewStateListenerDefaults.onBackToDesktop(this);
    }

    default void onDismiss() {
        ViewStateListenerDefaults.onDismiss(this);
    }
}
