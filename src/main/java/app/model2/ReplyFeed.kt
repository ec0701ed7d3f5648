/*
 * Pairs an optional AdminReply with an optional FeedItem, and either or both may be null.
 */
package app.model2

class ReplyFeed(
    val reply: AdminReply?,
    val feed: FeedItem?,
)
