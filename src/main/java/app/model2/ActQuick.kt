/*
 * Immutable record of one quick activity, with its text, image, action string and Int start and
 * end times.
 */
package app.model2

data class ActQuick(
    val id: Int,
    val title: String,
    val desc: String,
    val image: String,
    val action: String,
    val startTime: Int,
    val endTime: Int
)
