/*
 * Holds one comment with its author, vote state, optional chapter and book, and nested replies.
 */
package app.model2

data class Comment(
        val commentId: Int,
        val type: Int,
        val target: Int,
        val top: Int,
        val good: Int,
        val parentId: Int,
        val userId: Int,
        val commentTitle: String,
        val commentContent: String,
        val commentTimeSeconds: Int,
        val commentTime: String,
        val sender: Int,
        var voteNum: Int,
        var isVote: Int,
        val userNick: String,
        val userAvatar: String,
        val isVip: Boolean,
        val isAuthor: Boolean,
        val chapter: Chapter?,
        val replay: List<Comment>?,
        val discountVip: Boolean,
        val commentBook: CommentBook?
){
    fun hasVoted(): Boolean {
        return isVote == 1
    }
    /**
     * Because it is declared in the body, equals, hashCode and copy ignore it, and copies start as
     * false.
     */
    var selected: Boolean = false

    /**
     * Reads through hasVoted, so only isVote == 1 counts as liked; setting it writes 1 or 0 and
     * leaves voteNum unchanged.
     */
    var isLiked: Boolean
        get() = hasVoted()
        set(value) { isVote = if (value) 1 else 0 }
}
