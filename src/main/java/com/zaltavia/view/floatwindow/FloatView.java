package com.zaltavia.view.floatwindow;

/** A view that a float window moves; ViewStateListener.onMoveAnimEnd names it. */
public interface FloatView {
}
