/*
 * Stand-in for FlycoTabLayout's SlidingScaleTabLayout, which is not served: the same tab row as the
 * SlidingTabLayout stand-in, with the selected tab's text drawn larger.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    private static final float SELECTED_SCALE = 1.2f;

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        super.styleTab(tab, selected);
        float scale = selected ? SELECTED_SCALE : 1f;
        tab.setScaleX(scale);
        tab.setScaleY(scale);
    }
}
