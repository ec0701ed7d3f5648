/*
 * Three kinds of feedback list entry, each with a fixed type tag: 1 for a header, 2 for a reply
 * and 3 for a user reply.
 */
package feedback

import app.model2.AdminReply
import app.model2.FeedItem

sealed class FeedbackItem(val type: Int) {
    data class Header(val feedback: FeedItem) : FeedbackItem(1)
    data class Reply(val reply: AdminReply) : FeedbackItem(2)
    data class UserReply(val userReply: FeedItem) : FeedbackItem(3)
}
