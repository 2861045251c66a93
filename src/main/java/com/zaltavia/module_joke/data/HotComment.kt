/*
 * Immutable Serializable comment record with its counters, ids, content and author User.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

data class HotComment(
    val at_infos: Any,
    val content: String,
    val created_at: Int,
    val floor: Int,
    val hot_comment_type: Int,
    val id: Int,
    val like_count: Int,
    val parent_id: Int,
    val score: Int,
    val user: User
): Serializable{}
