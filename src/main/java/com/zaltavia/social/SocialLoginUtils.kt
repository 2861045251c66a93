package com.zaltavia.social

import android.app.Activity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/** Signs in through a social platform; the listener gets the user's profile. */
object SocialLoginUtils {
    fun login(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener)
    }
}
