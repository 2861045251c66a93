/*
 * Pressing drops the button to 70% opacity and releasing restores it fully.
 */
package com.zaltavia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button that dims while pressed. */
public class MyButton extends AppCompatButton {

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The superclass call runs first so the pressed drawable state refreshes before the alpha
        // changes.
        setAlpha(pressed ? 0.7f : 1f);
    }
}
