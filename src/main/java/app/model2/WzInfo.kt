/*
 * Immutable pair of strings, paypalAccount and inviteCode, compared by value.
 */
package app.model2

data class WzInfo(
    val paypalAccount: String,
    val inviteCode: String
)
