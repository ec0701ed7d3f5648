/*
 * Holds an expiry time and a String-keyed map of UserActionPop entries.
 */
package app.model2

data class UserActionDialogData(
    val expireTime: Int,
    val pops: Map<String, UserActionPop>
) {
    /**
     * Body property that starts at zero and is ignored by equals and copy.
     */
    var dismissCount: Int = 0
}
