package com.zaltavia.module_news.data

import java.io.Serializable

/**
 * A story of the news feed, or an ad row that the list puts between stories (isAd/isBaner from the
 * news list, isAdvert/taskRecordCode from the detail page's related list). extra holds the story's
 * picture URLs; createdAt is in seconds.
 */
data class NewsData(
    val id: String = "",
    val title: String = "",
    val author: String = "",
    val readNum: Int = 0,
    val createdAt: Long = 0,
    val extra: List<String>? = null,
    val contentUrl: String = "",
    var position: Int = 0,
    val isBaner: Int = 0,
    val isAd: Boolean = false,
    val taskRecordCode: Int = 0,
    val isAdvert: Boolean = false
) : Serializable
