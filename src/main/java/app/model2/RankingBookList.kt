/*
 * Pairs a list of RankBook entries with a title.
 */
package app.model2

data class RankingBookList(
    val list: List<RankBook>,
    val title: String
)
