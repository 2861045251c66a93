package app.lib.base.mvvm.binding.viewadapter.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** The binding adapter of an image view's picture address, loaded through Glide. */
public class ImageViewAdapter {
    public static void loadImage(ImageView view, String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(view).load(url).into(view);
        } else {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
        }
    }
}
