package com.zaltavia.view.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The debris game's "all pieces collected" dialog: names the prize; its button closes it and asks for the
 * video that claims it (playVideo). Prize pictures do not load here.
 */
class GameLotterySuccessDialog {

    fun show(context: Context, img: String, name: String, multiple: Int, onclick: Onclick): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle("恭喜集齐碎片")
            .setMessage(name)
            .setPositiveButton("看视频领取") { _, _ -> onclick.playVideo() }
            .setCancelable(false)
            .create()
        dialog.show()
        return dialog
    }

    interface Onclick {
        fun playVideo()
    }
}
