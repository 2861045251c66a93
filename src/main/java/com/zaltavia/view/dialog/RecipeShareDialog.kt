/*
 * Reuses the invitation share layout with every choice but WeChat and Moments hidden; a tap closes
 * the sheet, then calls the listener.
 */
package com.zaltavia.view.dialog

import android.app.Activity
import com.zaltavia.frame.common.R

/** A share sheet of WeChat friends and Moments. */
object RecipeShareDialog {

    interface OnShareClickListener {
        fun onShareWeCircle()
        fun onShareWechat()
    }

    fun show(activity: Activity?, listener: OnShareClickListener) {
        // A null activity shows nothing.
        ShareChoiceDialog.show(activity ?: return, R.layout.dialog_invitation_share, mapOf(
            R.id.share_wechat to listener::onShareWechat,
            R.id.share_circle to listener::onShareWeCircle))
    }
}
