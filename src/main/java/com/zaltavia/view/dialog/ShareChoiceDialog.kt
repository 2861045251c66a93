package com.zaltavia.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zaltavia.frame.common.R

/**
 * The share dialogs' common form: a bottom sheet of share choices; each dialog shows the choices its
 * listener answers, and a tap closes the sheet and runs the choice.
 */
internal object ShareChoiceDialog {

    fun show(activity: Activity, layout: Int, choices: Map<Int, () -> Unit>): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(layout)
        for (id in listOf(R.id.share_wechat, R.id.share_circle, R.id.share_qq, R.id.share_face, R.id.share_copy, R.id.share_download)) {
            val view = dialog.findViewById<View>(id) ?: continue
            val choice = choices[id]
            view.visibility = if (choice == null) View.GONE else View.VISIBLE
            view.setOnClickListener {
                dialog.dismiss()
                choice?.invoke()
            }
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        return dialog
    }
}
