package com.zaltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A horizontal progress bar (android:max sets its target) that also keeps a display state code. */
public class CustomProgressBar3 extends ProgressBar {

    private int state;

    public CustomProgressBar3(Context context) {
        this(context, null);
    }

    public CustomProgressBar3(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }
}
