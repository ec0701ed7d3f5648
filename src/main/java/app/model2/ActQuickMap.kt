/*
 * Wraps a String-keyed map of ActQuick entries that defaults to an empty map.
 */
package app.model2

data class ActQuickMap(
    val collection: Map<String, ActQuick> = mutableMapOf()
)
