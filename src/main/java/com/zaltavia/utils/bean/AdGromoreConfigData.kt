package com.zaltavia.utils.bean

/** The GroMore ad config stored under SP "ad_gromore": a list of slots by type (type 4 = full-screen video). */
class AdGromoreConfigData {
    class BusData(val type_id: Int? = null, val code: String = "")
}
