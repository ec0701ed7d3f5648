/*
 * Describes a score entry in which every parameter has a default, so any JSON key may be missing;
 * time can be changed after parsing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ScoreModel(
        @Json(name = "is_score")
        val isScore: Boolean = false,
        @Json(name = "score_target")
        val target: Int = 0,
        @Json(name = "score_time")
        var time: Int = 0,
        @Json(name = "score")
        val scoreInfo: ScoreInfoModel = ScoreInfoModel()
)
