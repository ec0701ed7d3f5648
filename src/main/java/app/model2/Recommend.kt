/*
 * Named recommendation record; data is nullable, so a missing list is distinct from an empty one.
 */
package app.model2

data class Recommend(
    val name: String,
    val data: List<Book>?,
    val type: Int,
    val limitTime: Int,
    val id: Int
)
