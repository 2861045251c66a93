package app.core.base.ui.widget.adapter.view;

import android.view.View;

/** The binding adapter of a view's background resource; 0 clears it. */
public class ViewAdapter {
    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }
}
