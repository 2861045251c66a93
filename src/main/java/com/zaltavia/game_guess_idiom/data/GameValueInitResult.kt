package com.zaltavia.game_guess_idiom.data

/**
 * amount, inspire_error_rate, inspire_multiple and is_coin are mutable; the other fields stay
 * fixed after construction.
 */
data class GameValueInitResult(
    val busData: BusData
) {
    data class BusData(
        //金额
        var amount: String,
        val content: String,
        val account_balance: String,
        //可 失败 的 概率 ，多少 % 概率 失败
        var inspire_error_rate: Int,
        //默认 1 ，倍数 ex : 1-2 倍 之间
        var inspire_multiple: Int? = 1,
        //红包 （0 ）/金币 （1） 类型
        var is_coin: Int,
        val max_count: Int,
        val multiple_amount: Int,
        val show_amount: MutableList<Float> ,
        val spare_count: Int
    )
}
