/*
 * While pressed, the whole layout and its children draw at 70% opacity; on release it returns to
 * full opacity.
 */
package com.zaltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that dims while pressed. */
public class MyLinearLayout extends LinearLayout {

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The alpha applies to the whole layout, so every child dims together.
        setAlpha(pressed ? 0.7f : 1f);
    }
}
