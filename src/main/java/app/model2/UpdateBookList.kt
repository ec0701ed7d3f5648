/*
 * Groups a titled list of Book entries.
 */
package app.model2

data class UpdateBookList(
        val title: String,
        val list: List<Book>
)
