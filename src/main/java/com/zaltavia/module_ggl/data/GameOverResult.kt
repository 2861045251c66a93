/*
 * Holds a game-over response whose nested busData carries balance, reward and multiplier values.
 */
package com.zaltavia.module_ggl.data

class GameOverResult(val busData: BusData) {
    class BusData(val balance_count: Int, val account_balance: String, val is_coin: Int, val reward: String,val inspire_multiple: Int,val balance_multiple: Int,val coin_status: Int)
}
