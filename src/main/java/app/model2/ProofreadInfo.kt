/*
 * Holds one proofread entry with its author, status, votes and a local selected flag.
 */
package app.model2

data class ProofreadInfo(
        val createTime: Int,
        val id: Int,
        var isVote: Int,
        val proofreadContent: String,
        val status: Int,
        val userAvatar: String,
        val userId: Int,
        val userNick: String,
        var voteNum: Int
) {
    fun hasVoted(): Boolean {
        return isVote == 1
    }
    var selected: Boolean = false

    var vote: Int
        get() = isVote
        /**
         * Renamed because isVote already compiles to setVote(Int), which this setter would
         * duplicate.
         */
        @JvmName("updateVote") set(value) { isVote = value }
}
