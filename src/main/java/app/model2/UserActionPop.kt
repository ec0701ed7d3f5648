/*
 * Holds a runtime flag and a String-keyed map of UserActionPopActionDetail actions.
 */
package app.model2

data class UserActionPop(
    val runtime: Boolean,
    val actions: Map<String, UserActionPopActionDetail>
)
