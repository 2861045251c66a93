/*
 * Reads this app's package record and icon through the application context that Utils holds, the
 * top activity from the frame's ActivityManager, and other packages through a caller's context.
 * packageInfo is the shared lookup behind both version getters. A failed lookup becomes an
 * exception there, but becomes false in isAppInstalled.
 */
package com.zaltavia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zaltavia.frame.common.manager.ActivityManager;

/** Facts about this app and the apps installed beside it. */
public class AppInfoUtils {

    private static PackageInfo packageInfo() {
        Context context = Utils.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own name surfaces as an unchecked exception, so both
            // version getters throw rather than return a default.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static Drawable getAppIcon() {
        Context context = Utils.getAppContext();
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    /** The class name of the activity on top, or null when none is open. */
    public static String getTopActivityName() {
        Activity top = ActivityManager.getInstance().currentActivity();
        return top == null ? null : top.getClass().getName();
    }

    /** The labels of the apps installed on the device. */
    public static java.util.List<String> getAllAppName(Context context) {
        android.content.pm.PackageManager pm = context.getPackageManager();
        java.util.List<String> names = new java.util.ArrayList<>();
        for (android.content.pm.ApplicationInfo app : pm.getInstalledApplications(0)) {
            // Flag 0 asks for no extra metadata; String.valueOf turns each label, a CharSequence,
            // into plain text.
            names.add(String.valueOf(pm.getApplicationLabel(app)));
        }
        return names;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
