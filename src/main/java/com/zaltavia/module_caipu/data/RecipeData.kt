package com.zaltavia.module_caipu.data

/** The hot search words. */
class SearchHotData(val busData: List<String> = ArrayList())

/** The recipe categories the home screen shows as tabs. */
class HomeData(var busData: MutableList<BusData> = ArrayList()) {
    class BusData(val id: Int = 0, val name: String = "")
}

/** The classification: cuisines, each with its sub-categories; select marks the chosen one in the menu. */
class ClassfyData(val busData: ArrayList<BusData> = ArrayList()) {
    class BusData(
        val name: String? = null,
        val alias: String? = null,
        var caixiStyle: CaixiData? = null,
        var select: Boolean = false,
        val children: ArrayList<BusData> = ArrayList()
    )
}

/** The style of a cuisine's section title: background and icon drawables. */
class CaixiData(val titleBg: Int = 0, val titleImg: Int = 0)

/** A recipe's details. */
class FoodDataDetailData(val busData: BusData? = null) {
    class BusData(
        val id: Int = 0,
        val title: String? = null,
        val coverImage: String? = null,
        val userName: String? = null,
        val describe: String? = null,
        val comments: List<FineFoodData> = ArrayList()
    )
}

/** A comment on a recipe. */
class FineFoodData(val avatar: String? = null, val userName: String? = null, val createAt: String? = null, val comment: String? = null)

/** The float window's configuration. */
class WindowFloatConfigData(val busData: BusData? = null) {
    class BusData(val show: Boolean = false)
}

/** The reading-time reward: seconds of reading a round takes, whether another round pays, and a claim's outcome. */
class ReadingAwardData(val busData: BusData) {
    class BusData(val browse_time: Int = 0, val has_next: Boolean = false, val coin_status: Int = 0, val amount: Int = 0)
}
