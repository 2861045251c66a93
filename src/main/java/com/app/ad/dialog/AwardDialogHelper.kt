package com.app.ad.dialog

import android.app.Activity
import android.widget.FrameLayout
import app.build.ad.dialog.ExpressAdHelper
import com.zaltavia.module_ad.manager.DialogNativeExpressManager

/**
 * The dialog that hands over the coins of an award: ExpressAdHelper's reward dialog with the coins,
 * a template ad in it when showAd; its button closes it and tells the listener complete().
 */
object AwardDialogHelper {

    fun showCoinDialog(activity: Activity, coin: String, showAd: Boolean, listener: CompleteListener) {
        ExpressAdHelper.show(activity, "${coin}金币", showAd, object : ExpressAdHelper.NativeExpressListener {
            override fun complete() = listener.complete()

            override fun showNativeExpress(
                fl_layout: FrameLayout,
                fl_container: FrameLayout,
                fl_layout_csj: FrameLayout,
                fl_container_csj: FrameLayout
            ) = DialogNativeExpressManager(activity).loadAd(fl_layout, fl_container, fl_layout_csj, fl_container_csj)
        })
    }

    interface CompleteListener {
        fun complete()
    }
}
