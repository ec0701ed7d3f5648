/*
 * Every field has a default, so RankingTitle() yields empty titles and a false selectMenu.
 */
package app.model2

data class RankingTitle(
    val leftTitle: String = "",
    val rightTitle: String = "",
    val selectMenu: Boolean = false
)
