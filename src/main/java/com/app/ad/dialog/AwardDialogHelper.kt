package com.app.ad.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_joke.R

/**
 * The dialog that hands over the coins of an award: the amount, a template ad under it when showAd,
 * and the button that takes the coins, closes the dialog and tells the listener complete().
 */
object AwardDialogHelper {

    fun showCoinDialog(activity: Activity, coin: String, showAd: Boolean, listener: CompleteListener) {
        val dialog = AlertDialog.Builder(activity, R.style.AccountDialogStyle).create()
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_award_coin, null)
        view.findViewById<TextView>(R.id.tv_amount).text = "+${coin}金币"
        if (showAd) {
            DialogNativeExpressManager(activity).loadAd(
                view.findViewById(R.id.fl_layout), view.findViewById(R.id.fl_container),
                view.findViewById(R.id.fl_layout_csj), view.findViewById(R.id.fl_container_csj)
            )
        }
        view.findViewById<FrameLayout>(R.id.fl_acquire).setOnClickListener {
            dialog.dismiss()
            listener.complete()
        }
        // Only the button closes it, so the award is always acknowledged.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setView(view)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    interface CompleteListener {
        fun complete()
    }
}
