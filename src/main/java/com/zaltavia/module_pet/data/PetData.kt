package com.zaltavia.module_pet.data

import com.stx.xhb.androidx.entity.SimpleBannerInfo
import java.io.Serializable

/** A breed of the handbook: icon, tag path (its last entry is the breed), description (title) and article id. */
data class Pet_CatData(val icon: String, val path: List<String>, val title: String, val article: String)

/** A type of the classroom's articles or questions. */
data class Pet_ClassifyData(val type: String, val id: String)

data class Pet_DetailsData(val id: String, val title: String, val content: String)

data class Pet_GoodsDetailsData(
    val id: String,
    val title: String,
    val desc: String,
    val marketingMainPic: String,
    val originalPrice: String,
    val actualPrice: Double,
    val imgs: String
) : Serializable

data class Pet_HomeNewData(
    val id: String,
    val summary: String,
    val attachment: List<String>?,
    val content: String?,
    val read_count: Int,
    val comm_count: Int
) : Serializable

data class Pet_StoreData(val list: List<Item>, val totalNum: Int) {
    data class Item(
        val id: String,
        val title: String,
        val marketingMainPic: String,
        val originalPrice: String,
        val actualPrice: Double
    )
}

data class Pet_WallpaperListData(val data: List<BusData>) {
    data class BusData(val id: String, val img_1280_1024: String)
}

/** An entry of the skin-4 pet home, from assets/pet.json. */
data class Skin4PetData(val title: String, val content: String, val pic: List<String>)

data class Skin4BanerData(val banner: String) : SimpleBannerInfo() {
    override fun getXBannerUrl(): Any = banner
}
