/*
 * Mutable ad descriptor holding a network type string, a position and an optional native express
 * ad object.
 */
package com.zaltavia.module_ad.data

import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * With no arguments, the type is empty, the position is 0 and the ad is null.
 */
class AdType (
        /**
         * csj
         * ks
         * gdt
         */
        var type: String = "",

        /**
         * 操作位置
         */
        var position: Int = 0,

        /**
         * 穿山甲数据
         */
        var csj: TTNativeExpressAd? = null
)
