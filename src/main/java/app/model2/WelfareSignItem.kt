/*
 * Immutable entry with a signed day, two premium values, status text, icon, activity flag and
 * date.
 */
package app.model2

data class WelfareSignItem(
    val signedDay: Int,
    val premium: Int,
    val finalPremium: Int,
    val status: String,
    val iconUrl: String,
    val inActivity: Boolean,
    val date: String
)
