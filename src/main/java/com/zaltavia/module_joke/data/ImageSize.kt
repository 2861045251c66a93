/*
 * Immutable Serializable pair of integer lists m and s, compared by content.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

data class ImageSize(val m: List<Int>, val s: List<Int>): Serializable{}
