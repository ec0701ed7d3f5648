/*
 * Describes one comment as the JSON payload carries it, mapping each snake_case key to a property
 * that has a default, so a payload missing any key still decodes. Replies nest as a list of this
 * same type, while chapter and book details are optional objects.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses the generated CommentModelJsonAdapter for this class. A missing key takes the default
 * shown here, but a JSON null for any non-nullable property throws instead of falling back.
 */
@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id")
    val commentId: Int = 0, // 评论id
    @Json(name = "comment_type")
    val type: Int = 0,
    @Json(name = "comment_target")
    val target: Int = 0, // 目标id
    @Json(name = "comment_top")
    val top: Int = 0,
    @Json(name = "comment_good")
    val good: Int = 0,
    @Json(name = "parent_id")
    val parentId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "comment_title")
    val commentTitle: String = "",

    @Json(name = "comment_content")
    val commentContent: String = "",
    @Json(name = "comment_timeseconds")
    val commentTimeSeconds: Int = 0,
    @Json(name = "comment_time")
    val commentTime: String = "",
    @Json(name = "comment_sender")
    val sender: Int = 0,

    @Json(name = "vote_num")
    val voteNum: Int = 0,
    @Json(name = "is_vote")
    val isVote: Int = 0,
    @Json(name = "user_nick")
    val userNick: String = "",
    @Json(name = "user_avatar")
    val userAvatar: String = "",
    @Json(name = "is_vip")
    val isVip: Boolean = false,
    @Json(name = "is_author")
    val isAuthor: Boolean = false, // 作者为true 普通用户为false
    @Json(name = "discount_vip")
    val discountVip: Boolean = false,
    @Json(name = "chapter")
    val chapter: CommentChapterModel? = null, // 章节信息
    @Json(name = "reply")
    val replay: List<CommentModel>? = listOf(), // 回复
    @Json(name = "books")
    val commentBook: CommentBookModel? = null // 书籍信息
)
