/*
 * Renders a feedback thread as RecyclerView rows through BaseQuickAdapter, starting from an empty
 * mutable list. Each FeedbackItem's type value chooses one of three row layouts, and convert fills
 * the row according to whether the item is a Header, Reply or UserReply. Header and UserReply rows
 * show nick, avatar, content, time and a category name looked up in a string array; Reply rows
 * show admContent and ctime. Every variant lays out up to four attached images in fixed slots and
 * registers those slots as child-click targets on the adapter.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import feedback.FeedbackItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DetailAdapter :
    BaseQuickAdapter<FeedbackItem, BaseViewHolder>(mutableListOf()) {

    /**
     * Maps a zero-based index into the use_feed_items string array and returns an empty string for
     * anything out of range. Callers pass feedType - 1, so feedType 1 gives element 0, while
     * feedType 0 gives -1 and an empty label.
     */
    fun feedTypeName(feedType: Int): String {
        val items = mContext.resources.getStringArray(R.array.use_feed_items)
        return if (items.size > feedType && feedType >= 0) {
            items[feedType]
        } else ""
    }

    /**
     * Only the type values 1, 2 and 3 have layouts; any other value returned by getDefItemViewType
     * throws here when the holder is created.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> createBaseViewHolder(
                parent,
                R.layout.item_feed_detail_header
            )
            2 -> createBaseViewHolder(
                parent,
                R.layout.item_feed_detail_reply
            )
            3 -> createBaseViewHolder(
                parent,
                R.layout.item_feed_detail_user_reply
            )
            else -> throw IllegalArgumentException("No such viewType of $viewType, Cannot create ViewHolder.")
        }
    }

    /**
     * The row type comes straight from the item's own type field, so each FeedbackItem must report
     * one of the values accepted by onCreateDefViewHolder.
     */
    override fun getDefItemViewType(position: Int): Int {
        return mData[position].type
    }

    override fun convert(helper: BaseViewHolder, item: FeedbackItem) {
        when (item) {
            is FeedbackItem.Header -> {
                val feed = item.feedback
                // setGone shows the image group only when the feed has images; the four slots are
                // registered for child clicks even when they are hidden.
                helper.setText(R.id.feedback_detail_content, feed.feedContent)
                    .setText(R.id.feedback_user_nick, feed.userNick)
                    .setText(
                        R.id.feedback_detail_type,
                        feedTypeName(feed.feedType - 1)
                    )
                    .setText(
                        R.id.feedback_detail_time,
                        d_2.q(feed.feedTimestamp * 1000)
                    )
                    .setGone(R.id.feedback_detail_image_group, feed.feedImages.isNotEmpty())
                    .addOnClickListener(R.id.feedback_detail_image_1)
                    .addOnClickListener(R.id.feedback_detail_image_2)
                    .addOnClickListener(R.id.feedback_detail_image_3)
                    .addOnClickListener(R.id.feedback_detail_image_4)
                // The avatar keeps the default avatar drawable while loading and when loading
                // fails.
                Glide.with(helper.itemView)
                    .load(feed.userAvatar)
                    .placeholder(R.drawable.ic_mine_default_user_avatar)
                    .error(R.drawable.ic_mine_default_user_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(helper.getView<ImageView>(R.id.feedback_user_avatar))
                // With no images the loop is skipped; the slots are not reset, but their group is
                // already gone.
                if (feed.feedImages.isNotEmpty()) {
                    // Four fixed slots: image i goes into slot i, so two images fill slots 0 and 1
                    // and hide slots 2 and 3, and any image past the fourth is not shown.
                    repeat(4) {
                        val view = when (it) {
                            0 -> helper.getView<ImageView>(R.id.feedback_detail_image_1)
                            1 -> helper.getView<ImageView>(R.id.feedback_detail_image_2)
                            2 -> helper.getView<ImageView>(R.id.feedback_detail_image_3)
                            3 -> helper.getView<ImageView>(R.id.feedback_detail_image_4)
                            else -> throw IllegalArgumentException("\u6ca1\u6709\u66f4\u591a\u56fe\u7247\u4e86")
                        }
                        if (it < feed.feedImages.size) {
                            view.visibility = View.VISIBLE
                            Glide.with(mContext)
                                .load(feed.feedImages[it])
                                .error(R.drawable.ic_feedback_item_default)
                                .placeholder(R.drawable.ic_feedback_item_default)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(view)
                        } else {
                            // INVISIBLE rather than GONE keeps the unused slot's space, and it
                            // also clears a slot that a recycled holder had shown for an earlier
                            // item.
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            is FeedbackItem.Reply -> {
                val reply = item.reply
                // Reply rows have no nick, avatar or category; they use admContent and ctime
                // instead of the feed fields.
                helper.setText(R.id.feedback_reply_content, reply.admContent)
                    .setText(
                        R.id.feedback_reply_time,
                        d_2.q(reply.ctime * 1000)
                    )
                    .setGone(R.id.feedback_reply_image_group, reply.replyImages.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_image_1)
                    .addOnClickListener(R.id.feedback_reply_image_2)
                    .addOnClickListener(R.id.feedback_reply_image_3)
                    .addOnClickListener(R.id.feedback_reply_image_4)
                // Same four-slot scheme as the header, applied to replyImages.
                if (reply.replyImages.isNotEmpty()) {
                    repeat(4) {
                        val view = when (it) {
                            0 -> helper.getView<ImageView>(R.id.feedback_reply_image_1)
                            1 -> helper.getView<ImageView>(R.id.feedback_reply_image_2)
                            2 -> helper.getView<ImageView>(R.id.feedback_reply_image_3)
                            3 -> helper.getView<ImageView>(R.id.feedback_reply_image_4)
                            else -> throw IllegalArgumentException("\u6ca1\u6709\u66f4\u591a\u56fe\u7247\u4e86")
                        }
                        if (it < reply.replyImages.size) {
                            view.visibility = View.VISIBLE
                            Glide.with(mContext)
                                .load(reply.replyImages[it])
                                .error(R.drawable.ic_feedback_item_default)
                                .placeholder(R.drawable.ic_feedback_item_default)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(view)
                        } else {
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            is FeedbackItem.UserReply -> {
                val feed = item.userReply
                // Filled like the header, but with the reply_user view ids, so the layout must
                // contain the type label and its own four image slots.
                helper.setText(R.id.feedback_reply_user_content, feed.feedContent)
                    .setText(R.id.feedback_reply_user_nick, feed.userNick)
                    .setText(
                        R.id.feedback_reply_user_time,
                        d_2.q(feed.feedTimestamp * 1000)
                    )
                    .setGone(R.id.feedback_reply_user_image_group, feed.feedImages.isNotEmpty())
                    .setText(
                        R.id.feedback_reply_detail_type,
                        feedTypeName(feed.feedType - 1)
                    )
                    .addOnClickListener(R.id.feedback_reply_user_image_1)
                    .addOnClickListener(R.id.feedback_reply_user_image_2)
                    .addOnClickListener(R.id.feedback_reply_user_image_3)
                    .addOnClickListener(R.id.feedback_reply_user_image_4)
                Glide.with(helper.itemView)
                    .load(feed.userAvatar)
                    .placeholder(R.drawable.ic_mine_default_user_avatar)
                    .error(R.drawable.ic_mine_default_user_avatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(helper.getView<ImageView>(R.id.feedback_reply_user_avatar))
                // Same four-slot scheme, applied to this follow-up's feedImages.
                if (feed.feedImages.isNotEmpty()) {
                    repeat(4) {
                        val view = when (it) {
                            0 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_1)
                            1 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_2)
                            2 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_3)
                            3 -> helper.getView<ImageView>(R.id.feedback_reply_user_image_4)
                            else -> throw IllegalArgumentException("\u6ca1\u6709\u66f4\u591a\u56fe\u7247\u4e86")
                        }
                        if (it < feed.feedImages.size) {
                            view.visibility = View.VISIBLE
                            Glide.with(mContext)
                                .load(feed.feedImages[it])
                                .error(R.drawable.ic_feedback_item_default)
                                .placeholder(R.drawable.ic_feedback_item_default)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into(view)
                        } else {
                            view.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }
}
