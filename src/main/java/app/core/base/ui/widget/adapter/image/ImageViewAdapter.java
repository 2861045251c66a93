package app.core.base.ui.widget.adapter.image;

import android.widget.ImageView;

/** The binding adapter of an image view's drawable resource; 0 clears it. */
public class ImageViewAdapter {
    public static void setImageRes(ImageView view, int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }
}
