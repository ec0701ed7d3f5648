/*
 * Binds one ProofreadInfo to item_comment_layout: an avatar loaded through Glide with a default
 * placeholder and error image, the nickname, the formatted time, the proofread text and a like
 * counter. The counter's icon, text color and text come from hasVoted and voteNum. The counter is
 * registered as a child click target so the dialog can handle likes.
 */
package net.lorrefen.freenovel.app.reader.dialog.proofread

import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.play.core.appupdate.DurationFormatter
import com.richnovel.app.R
import de.hdodenhof.circleimageview.CircleImageView
import com.bumptech.glide.Glide
import app.model2.ProofreadInfo
import app.ui.DimenUtils

class ProofreadsListAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_comment_layout) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Rows are typed Any, but each one is cast to ProofreadInfo here.
        val data = item as ProofreadInfo

        val view = helper.getView<CircleImageView>(R.id.comment_item_avatar)
        Glide.with(mContext).run {
            load(data.userAvatar).apply(
                RequestOptions().placeholder(R.drawable.ic_mine_default_user_avatar)
                    .error(R.drawable.ic_mine_default_user_avatar)
            )
        }.into(view)

        // A voted item shows at least 1: voted with voteNum 0 displays 1, while unvoted with
        // voteNum 0 displays nothing.
        val likes = if (data.hasVoted() && data.voteNum < 1) 1 else data.voteNum
        // The counter is disabled for selected items, and the icon is given bounds from its
        // minimum size so setCompoundDrawables can draw it.
        helper.getView<AppCompatTextView>(R.id.comment_item_like_num).run {
            // is selected
            isEnabled=!data.selected

            val res = if (data.hasVoted()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
            val drawable = ContextCompat.getDrawable(mContext, res)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            setCompoundDrawables(drawable, null, null, null)

            // There is no gap between icon and text when the count is hidden, and 2 dp otherwise.
            compoundDrawablePadding =
                if (likes <= 0) {
                    0
                } else {
                    DimenUtils.dipToPxFloat(2f).toInt()
                }
        }

        // The counter text is empty when likes is 0 or less, and its color differs between voted
        // and unvoted items.
        helper
            .setText(R.id.comment_item_name, data.userNick)
            .setText(R.id.comment_item_time, DurationFormatter.formatTime(mContext, data.createTime))
            .addOnClickListener(R.id.comment_item_like_num)
            .setText(R.id.comment_item_content, data.proofreadContent)//校对内容
            .setText(R.id.comment_item_like_num, if (likes <= 0) "" else likes.toString())
            .setTextColor(R.id.comment_item_like_num, if(data.hasVoted()) Color.parseColor("#005AF2") else Color.parseColor("#888888"))
    }
}
