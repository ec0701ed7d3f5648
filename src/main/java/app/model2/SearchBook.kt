/*
 * One search result book with text metadata, counts and a cover Image that may be null.
 */
package app.model2

data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?
)
