/*
 * Keeps only message; code and count are constructor-only and are dropped.
 */
package app.model2

class MessageHolder(
    code: Int,
    val message: String,
    count: Int,
)
