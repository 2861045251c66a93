/*
 * Shows the common bottom sheet with just the WeChat, QQ and face choices visible; a tap closes
 * it, then calls the listener.
 */
package com.zaltavia.view.dialog

import android.app.Activity
import com.zaltavia.frame.common.R

/** The invitation's share sheet: WeChat friends, QQ, or the face-to-face poster. */
object InvitationShareDialog {

    interface OnShareClickListener {
        fun onShareWechat()
        fun onShareQq()
        fun onShareFace()
    }

    fun show(activity: Activity?, listener: OnShareClickListener) {
        // A null activity shows nothing.
        ShareChoiceDialog.show(activity ?: return, R.layout.dialog_invitation_share, mapOf(
            R.id.share_wechat to listener::onShareWechat,
            R.id.share_qq to listener::onShareQq,
            R.id.share_face to listener::onShareFace))
    }
}
