/*
 * Serializable result holding an error code, two has-more flags, a list of Item and a message.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

data class CrossTalkData(val err: Int, val hasMore: Boolean, val has_more: Boolean, val items: List<Item>, val message: String): Serializable{}
