package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 商品列表及横幅，banner可为空
 */
@JsonClass(generateAdapter = true)
data class PurchaseWithBannerModel(
    @Json(name = "data")
    val data: List<PurchaseProductModel> = emptyList(),
    @Json(name = "banner")
    val banner: LinkBannerModel? = null
)
