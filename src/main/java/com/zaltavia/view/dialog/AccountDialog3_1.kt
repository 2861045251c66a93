package com.zaltavia.view.dialog

import android.content.Context
import app.build.ad.dialog.ExpressAdHelper

/**
 * The "reward received" dialog of the games and health tabs: ExpressAdHelper's reward dialog with the
 * amount in its unit (0 cash, 1 coins), its ad containers always handed to the listener.
 */
object AccountDialog3_1 {

    fun show(context: Context, unit: Int, amount: String, listener: AccountDialog3_1Listener) =
        ExpressAdHelper.show(context, withUnit(unit, amount), true, listener)

    fun withUnit(unit: Int, amount: String) = amount + if (unit == 0) "元" else "金币"

    interface AccountDialog3_1Listener : ExpressAdHelper.NativeExpressListener
}
