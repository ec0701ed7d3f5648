/*
 * Chapter record of id, title and content, compared by value as a data class.
 */
package app.model2

data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String,
)
