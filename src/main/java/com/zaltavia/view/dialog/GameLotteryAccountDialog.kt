package com.zaltavia.view.dialog

import android.content.Context
import app.build.ad.dialog.ExpressAdHelper

/**
 * The debris game's "prize received" dialog: ExpressAdHelper's reward dialog naming the prize, its ad
 * containers handed to the listener; its button calls complete(). Prize pictures do not load here.
 */
class GameLotteryAccountDialog {

    fun show(context: Context, img: String, name: String, multiple: Int, listener: GameLotteryAccountDialogListener) =
        ExpressAdHelper.show(context, name, true, listener)

    interface GameLotteryAccountDialogListener : ExpressAdHelper.NativeExpressListener
}
