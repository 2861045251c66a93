package com.zaltavia.module_earn_health.data

/** The earn-health day of the signed-in user: cups of water, meals and sports, as the health host answers it. */
data class HealthViewData(val busData: BusData) {
    data class BusData(val drink: Drink, val eat: Eat, val eat_can: EatCan, val sport: Sport)

    data class Drink(
        val continuity_day: Int,
        val count: Int,
        val target: Int,
        val history: ArrayList<WaterRecordData>,
        val is_coin: Int,
        val amount: String,
        val inspire_multiple: Int,
        val inspire_error_rate: Int
    )

    data class Eat(val breakfast: Meal, val lunch: Meal, val afternoon_tea: Meal, val dinner: Meal, val night_snack: Meal)

    /** status 1 claimed, 2 claimable now, 3 not yet open, 4 past and claimable late. */
    data class Meal(val status: Int, val id: String, val amount: String, val is_coin: Int)

    /** The meal whose time it is, and whether it is still to be claimed. */
    data class EatCan(val can: Boolean, val id: String)

    data class Sport(val jump: SportItem, val football: SportItem, val basketball: SportItem, val dumbbell: SportItem, val table_tennis: SportItem)

    /** status 0 not started, 1 going on, 2 claimed, 3 finished and to be claimed; times in seconds. */
    data class SportItem(val status: Int, val id: String, val inspire_multiple: Int, val can_complete_time: Long, val time_start: Long)
}
