/*
 * Routes taps from the second-style invitation share dialog to the controller's suffixed methods.
 * These copy the invitation link, open the face-to-face dialog with the given image on the main
 * thread, or fetch content and share to WeChat or QQ.
 */
package com.zaltavia.module_invitation.bridgt

import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.view.dialog.InvitationShareDialog1
import core.common.frame.base.thread.MainThreadUtils

class InvitationShare1ClickListener(
        private val contrl: InvitationWebContrl,
        private val imageUrl :String

) : InvitationShareDialog1.OnShareClickListener {

    override fun onCopy() {
        contrl.copyInvitationLink()
    }

    override fun onShareFace() {
        MainThreadUtils.runOnMainThread {
            contrl.openFaceToFaceDialog1(imageUrl)
        }
    }

    override fun onShareWechat() {
        contrl.getInvitationContent1(SHARE_MEDIA.WEIXIN)
    }

    override fun onShareQq() {
        contrl.getInvitationContent1(SHARE_MEDIA.QQ)
    }

}
