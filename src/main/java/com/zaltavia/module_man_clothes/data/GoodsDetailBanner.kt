package com.zaltavia.module_man_clothes.data

import com.stx.xhb.androidx.entity.SimpleBannerInfo

/** A picture of the goods details banner. */
data class GoodsDetailBanner(val url: String?) : SimpleBannerInfo() {
    override fun getXBannerUrl(): Any? = url
}
