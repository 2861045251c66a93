package com.zaltavia.utils.picture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads pictures into views with Glide. */
public class GlideEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    public void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /** A picture that fills its view, cropped to the view's shape. */
    public void loadImage1(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).centerCrop().into(imageView);
    }

    /** A picture loaded as a bitmap, whole. */
    public void loadBitmap(Context context, Object model, ImageView imageView) {
        Glide.with(context).asBitmap().load(model).into(imageView);
    }

    /** A head picture: cropped to a circle. */
    public void loadhead(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
