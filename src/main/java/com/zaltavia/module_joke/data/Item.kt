/*
 * Models one joke post: read-only server fields, plus six mutable fields holding the formatted
 * time, the comment, like and dislike counts as text, and whether the user has liked or disliked
 * it.
 */
package com.zaltavia.module_joke.data

import java.io.Serializable

/**
 * Serializing an Item also writes every nested object, including whatever is_prefer and is_promote
 * hold, so each must be Serializable or writing fails.
 */
data class Item(
    val allow_comment: Boolean,
    val attachments: List<Attachment>,
    val comments_count: Int,
    val content: String,
    val created_at: Int,
    val format: String,
    val high_url: String,
    val hot_comment: HotComment,
    val id: Int,
    val image: String,
    val image_size: ImageSizeX,
    val is_prefer: Any,
    val is_promote: Any,
    val low_url: String,
    val origin_url: String,
    val published_at: Int,
    val share_count: Int,
    val src: Int,
    val state: String,
    val tag: String,
    val topic: Topic,
    val type: String,
    val user: UserX,
    val votes: Votes,
    var time: String, //发表的时间
    var comment: String, //评论的条数
    var zan: String, //点赞的条数
    var cai: String, //踩的条数
    var iszan: Boolean, //是否赞
    var iscai: Boolean //是否踩
) : Serializable
