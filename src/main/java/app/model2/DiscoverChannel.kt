/*
 * Channel record whose channelId is fixed but whose name is a var, so renaming it changes equals
 * and hashCode.
 */
package app.model2

data class DiscoverChannel (
    val channelId: String,
    var name: String
)
