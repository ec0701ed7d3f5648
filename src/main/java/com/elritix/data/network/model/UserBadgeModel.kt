/*
 * Holds seven badge entries, each read from its own JSON key and left null when that key is
 * absent; the annotation asks Moshi to generate its adapter.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBadgeModel(
        @Json(name = "pay") val pay: BadgeItemModel? = null,
        @Json(name = "feedback") val feedback: BadgeItemModel? = null,
        @Json(name = "task_daily") val taskDaily: BadgeItemModel? = null,
        @Json(name = "message_center") val message: BadgeItemModel? = null,
        @Json(name = "event_center") val eventCenter: BadgeItemModel? = null,
        @Json(name = "prize_center") val prizeCenter: BadgeItemModel? = null,
        @Json(name = "tapjoy_points") val tapjoyPoints: BadgeItemModel? = null
)
