/*
 * Binds FeedItem entries into the user feedback list rows. Each bind sets the nickname, time,
 * content, order number and a type label, then hides all four image slots and reveals only the
 * ones it fills from the item's image URLs. This keeps a recycled row from showing a previous
 * item's images. The image slots register child clicks that UserFeedBackChildClickListener
 * handles, and getItemId supplies the feed id that UserFeedBackItemClickListener opens.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import app.model2.FeedItem

class UserFeedBackAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
        R.layout.item_user_feed_back
) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        val feed = item as FeedItem
        helper.setText(R.id.user_feed_nick, feed.userNick)
                .setText(R.id.user_feed_time, d_2.q(feed.feedTimestamp * 1000L))
                .setText(R.id.user_feed_content, feed.feedContent)
                .setText(R.id.user_feed_back_num, "" + feed.feedOrder)


        val type = feed.feedType
        "type:$type"
        val evaluations = mContext.resources.getStringArray(R.array.use_feed_items)
        // feedType is 1-based. With a five-entry array, type 1 reads evaluations[0], and 0 or 6
        // give an empty label instead of an index error.
        val evaluationDesc = if (type !in 1..evaluations.size) "" else evaluations[type - 1]
        helper.setText(R.id.user_feed_back_type, evaluationDesc)

        helper.apply {
            // setVisible(false) makes a view invisible, so it keeps its layout space. loadImage
            // later makes visible only the slots that get a URL, so two URLs leave slots three and
            // four hidden.
            setVisible(R.id.user_feed_img_one, false)
                    .setVisible(R.id.user_feed_img_two, false)
                    .setVisible(R.id.user_feed_img_three, false)
                    .setVisible(R.id.user_feed_img_four, false)


            // setGone shows the view when the flag is true and removes it from the layout
            // otherwise, so the tips appear only for items whose feedVisible is true.
            setGone(R.id.user_feed_tips, feed.feedVisible)

            // Registering the slots as child views sends their taps to the child click listener
            // rather than to the row click.
            addOnClickListener(R.id.user_feed_img_one)
                    .addOnClickListener(R.id.user_feed_img_two)
                    .addOnClickListener(R.id.user_feed_img_three)
                    .addOnClickListener(R.id.user_feed_img_four)
        }
        Glide.with(mContext)
                .load(feed.userAvatar)
                .apply(RequestOptions().placeholder(R.drawable.ic_mine_default_user_avatar).error(R.drawable.ic_mine_default_user_avatar).circleCrop())
                .into(helper.getView<ImageView>(R.id.user_feed_avatar))

        // A null or empty image list removes the whole image group from the layout.
        if (feed.feedImages.isNullOrEmpty()) {
            helper.setGone(R.id.img_group, false)
        } else {
            helper.setGone(R.id.img_group, true)
            feed.feedImages.forEachIndexed { index, item ->

                when (index) {
                    0 -> loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_one), item)
                    1 -> loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_two), item)
                    2 -> loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_three), item)
                    3 -> loadImage(helper.getView<AppCompatImageView>(R.id.user_feed_img_four), item)
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * The slot is made visible before the request, so the default drawable shows while loading and
     * again if the load fails.
     */
    fun loadImage(imageView: AppCompatImageView, url: String) {
        imageView.visibility = View.VISIBLE
        Glide.with(imageView)
                .load(url)
                .error(R.drawable.ic_feedback_item_default)
                .placeholder(R.drawable.ic_feedback_item_default)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    /**
     * The row id is feedId, or 0 when getItem returns null or the id is null.
     */
    override fun getItemId(position: Int): Long {
        val item = getItem(position) as FeedItem?
        return item?.feedId?.toLong() ?: 0L
    }


}
