/*
 * Immutable discount record holding Int discount, bought and expiry values with a description.
 */
package app.model2

data class DiscountInfo(
    val discount: Int,
    val bought: Int,
    val expiry: Int,
    val desc: String,
    val expiryTime: Int
)
