/*
 * Immutable holder for four Int fields; as a data class it gets equals, hashCode and copy.
 */
package com.zaltavia.module_ggl.req

data class GameOverReq(
    val multiple: Int,
    val addition_type: Int,
    val addition_coin: Int,
    val request_time: Int,
)
