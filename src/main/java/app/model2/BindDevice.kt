/*
 * Pairs an isBound flag with a token string in one immutable value.
 */
package app.model2

data class BindDevice(
    val isBound: Boolean,
    val token: String
)
