/*
 * Holds the decoded discount-detail response: Moshi maps each snake_case JSON key to its property.
 * Properties with defaults may be absent from the JSON, while productId, price, currencyCode,
 * banner and recommends must be present.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up DiscountDetailInfoModelJsonAdapter by name, so
 * parameter changes here must be mirrored in its key list, constructor signature and mask bits.
 */
@JsonClass(generateAdapter = true)
data class DiscountDetailInfoModel(
    @Json(name = "product_id") val productId: String,
    @Json(name = "price") val price: Int,
    @Json(name = "currency") val currencyCode: String,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "discount_desc") val discountDesc: String = "",
    @Json(name = "is_bought") val isBought: Boolean = false,
    @Json(name = "expiry_time") val expiryTime: Int = 0,
    @Json(name = "average_reduction") val averageReduction: String = "",
    @Json(name = "total_reduction_coin") val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_replace_text") val totalReplaceText: String = "",
    @Json(name = "buy_image_url") val buyImageUrl: String = "",
    @Json(name = "bought_image_url") val boughtImageUrl: String = "",
    @Json(name = "rule_desc") val ruleDesc: String = "",
    @Json(name = "discount_rank") val discountRank: List<DiscountRankModel> = emptyList(),
    @Json(name = "privileges") val privileges: List<PrivilegeModel> = emptyList(),
    @Json(name = "banner") val banner: DialogRecommendBannerModel,
    @Json(name = "tj") val recommends: StoreRecommendModel
)
