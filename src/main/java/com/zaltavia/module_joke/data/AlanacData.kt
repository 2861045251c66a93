/*
 * Holds a response with an error code, a reason and a Result of day fields. Both classes carry no
 * logic beyond their hand-written toString.
 */
package com.zaltavia.module_joke.data

data class AlanacData(
    val error_code: Int,
    val reason: String,
    val result: Result
) {
    override fun toString(): String {
        return "AlanacData(error_code=$error_code, reason='$reason', result=$result)"
    }

    data class Result(
        var xingqi: String,
        val baiji: String,
        val chongsha: String,
        val id: String,
        val ji: String,
        val jishen: String,
        val wuxing: String,
        val xiongshen: String,
        val yangli: String,
        val yi: String,
        val yinli: String
    ) {
        /**
         * This string leaves out xingqi, which is also the only mutable field.
         */
        override fun toString(): String {
            return "Result(baiji='$baiji', chongsha='$chongsha', id='$id', ji='$ji', jishen='$jishen', wuxing='$wuxing', xiongshen='$xiongshen', yangli='$yangli', yi='$yi', yinli='$yinli')"
        }
    }
}
