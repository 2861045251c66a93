/* Stand-in for the Umeng social SDK's platform names, which are not served. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
