/*
 * Combines a Float current value, an Int target and a text string.
 */
package app.model2

data class Speed(
    val current: Float,
    val target: Int,
    val text: String
)
