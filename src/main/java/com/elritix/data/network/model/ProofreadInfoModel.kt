package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ```
 * 校对信息
 * ```
 */
@JsonClass(generateAdapter = true)
data class ProofreadInfoModel(
    /**
     * 创建时间
     */
    @Json(name = "create_time")
    val createTime: Int,
    /**
     * id
     */
    @Json(name = "id")
    val id: Int,
    /**
     * 是否点过赞
     */
    @Json(name = "is_vote")
    val isVote: Int,
    /**
     * 校对后内容
     */
    @Json(name = "proofread_content")
    val proofreadContent: String,
    /**
     * 状态
     */
    @Json(name = "status")
    val status: Int,
    /**
     * 头像
     */
    @Json(name = "user_avatar")
    val userAvatar: String,
    /**
     * 用户id
     */
    @Json(name = "user_id")
    val userId: Int,
    /**
     * 用户昵称
     */
    @Json(name = "user_nick")
    val userNick: String,
    /**
     * 点赞数量
     */
    @Json(name = "vote_num")
    val voteNum: Int
)
