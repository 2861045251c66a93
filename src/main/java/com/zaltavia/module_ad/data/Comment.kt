package com.zaltavia.module_ad.data

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

import java.util.ArrayList

/**
 * A Rows entry can carry an ad: isAd and adData are mutable, and adData takes part in equals and
 * hashCode.
 */
data class Comment(
    val total: Int,
    val rows: ArrayList<Rows>,
    val hotCommentList: ArrayList<Rows>
) {
    /**
     * @param content  评论内容
     * @param header 头像
     * @param nickName 昵称
     * @param isAd 是否广告
     * @param adData 广告资源
     */
    data class Rows(
        val nickName: String = "",
        val header: String = "",
        val content: String = "",
        var isAd: Boolean = false,
        var adData: TTNativeExpressAd? = null
    ) {

    }
}
