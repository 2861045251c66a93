/*
 * Routes taps from the first-style invitation share dialog to the controller's unsuffixed methods.
 * The face-to-face option opens a dialog showing the given image on the main thread, while WeChat
 * and QQ fetch invitation content and share it.
 */
package com.zaltavia.module_invitation.bridgt

import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.view.dialog.InvitationShareDialog
import core.common.frame.base.thread.MainThreadUtils

class InvitationShareClickListener(
        private val contrl: InvitationWebContrl,
        private val imageUrl :String

) : InvitationShareDialog.OnShareClickListener {
    override fun onShareFace() {
        MainThreadUtils.runOnMainThread {
            contrl.openFaceToFaceDialog(imageUrl)
        }
    }

    override fun onShareQq() {
        contrl.getInvitationContent(SHARE_MEDIA.QQ)
    }

    override fun onShareWechat() {
        contrl.getInvitationContent(SHARE_MEDIA.WEIXIN)
    }

}
