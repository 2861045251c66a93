/*
 * Holds a single coin count for an exchange request.
 */
package com.zaltavia.module_mine.req

data class ExchangeCoinsReq(
    val coin_count: Int
)
