/*
 * Pairs a list of ActAll entries with an Int nextId as one immutable value.
 */
package app.model2

data class ActAllList(
    val list: List<ActAll>,
    val nextId: Int
)
