/*
 * Each global layout of the activity's decor view is compared with the visible height recorded at
 * the previous layout.
 */
package com.zaltavia.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/** Tells when the soft keyboard opens or closes, from the change of the window's visible height. */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View root;
    private int visibleHeight;

    public SoftKeyBoardListener(Activity activity) {
        root = activity.getWindow().getDecorView();
    }

    public void setListener(OnSoftKeyBoardChangeListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = frame.height();
            // The first layout only records a height. After that, a drop of more than 200 px
            // counts as the keyboard opening and a rise of more than 200 px as it closing; e.g.
            // 1800 to 1100 reports a show of 700. Smaller changes report nothing.
            if (visibleHeight != 0 && visibleHeight - height > 200) {
                listener.keyBoardShow(visibleHeight - height);
            } else if (visibleHeight != 0 && height - visibleHeight > 200) {
                listener.keyBoardHide(height - visibleHeight);
            }
            visibleHeight = height;
        });
    }
}
