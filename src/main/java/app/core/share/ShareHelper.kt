/*
 * Wraps Umeng sign-in and sharing. authorize goes through SocialLoginUtils. shareWeb, its alias
 * share and shareImage each build a ShareAction for one platform. All of them report through the
 * single shared listener, which shows a toast on success, failure or cancel.
 */
package app.core.share

import android.app.Activity
import android.graphics.Bitmap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.zaltavia.social.SocialLoginUtils
import com.zaltavia.utils.ToastUtil

/** Sign-in and sharing through Umeng. */
object ShareHelper {
    /** Asks the platform for the user's profile, as sign-in does. */
    fun authorize(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) =
        SocialLoginUtils.login(activity, platform, listener)

    /** Shares a web page: title, description, address and thumbnail address. */
    fun shareWeb(activity: Activity, title: String?, description: String?, url: String?, thumb: String, platform: SHARE_MEDIA) {
        // The page address becomes the UMWeb. The title, the description and a thumbnail built
        // from the thumb string are set on it before sharing.
        val web = UMWeb(url)
        web.setTitle(title)
        web.setDescription(description)
        web.setThumb(UMImage(activity, thumb))
        // share() only starts the platform's flow; its outcome arrives later on listener.
        ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(listener).share()
    }

    fun share(activity: Activity, title: String?, description: String?, url: String?, thumb: String, platform: SHARE_MEDIA) =
        shareWeb(activity, title, description, url, thumb, platform)

    /** Shares a picture. */
    fun shareImage(activity: Activity, bitmap: Bitmap?, platform: SHARE_MEDIA) {
        // The bitmap is wrapped in a UMImage as given and shared through the same listener as web
        // pages.
        ShareAction(activity).setPlatform(platform).withMedia(UMImage(activity, bitmap)).setCallback(listener).share()
    }

    /**
     * onStart does nothing, so each share ends in exactly one toast, from onResult, onError or
     * onCancel. The error's Throwable is not shown.
     */
    private val listener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {}

        override fun onResult(platform: SHARE_MEDIA) = ToastUtil.showToast("分享成功")

        override fun onError(platform: SHARE_MEDIA, t: Throwable?) = ToastUtil.showToast("分享失败")

        override fun onCancel(platform: SHARE_MEDIA) = ToastUtil.showToast("分享取消")
    }
}
