/*
 * Groups ranking options under one tab, with normal and active icon URLs and a type id and title.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingTab(
        val iconUrl: String,
        val iconUrlActive: String,
        val rankingSelectList: List<RankingSelect>,
        val rankTypeId: Int,
        val rankTypeTitle: String
) : Serializable
