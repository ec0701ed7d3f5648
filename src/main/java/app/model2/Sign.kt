/*
 * Wraps a single Int count named times.
 */
package app.model2

data class Sign(
    val times: Int
)
