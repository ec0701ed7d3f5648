/*
 * Holds a book id with its indices in group and page, plus optional recommendation and ranking
 * fields.
 */
package net.lorrefen.freenovel.app.home

data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null
)
