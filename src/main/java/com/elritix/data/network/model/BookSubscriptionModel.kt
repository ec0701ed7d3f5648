/*
 * Holds a book's subscription details, decoded from JSON under the snake_case names given by
 * @Json. Every property has a default, so a missing key yields an empty array, zero, an empty
 * string or false. equals and hashCode are written by hand because chapterIds is an IntArray,
 * which a data class would otherwise compare by reference.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = intArrayOf(),

    @Json(name = "free_limit_time")
    val freeLimitTime: Long = 0,

    @Json(name = "discount_time")
    val discountTime: Long = 0,

    @Json(name = "discount_relief")
    val discountRelief: String = "",

    @Json(name = "whole_subscribe")
    val wholeSubscrpition: Boolean = false
) {
    /**
     * Two models whose separate IntArray instances hold the same ids in the same order compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookSubscriptionModel) return false

        // The array is compared by content
        if (!chapterIds.contentEquals(other.chapterIds)) return false
        if (freeLimitTime != other.freeLimitTime) return false
        if (discountTime != other.discountTime) return false
        if (discountRelief != other.discountRelief) return false
        if (wholeSubscrpition != other.wholeSubscrpition) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the contentEquals check in equals, so
        // equal models always hash alike.
        var result = chapterIds.contentHashCode()
        result = 31 * result + freeLimitTime.hashCode()
        result = 31 * result + discountTime.hashCode()
        result = 31 * result + discountRelief.hashCode()
        // The Boolean is folded in as 1 or 0.
        result = 31 * result + (if (wholeSubscrpition) 1 else 0)
        return result
    }
}
