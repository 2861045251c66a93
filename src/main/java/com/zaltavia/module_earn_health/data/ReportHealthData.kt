/*
 * Parsed reward reply: current amount details, the next state reusing HealthViewData.BusData, and
 * an integer coin_status.
 */
package com.zaltavia.module_earn_health.data

data class ReportHealthData(val busData: BusData) {
    data class BusData(
        val current: Current,
        val next: HealthViewData.BusData,
        val coin_status: Int
    )
    data class Current(
        val amount: String,
        val inspire_multiple: Int,
        val multiple_amount: String,
        val is_coin: Int,
        val type: String,
        val id: String,
        val action: String
    )


}
