/*
 * Has the same fields as ImageSize but is a separate type, so the two never compare equal.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

data class ImageSizeX(val m: List<Int>, val s: List<Int>):
    Serializable{}
