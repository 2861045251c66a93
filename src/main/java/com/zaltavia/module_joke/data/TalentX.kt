/*
 * Has the same fields as Talent but is a separate type, so the two never compare equal.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

data class TalentX(
    val cmd: Int,
    val cmd_desc: String,
    val remark: String
):Serializable
