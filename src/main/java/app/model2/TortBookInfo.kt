/*
 * Immutable record of four String fields: title, intro, type and url.
 */
package app.model2

data class TortBookInfo(
    val title: String,
    val intro: String,
    val type: String,
    val url: String
)
