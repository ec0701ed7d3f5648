/*
 * Immutable value pairing a nick string with a site string.
 */
package app.model2

data class AccountList(
    val nick: String,
    val site: String,
)
