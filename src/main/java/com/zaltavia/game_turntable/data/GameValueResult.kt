/*
 * Wraps busData with balance, count, content, two error rates, a coin flag, a multiple and the
 * award rate list.
 */
package com.zaltavia.game_turntable.data

data class GameValueResult(
    val busData: BusData
) {
    data class BusData(
        var account_balance: String,
        var balance_count: Int,
        val content: String,
        val error_rate: Int,
        val is_coin: Int,
        val rate: List<AwardData>,
        val multiple: Int,
        val inspire_error_rate: Int
    )
}
