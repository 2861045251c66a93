package com.zaltavia.login.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.widget.ImageView
import com.zaltavia.utils.picture.GlideEngine

/** Tells the user that this device is bound to another WeChat account, showing that account. */
object OldWechatDialog {
    fun show(activity: Activity, headimgurl: String, nickname: String) {
        val head = ImageView(activity)
        GlideEngine.createGlideEngine().loadhead(activity, headimgurl, head)
        AlertDialog.Builder(activity)
            .setTitle("该设备已绑定其他微信")
            .setMessage("请使用原微信账号「$nickname」登录")
            .setView(head)
            .setPositiveButton("知道了", null)
            .show()
    }
}
