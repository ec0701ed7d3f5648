/*
 * Holds one String field, vert, and equality and copy follow that value.
 */
package app.model2

data class Image(
    val vert: String
)
