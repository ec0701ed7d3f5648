package net.lorrefen.freenovel.app.reader.dialog.comment

import app.model2.Comment
import io.reactivex.functions.Consumer

/**
 * Success side of a comment vote: flips the comment's vote and moves its count by one.
 */
class CommentVoteAction(
    val comment: Comment,
    val viewModel: CommentsViewModel,
    val pair: Pair<*, *>
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val voted = comment.hasVoted()
        comment.isVote = if (voted) 0 else 1
        comment.voteNum = if (voted) comment.voteNum - 1 else comment.voteNum + 1
    }
}
