package com.zaltavia.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Base64;

import com.zaltavia.frame.api.RetrofitManager;
import com.zaltavia.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Pictures for sharing: loading, decoding, combining and saving to the gallery. */
public class BitmapUtils {

    /** The size of a share poster, whose drawing positions the callers give. */
    private static final int POSTER_WIDTH = 750;
    private static final int POSTER_HEIGHT = 1334;

    /** The picture at url (through the network layer's setting), or null when it cannot be had. */
    public static Bitmap getBitMap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(RetrofitManager.serverUrl(url)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** A picture from its base64 text, or null. */
    public static Bitmap stringtoBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The background with the front picture drawn on it at (x, y), scaled; a background that could not
     * be had is a plain white poster.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap front, float x, float y, float scale) {
        Bitmap result = background == null
                ? Bitmap.createBitmap(POSTER_WIDTH, POSTER_HEIGHT, Bitmap.Config.ARGB_8888)
                : background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (background == null) {
            canvas.drawColor(Color.WHITE);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(x, y);
        canvas.drawBitmap(front, matrix, null);
        return result;
    }

    /** Saves the picture as a PNG in the device's Pictures folder, tells the gallery, and returns the file. */
    public static File saveGallery(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name + "_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(Utils.getAppContext(), new String[]{file.getPath()}, new String[]{"image/png"}, null);
        return file;
    }
}
