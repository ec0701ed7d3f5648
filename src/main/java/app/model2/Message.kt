/*
 * Carries a numeric code; desc and message take their defaults when omitted.
 */
package app.model2

data class Message(
    val code: Int,
    val desc: String = "",
    val message: String = ""
)
