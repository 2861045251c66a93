package com.zaltavia.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.core.R
import com.zaltavia.utils.ErrorRateUtils

/**
 * Claim or double: the reward dialog with a claim button (closes it, clickAcquire) and a double button
 * (clickDouble; with errorRate % chance clickErrorRate instead). The dialog stays open while doubling;
 * the caller closes it once the ad has run. Its ad containers go to showNativeExpress.
 */
object DoubleAccountDialog3_1 {

    @SuppressLint("SetTextI18n")
    fun show(
        context: Context, unit: Int, amount: String, multiple: Int, errorRate: Int,
        listener: DoubleAccountNewDialog.DialogListener
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_express_reward, null)
        view.findViewById<TextView>(R.id.tv_amount).text = "+" + AccountDialog3_1.withUnit(unit, amount)
        view.findViewById<View>(R.id.tv_acquire).setOnClickListener {
            dialog.dismiss()
            listener.clickAcquire()
        }
        view.findViewById<TextView>(R.id.tv_double).apply {
            visibility = View.VISIBLE
            text = "翻${multiple}倍领取"
            setOnClickListener {
                if (ErrorRateUtils.isErrorClick(errorRate)) listener.clickErrorRate() else listener.clickDouble()
            }
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setView(view)
        dialog.show()
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listener.showNativeExpress(
            view.findViewById(R.id.fl_layout), view.findViewById(R.id.fl_container),
            view.findViewById(R.id.fl_layout_csj), view.findViewById(R.id.fl_container_csj)
        )
        return dialog
    }
}

/** The listener of DoubleAccountDialog3_1, under the names its callers use. */
object DoubleAccountNewDialog {

    interface DialogListener {
        fun clickAcquire()
        fun clickDouble()
        fun clickErrorRate()
        fun showNativeExpress(
            fl_layout: FrameLayout, fl_container: FrameLayout,
            fl_layout_csj: FrameLayout, fl_container_csj: FrameLayout
        )
    }

    interface Listener : DialogListener
    interface DialogClickListener : DialogListener
    interface DoubleAccountListener : DialogListener
    interface DoubleAccountNewDialog_2 : DialogListener
}
