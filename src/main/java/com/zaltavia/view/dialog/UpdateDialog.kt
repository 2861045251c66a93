package com.zaltavia.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Tells of a new version: its version name and notes; "立即更新" opens the apk's address. A forced
 * update (update_type 1) cannot be put off.
 */
object UpdateDialog {

    fun show(context: Context, title: String, version: String?, versionNumber: Int, content: String?, apkUrl: String, updateType: Int) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage("${version.orEmpty()}\n${content.orEmpty()}")
            .setCancelable(updateType != 1)
            .setPositiveButton("立即更新") { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        if (updateType != 1) {
            builder.setNegativeButton("以后再说", null)
        }
        val dialog = builder.show()
        if (updateType == 1) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
