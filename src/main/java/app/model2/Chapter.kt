package app.model2

/**
 * Holds one chapter's ids, order, word count, price and publish time as Int fields.
 */
data class Chapter(
    val id: Int,
    val bookId: Int,
    val title: String,
    val vip: Int,
    val code: Int,
    val sequence: Int,
    val wordCount: Int,
    val pubTime: Int,
    val price:Int
)
