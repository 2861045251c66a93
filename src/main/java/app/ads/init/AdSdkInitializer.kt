/*
 * Starts three ad SDKs in one call. initSdk first hands the Sigmob id and key to initSigmob, then
 * builds a config for TTAdSdk, initializes and starts it, and last initializes GDTAdSdk with its
 * own id. The TTAdSdk start callback fills the shared adManager field, so adManager stays null
 * until that callback has run.
 */
package app.ads.init

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.qq.e.comm.managers.GDTAdSdk
import com.sigmob.windad.WindAdOptions
import com.sigmob.windad.WindAds
import com.zaltavia.utils.Utils

object AdSdkInitializer {
    const val TAG: String = "AdUtils"
    /**
     * 获取TTAdManager 广告管理类
     */
    /**
     * 设置TTAdManager
     */
    var adManager: TTAdManager? = null
    /**
     * Takes its context from Utils.getAppContext(), not from a parameter; initSdk calls it before
     * any other SDK is set up.
     */
    fun initSigmob(sigmobAppid: String, sigmobAppkey: String) {
        WindAds.sharedAds().startWithOptions(Utils.getAppContext(), WindAdOptions(sigmobAppid, sigmobAppkey))
    }

    @JvmStatic
    fun initSdk(context: Application, csjAppid: String, csjAppname: String, gdtAppid: String,
                sigmobAppid: String, sigmobAppkey: String, ruishiAppid: String) {
        initSigmob(sigmobAppid, sigmobAppkey)
        TTAdSdk.init(context, TTAdConfig.Builder()
                .appName(csjAppname)
                .appId(csjAppid)
                .useTextureView(true) //使用TextureView控件播放视频
                .titleBarTheme(0)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType(4, 5, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true) //是否支持多进程
                .useMediation(true)
                .build())
        // success and fail both assign TTAdSdk.getAdManager(), so adManager is set whichever way
        // start ends.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                adManager = TTAdSdk.getAdManager()
            }

            override fun fail(i: Int, s: String?) {
                adManager = TTAdSdk.getAdManager()
            }

        })
        GDTAdSdk.init(context, gdtAppid)
    }
}
