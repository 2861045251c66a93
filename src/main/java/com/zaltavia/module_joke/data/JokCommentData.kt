/*
 * Holds one comment on a joke with ids, counts and times kept as strings; only isZan and zan can
 * change after creation.
 */
package com.zaltavia.module_joke.data

/**
 * A plain class, not a data class, so instances compare by identity.
 */
class JokCommentData(
    val at_infos : Any,//对象
    val children : List<Any>,//数组
    val children_comments_count : String,
    val children_comments_total : String,
    val content : String,
    val created_at : String,
    val floor : String,
    val id : String,
    val like_count : String,
    val liked : Boolean,//是否喜欢
    val parent_id : String,
    val score : String,
    val status : String,
    val user : User1,
    var isZan: Boolean, //是否点赞
    var zan: String//点赞数
)
