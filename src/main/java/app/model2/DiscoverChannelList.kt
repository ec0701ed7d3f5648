/*
 * Wraps a list of DiscoverChannel entries, and the list has no default.
 */
package app.model2

data class DiscoverChannelList(
    val list: List<DiscoverChannel>
)
