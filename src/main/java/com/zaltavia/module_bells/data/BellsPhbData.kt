/*
 * Holds a resource id, a title and three no/name string pairs.
 */
package com.zaltavia.module_bells.data

data class BellsPhbData(
    var res: Int,
    var title: String,
    var no1: String,
    var no1_name: String,
    val no2: String,
    val no2_name: String,
    val no3: String,
    val no3_name: String
)
