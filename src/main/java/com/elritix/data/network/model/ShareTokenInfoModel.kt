/*
 * Moshi-parsed share token info holding a single link, which is empty when the JSON omits it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareTokenInfoModel(
    val url: String = ""
)
