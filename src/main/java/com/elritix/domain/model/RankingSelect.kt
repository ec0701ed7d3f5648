/*
 * Holds one ranking option's data type, id and title, and is Serializable as a whole.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingSelect(
        val dataType: Int,
        val rankId: Int,
        val rankTitle: String
) : Serializable
