/*
 * Wraps busData with balance, count, content text and the award rate list; only balance and count
 * are mutable.
 */
package com.zaltavia.game_turntable.data

data class GameValueBiggerResult(
    val busData: BusData
) {
    data class BusData(
        var account_balance: String,
        var balance_count: Int,
        val content: String,
        val rate: List<AwardData>
    )
}
