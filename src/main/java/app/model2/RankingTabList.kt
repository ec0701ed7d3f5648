/*
 * Wraps a list of RankingTab values imported from another package.
 */
package app.model2

import com.elritix.domain.model.RankingTab

data class RankingTabList(
    val list: List<RankingTab>
)
