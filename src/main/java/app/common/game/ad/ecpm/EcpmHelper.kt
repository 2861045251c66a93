package app.common.game.ad.ecpm

import android.content.Context
import earn.health.eat.SkinDialog

/**
 * The ecpm step of a game reward: the skin reward dialog (its template ad when showAd), whose
 * reward video hands the listener the ecpm of the video watched, or its close button close().
 */
object EcpmHelper {

    @JvmStatic
    fun loadEcpm(context: Context, showAd: Boolean, listener: EcpmListener) =
        SkinDialog.showSkinDialog(context, showAd, listener)
}
