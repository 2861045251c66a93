package com.zaltavia.utils;

import android.os.Build;

/** The device description sent at login; the server binds accounts to devices by it. */
public class DeviceInfoUtils {

    public String getPostDeviceInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + DeviceIdUtils.getDeviceId();
    }
}
