package com.zaltavia.view.dialog

import android.app.Activity
import com.zaltavia.frame.common.R

/** The invitation's share sheet with a copy-link choice: WeChat friends, QQ, the face-to-face poster, copy link. */
object InvitationShareDialog1 {

    interface OnShareClickListener {
        fun onCopy()
        fun onShareFace()
        fun onShareWechat()
        fun onShareQq()
    }

    fun show(activity: Activity?, listener: OnShareClickListener) {
        ShareChoiceDialog.show(activity ?: return, R.layout.dialog_invitation_share, mapOf(
            R.id.share_wechat to listener::onShareWechat,
            R.id.share_qq to listener::onShareQq,
            R.id.share_face to listener::onShareFace,
            R.id.share_copy to listener::onCopy))
    }
}
