/*
 * Stand-in for YC ToolLib's crash log screen, which is not served: it lists the crash logs kept in the
 * app's "crashLogs" folder in a dialog.
 */
package com.yc.toollib.crash;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

public class CrashToolUtils {

    public static void startCrashListActivity(Context context) {
        File[] logs = new File(context.getFilesDir(), "crashLogs").listFiles();
        StringBuilder text = new StringBuilder();
        if (logs != null) {
            for (File log : logs) {
                text.append(log.getName()).append('\n');
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("Crash logs")
                .setMessage(text.length() == 0 ? "No crash logs" : text.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
