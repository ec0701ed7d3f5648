/*
 * Binds each Comment to a comment row. The avatar loads through Glide with the default avatar as
 * placeholder and error image. The like count, icon and colour depend on the vote state. The row
 * also shows the name, the formatted time, the top tag, the HTML content and the first author
 * reply. Clicks on the like count are registered as a child click for the adapter's listener.
 */
package net.lorrefen.freenovel.app.comment

import android.graphics.Color
import android.text.Html
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R

import de.hdodenhof.circleimageview.CircleImageView

import app.model2.Comment

class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment){
    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val replays  = comment.replay
        val imageView: ImageView = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        val glide = com.bumptech.glide.Glide.with(imageView.context)
            .load(comment.userAvatar)
            .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.ic_mine_default_user_avatar).error(R.drawable.ic_mine_default_user_avatar))
        glide.into(imageView)
        val textSize = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A voted comment shows at least 1. For example, a vote with voteNum 0 shows 1, while an
        // unvoted 0 shows empty text.
        val likeNum = if (comment.hasVoted()) kotlin.math.max(comment.voteNum, 1) else comment.voteNum
        val likeDrawable = ContextCompat.getDrawable(mContext, if (comment.hasVoted()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first.
        likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
        textSize.setCompoundDrawables(likeDrawable, null, null, null)
        // With no number to show, the padding is 0 so the icon is not spaced away from empty text.
        textSize.compoundDrawablePadding = if (likeNum <= 0) 0 else com.google.android.play.core.appupdate.d_2.u(2)

        textSize.setEnabled(!comment.selected)
        // Newlines become <br> before Html.fromHtml, because HTML parsing would otherwise collapse
        // them. The top tag is visible only when top == 1.
        helper.setText(R.id.comment_item_name, comment.userNick)
            .setText(R.id.comment_item_time, com.google.android.play.core.appupdate.DurationFormatter.formatTime(mContext, comment.commentTimeSeconds))
            .setGone(R.id.comment_item_top_tag, comment.top == 1)
            .addOnClickListener(R.id.comment_item_like_num)
            .setText(R.id.comment_item_content, Html.fromHtml(comment.commentContent.replace("\n", "<br>")))
            .setText(R.id.comment_item_like_num, if (likeNum <= 0) "" else likeNum.toString())
            .setTextColor(R.id.comment_item_like_num, Color.parseColor(if (comment.hasVoted()) "#000000" else "#888888"))
        // A null or empty reply list hides the reply block. Otherwise only the first reply is
        // shown, under the fixed author-reply label.
        val hasReplay = replays?.isNotEmpty() ?: false
        helper.setGone(R.id.comment_item_replay, hasReplay)
        if (hasReplay) {
            val replay = replays!![0]
            helper.setText(R.id.comment_item_replay_user_name, mContext.getString(R.string.detail_comment_author_reply))
                .setText(R.id.comment_item_replay_content, replay.commentContent)
                .setText(R.id.comment_item_replay_time, com.google.android.play.core.appupdate.DurationFormatter.formatTime(mContext, replay.commentTimeSeconds))
        }

    }

}
