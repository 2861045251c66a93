package com.zaltavia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts of the installed app. */
public class EnvironmentUtil {

    /** The app's version name, "" when the package manager does not know it. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
