package com.zaltavia.module_sleep.data

/** A page of the sleep content API's music list; audio_url may hold several "|"-separated URLs. */
data class SleepMusicData(
    var page: String,
    var count: String,
    var items: ArrayList<Items>,
    var total: String,
    var code: String
) {
    data class Items(
        var title: String,
        var img_url: String,
        var audio_url: String,
        var isplay: Boolean
    )
}
