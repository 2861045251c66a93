/*
 * A selectable item with string id and name, both defaulting to "0".
 */
package com.zaltavia.module_bells.data

data class ChannelData(
    var isSlect: Boolean = false, val id: String = "0",
    val name: String = "0"
)
