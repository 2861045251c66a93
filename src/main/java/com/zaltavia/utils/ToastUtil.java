/*
 * showToast1 uses the caller's context and duration; showToast shows a short toast through the
 * application context Utils holds.
 */
package com.zaltavia.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast1(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showToast(String message) {
        Toast.makeText(Utils.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
