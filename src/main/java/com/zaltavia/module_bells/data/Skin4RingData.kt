/*
 * Holds a ring string, three answer strings and an integer named right.
 */
package com.zaltavia.module_bells.data

data class Skin4RingData(
    val ring: String,
    val answer1: String,
    val answer2: String,
    val answer3: String,
    val right: Int
)
