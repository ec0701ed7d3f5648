/*
 * Bundles a Book with its BookExtension so both travel as one value.
 */
package app.model2

data class BookAndExtension(
    val book: Book,
    val extension: BookExtension
)
