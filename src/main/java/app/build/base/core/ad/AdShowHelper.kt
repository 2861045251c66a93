package app.build.base.core.ad

import android.util.Log
import app.build.ad.log.AdLogger
import com.zaltavia.view.dialog.LoadingDialog

/**
 * What the pages do once a reward ad is on screen: the loading dialog that waited for the ad closes,
 * and the show is logged. The pages call it under four names.
 */
object AdShowHelper {

    @JvmStatic
    fun onAdShown() {
        LoadingDialog.cancel()
        Log.d(AdLogger.getTag(), "reward ad on screen")
    }

    @JvmStatic
    fun onAdShow() = onAdShown()

    @JvmStatic
    fun hideLoading() = onAdShown()

    @JvmStatic
    fun show() = onAdShown()
}
