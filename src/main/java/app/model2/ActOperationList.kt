/*
 * Wraps a list of ActOperation entries with a total that is stored separately from list.size.
 */
package app.model2

data class ActOperationList(
        val list: List<ActOperation>,
        val total: Int
)
