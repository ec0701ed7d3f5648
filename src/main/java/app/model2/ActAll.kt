/*
 * Immutable record of one event entry, collected in ActAllList; times and statuses are plain Int
 * values.
 */
package app.model2

data class ActAll(
    val eventId: Int,
    val eventName: String,
    val eventDesc: String,
    val activeTime: Int,
    val expiryTime: Int,
    val eventStatus: Int,
    val fireStatus: Int,
    val url: String,
    val isNeedLogin: Boolean,
    val image: String
)
