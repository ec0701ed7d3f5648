/*
 * Holds the benefits response: two lists of BenefitsListModel that default to empty and three
 * optional sections that default to null when their keys are absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BenefitsModel(
    @Json(name = "welfare_list") val welfareList: List<BenefitsListModel> = emptyList(),
    @Json(name = "once_welfare_list") val onceList: List<BenefitsListModel> = emptyList(),
    @Json(name = "banner") val banner: LinkBannerModel? = null,
    @Json(name = "welfare") val wzWelfare: WzWelfareModel? = null,
    @Json(name = "once_welfare") val wzOnceWelfare: WzOnceWelfareModel? = null
)
