package com.zaltavia.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void showToast(String message) {
        Toast.makeText(Utils.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
