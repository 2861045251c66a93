package com.zaltavia.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/** Writes a line of text onto a copy of a picture. */
public class WatermarkUtils {

    /** The text at (x, y) (its baseline), of the given size, colour and alpha, bold and underlined when asked. */
    public static Bitmap mark(Bitmap source, String text, int size, int color, int alpha, float x, float y,
                              boolean bold, boolean underline) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        paint.setUnderlineText(underline);
        new Canvas(result).drawText(text, x, y, paint);
        return result;
    }
}
