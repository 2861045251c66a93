/*
 * Models a finish response whose busData holds balance, counts and show amounts, plus a Current
 * and a Next record for the reward just settled and the one to come.
 */
package com.zaltavia.game_guess_idiom.data

class GaneValueFinishResult(
    val busData: BusData
) {
    data class BusData(
        val account_balance: String,
        val content: String,
        val current: Current,
        val max_count: Int,
        val next: Next,
        val show_amount: MutableList<Float> ,
        val spare_count: Int,
        val coin_status :Int //用于判断是否可以继续 领取 ；0 -1 正常 2 证明金币不足
    )

    data class Current(
        val amount: String,
        val inspire_multiple: Int,
        val is_coin: Int,
        val multiple_amount: String
    )

    /**
     * Next types multiple_amount as Int while Current types it as String, so values cannot be
     * copied between them directly.
     */
    data class Next(
        val amount: String,
        val inspire_error_rate: Int,
        val inspire_multiple: Int,
        val is_coin: Int,
        val multiple_amount: Int
    )
}
