/*
 * Holds a list of BatchSubscribeItemModel entries and a total count, each defaulted when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
        val data: List<BatchSubscribeItemModel> = emptyList(),
        val total: Int = 0)
