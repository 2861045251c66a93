package com.zaltavia.module_news.data

/** A news channel of the channel config; isSlect marks the one shown. */
data class ChannelData(var isSlect: Boolean = false, val name: String = "", val id: String = "")
