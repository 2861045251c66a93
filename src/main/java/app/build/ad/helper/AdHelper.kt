package app.build.ad.helper

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/** Shows a loaded Pangle template ad in a list row's container once the SDK has rendered it. */
object AdHelper {

    /**
     * The row may be rebound, so the ad's view leaves its old container before it joins this one.
     * The activity is the screen the row belongs to; the stand-in SDK needs nothing from it.
     */
    @JvmStatic
    fun show(activity: Activity?, ad: TTNativeExpressAd, container: FrameLayout) {
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                (view.parent as? ViewGroup)?.removeView(view)
                container.removeAllViews()
                container.addView(view)
            }

            override fun onRenderFail(view: View?, message: String?, code: Int) {
                container.removeAllViews()
            }

            override fun onAdClicked(view: View?, type: Int) {}

            override fun onAdShow(view: View?, type: Int) {}
        })
        ad.render()
    }
}
