package com.zaltavia.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The one loading dialog on screen: a spinner that show opens and cancel closes. */
public class LoadingDialog {

    private static Dialog dialog;

    public static void show(Context context) {
        cancel();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
