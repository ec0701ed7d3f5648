/*
 * Groups the list of signed-day entries with a background URL and with today's and tomorrow's
 * premium and date text, all read from one JSON object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The premiums here are Strings, while each list entry's premiums are Ints. A missing list yields
 * an empty list.
 */
@JsonClass(generateAdapter = true)
class WelfareSignModel(

        @Json(name = "list") val welfareSignList: List<WelfareSignListModel> = emptyList(),

        @Json(name = "background_url") val bgCover: String = "",

        @Json(name = "today_premium") val todayPremium: String = "",

        @Json(name = "tomorrow_premium") val tomorrowPremium: String = "",

        @Json(name = "today_date") val todayDate: String = ""
)
