/*
 * Wraps one busData record, a data class, so its amount, balance and rate fields compare by value.
 */
package com.zaltavia.module_ggl.data

class GameValueResult(val busData: BusData) {
    data class BusData(val id: Int,val amount: String, val account_balance: String,val balance_count:Int,val content:String,val multiple:Int,val inspire_error_rate:Int,val error_rate:Int,val is_coin: Int)
}
