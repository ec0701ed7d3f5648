/*
 * Holds one ranked book's identifiers, text, nullable cover, author and Double score.
 */
package app.model2

data class RankBook(
    val bookId: Int,
    val sectionId: Int,

    val name: String,
    val wordCount: Int,
    val status: Int,
    val intro: String,
    val category: String,

    val bookCover: Image?,
    val subCategory: String,
    val bookTags: String,
    val shortIntro: String,
    val authorName: String,
    val score: Double
)
