/*
 * Wraps an optional CfgTypeModel read from key cfg_type, null when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardConfigModel(
  @Json(name = "cfg_type")
  val cfgType: CfgTypeModel? = null
)
