/*
 * Value record of thirteen non-null fields, including expiryTime as a Long and a purchaseToken;
 * equality and copy span all thirteen.
 */
package app.model2

data class UserVipOwner(
    val desc: String,
    val opening: Boolean,
    val expiryTime: Long,
    val autoRenewing: Boolean,
    val skuId: String,
    val purchaseToken: String,
    val platform: String,
    val memberH5: String,
    val memberPrivilegeH5: String,
    val memberDesc: String,
    val vipType: Int,
    val isHasActive: Boolean,
    val subscript: String
)
