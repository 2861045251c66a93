package app.build.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.module_ad.manager.DialogNativeExpressManager

/**
 * One template ad in one container, through DialogNativeExpressManager: a Pangle template ad, or a
 * GDT ad when Pangle has none. The load listener hears the slot that loaded, the state listener
 * which platform showed or that none did; getAdView is the ad's view once shown, for a list that
 * moves it into a recycled row. The news list (position: the ad's row) and the news detail page's
 * top and bottom slots use it.
 */
class AdLoader @JvmOverloads constructor(
    activity: Activity,
    private val container: FrameLayout,
    val position: Int = 0
) {

    interface OnLoadListener {
        fun onLoad(adId: String?)
    }

    interface AdLoadListener : OnLoadListener

    interface OnResultListener {
        fun onCsjSuccess()
        fun onGdtSuccess()
        fun fail()
    }

    interface AdStateListener : OnResultListener

    private val manager = DialogNativeExpressManager(activity)
    private var loadListener: OnLoadListener? = null
    private var resultListener: OnResultListener? = null
    private var adView: View? = null

    init {
        manager.setLoadListener { adId -> loadListener?.onLoad(adId) }
        manager.setAdListener(object : DialogNativeExpressManager.AdListener {
            override fun onCsjSuccess(ad: TTNativeExpressAd?) {
                adView = ad?.expressAdView
                resultListener?.onCsjSuccess()
            }

            override fun onGdtSuccess() {
                adView = container.getChildAt(0)
                resultListener?.onGdtSuccess()
            }

            override fun fail() {
                resultListener?.fail()
            }
        })
    }

    fun load() {
        manager.loadAd(container, container, container, container)
    }

    fun loadAd() = load()

    fun getAdView(): View? = adView

    fun setOnLoadListener(listener: OnLoadListener) {
        loadListener = listener
    }

    fun setOnResultListener(listener: OnResultListener) {
        resultListener = listener
    }

    fun setOnStateListener(listener: OnResultListener) {
        resultListener = listener
    }

    /** Takes the ad off its container and lets it go. */
    fun destroy() {
        manager.dismiss()
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adView = null
    }

    fun release() = destroy()
}
