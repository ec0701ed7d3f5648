/*
 * Holds four immutable Boolean flags, one for each button or page named by its field.
 */
package app.model2

data class WzAuth(
    val buttonInviteCode: Boolean,
    val buttonInviteFriend: Boolean,
    val pageInvite: Boolean,
    val pageWithdrawal: Boolean
)
