package com.zaltavia.module_sleep.data

/** A page of the sleep content API's articles; content is the article's HTML. */
data class SleepArticleData(
    var page: String,
    var count: String,
    var items: ArrayList<Items>,
    var total: String,
    var code: String
) {
    data class Items(
        var title: String,
        var summary: String,
        var content: String
    )
}
