package com.zaltavia.module_common.data

import com.zaltavia.module_ad.data.AdType

/**
 * A page of recipes of one category or search. When the search found nothing, isRecommend is set and
 * recommendTag holds the recommended tags as HTML.
 */
class CategoryData(
    var isRecommend: Boolean = false,
    var recommendTag: String? = null,
    var busData: MutableList<BusData> = ArrayList()
) {
    /** A recipe, or (isAd) a feed ad placed among them. */
    class BusData(
        // The callers insert ads as BusData(ad = ad, isAd = true) and read them back as adData: the
        // parameter is what adData holds.
        ad: AdType? = null,
        var isAd: Boolean = false,
        var id: Int = 0,
        var title: String? = null,
        var coverImage: String? = null,
        var userName: String? = null,
        var avatar: String? = null
    ) {
        @Transient
        var adData: AdType? = ad

        // Written as `video` (HomeViewModel) and read as isVideo() (ItemHomeBindingImpl): one flag.
        @get:JvmName("isVideo")
        var video: Boolean = false
    }
}
