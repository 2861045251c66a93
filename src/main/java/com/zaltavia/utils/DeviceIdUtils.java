package com.zaltavia.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

/** An id for this device: the Android id, which stands in for the OAID where no OAID service is present. */
public class DeviceIdUtils {

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(Utils.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOaid() {
        return getDeviceId();
    }
}
