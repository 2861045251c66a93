/*
 * A serializable record of a command number with its description and remark.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

data class Talent(
    val cmd: Int,
    val cmd_desc: String,
    val remark: String
):Serializable
