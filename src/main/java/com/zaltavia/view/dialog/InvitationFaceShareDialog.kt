package com.zaltavia.view.dialog

import android.app.Activity
import android.widget.ImageView
import com.zaltavia.frame.common.R
import com.zaltavia.utils.bitmap.BitmapUtils

/**
 * The face-to-face invitation: the page's poster (a data URL, its image base64 after the first comma)
 * with WeChat friends, Moments, QQ and save-to-gallery choices.
 */
object InvitationFaceShareDialog {

    interface OnShareClickListener {
        fun onShareWechat()
        fun onShareQq()
        fun onShareCircle()
        fun onShareDownLoad()
    }

    fun show(activity: Activity?, imageUrl: String, listener: OnShareClickListener) {
        val dialog = ShareChoiceDialog.show(activity ?: return, R.layout.dialog_invitation_face_share, mapOf(
            R.id.share_wechat to listener::onShareWechat,
            R.id.share_circle to listener::onShareCircle,
            R.id.share_qq to listener::onShareQq,
            R.id.share_download to listener::onShareDownLoad))
        val parts = imageUrl.split(",")
        if (parts.size >= 2) {
            dialog.findViewById<ImageView>(R.id.face_poster).setImageBitmap(BitmapUtils.stringtoBitmap(parts[1]))
        }
    }
}
