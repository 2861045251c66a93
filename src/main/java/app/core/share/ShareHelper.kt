package app.core.share

import android.app.Activity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.zaltavia.social.SocialLoginUtils

object ShareHelper {
    /** Asks the platform for the user's profile, as sign-in does. */
    fun authorize(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) =
        SocialLoginUtils.login(activity, platform, listener)
}
