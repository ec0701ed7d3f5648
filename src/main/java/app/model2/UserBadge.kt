/*
 * Groups seven optional BadgeItem entries; each may be null on its own, and equality compares all
 * seven.
 */
package app.model2

data class UserBadge(
    val pay: BadgeItem?,
    val feedback: BadgeItem?,
    val taskDaily: BadgeItem?,
    val message: BadgeItem?,
    val eventCenter: BadgeItem?,
    val prizeCenter: BadgeItem?,
    val tapjoyPoints: BadgeItem?,
)
