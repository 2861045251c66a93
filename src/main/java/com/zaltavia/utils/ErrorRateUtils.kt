package com.zaltavia.utils

import kotlin.random.Random

/** The games' "error click": isErrorClick(percent) is true with a chance of percent %. */
object ErrorRateUtils {

    fun isErrorClick(percent: Int): Boolean = Random.nextInt(100) < percent
}
