/*
 * Holds one page of sleep resources plus status fields; each item extends the banner library's
 * SimpleBannerInfo, so the items list can serve as banner data.
 */
package com.zaltavia.module_sleep.data

import com.stx.xhb.androidx.entity.SimpleBannerInfo

/**
 * Paging and status values are all strings, so page, count and total need parsing before any
 * arithmetic.
 */
data class SleepPicData(
    var page: String,
    var count: String,
    var items: ArrayList<Items>,
    var total: String,
    var issucc: String,
    var msg: String,
    var code: String
) {
    /**
     * Every field except isplay is a string.
     */
    data class Items(
            var isplay: Boolean,
            var resource_ext: String,
            var resource_img: String,
            var resource_introduce: String,
            var resource_name: String,
            var resource_size: String,
            var resource_type: String,
            var resource_url: String,
            var downnum: String,
            var resource_duration: String
    ): SimpleBannerInfo() {
        /**
         * The banner reads each item's picture here: resource_img, not the resource itself.
         */
        override fun getXBannerUrl(): String {
            return resource_img
        }
    }
}
