/*
 * Wraps the busData payload: balance, count, multiples, reward text and two coin flags.
 */
package com.zaltavia.game_turntable.data

data class GameFinishResult(
    val busData: BusData
) {
    data class BusData(
        val account_balance: String,
        val balance_count: Int,
        val balance_multiple: Int,
        val inspire_multiple: Int,
        val is_coin: Int,
        val reward: String,
        val coin_status: Int
    )
}
