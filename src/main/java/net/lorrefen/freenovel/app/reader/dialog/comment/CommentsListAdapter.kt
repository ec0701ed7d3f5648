/*
 * Binds one Comment to a row of item_comment_layout for a BaseQuickAdapter list. Each row shows a
 * Glide-loaded avatar, the author's name, a time, HTML content, a tag whose visibility follows top
 * == 1, and a like counter. The counter's icon, colour and number depend on whether the current
 * user has voted. The counter is registered as a child click target, so the hosting dialog can
 * handle likes through the adapter's item-child click listener.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import android.graphics.Color
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.play.core.appupdate.DurationFormatter
import com.richnovel.app.R
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import kotlin.math.max
import app.model2.Comment
import app.ui.DimenUtils.dipToPxFloat

class CommentsListAdapter :
    BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment_layout) {
    override fun convert(helper: BaseViewHolder, comment: Comment) {
        val avatarIv = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        // The default avatar serves both as the placeholder while loading and as the image shown
        // when loading fails.
        Glide.with(mContext)
            .load(comment.userAvatar)
            .apply(
                RequestOptions().placeholder(R.drawable.ic_mine_default_user_avatar)
                    .error(R.drawable.ic_mine_default_user_avatar)
            )
            .into(avatarIv)
        val likeTv = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)
        // A voted comment always shows at least 1. For example, voted with voteNum 0 gives 1,
        // while not voted with voteNum 0 gives 0 and an empty label.
        val likeNum = if (comment.hasVoted()) max(1, comment.voteNum) else comment.voteNum
        //set icon
        val drawable = ContextCompat.getDrawable(
            mContext,
            if (comment.hasVoted()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
        )
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are set first from
        // its minimum size; without bounds the icon would not be drawn.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeTv.setCompoundDrawables(drawable, null, null, null)
        // Padding between the icon and the number is added only when a number is actually shown.
        likeTv.compoundDrawablePadding = if (likeNum <= 0) 0 else dipToPxFloat(2f).toInt()

        helper.setText(R.id.comment_item_name, comment.userNick)
            .setText(
                R.id.comment_item_time,
                DurationFormatter.formatTime(mContext, comment.commentTimeSeconds)
            )
            .addOnClickListener(R.id.comment_item_like_num)
            .setGone(R.id.comment_item_top_tag, (comment.top == 1))
            .setText(
                R.id.comment_item_content,
                Html.fromHtml(comment.commentContent)
            )
            .setText(
                R.id.comment_item_like_num,
                if (likeNum <= 0) "" else likeNum.toString()
            )
            .setTextColor(
                R.id.comment_item_like_num,
                Color.parseColor(if (comment.hasVoted()) "#005AF2" else "#888888")
            )
    }
}
