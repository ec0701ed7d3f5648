/*
 * Feed entry record; feedPubtime and feedTypeContent are plain constructor parameters, so a built
 * instance keeps neither of them.
 */
package app.model2

class FeedItem(
    val userId: Int,
    val feedId: Int,
    val userNick: String,
    val userAvatar: String,
    val feedContent: String,
    feedPubtime: String,
    val feedTimestamp: Long,
    val feedType: Int,
    feedTypeContent: String,
    val feedImages: List<String>,
    val feedOrder: Int,
    val feedVisible: Boolean
)
