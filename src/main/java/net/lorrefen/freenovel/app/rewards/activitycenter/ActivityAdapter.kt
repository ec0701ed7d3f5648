/*
 * Binds each event row to its expiry date, its name, an expired marker and an image that Glide
 * loads with a gray placeholder and a cross-fade.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.model2.ActAll

class ActivityAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_activity) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items arrive typed as Any because the fragment hands the adapter List<Any>, so anything
        // that is not an ActAll throws ClassCastException here.
        item as ActAll
        // expiryTime is read as seconds and multiplied by 1000L into milliseconds; the Long
        // literal keeps the product in Long.
        helper.setText(
            R.id.item_actcenter_time,
            helper.itemView.context.getString(
                R.string.actcenter_expired_time,
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(item.expiryTime * 1000L))
            )
        )
            .setText(R.id.item_actcenter_title, item.eventName)
            .setGone(R.id.item_actcenter_expired, item.eventStatus == 2)
        Glide.with(helper.itemView)
            .load(item.image)
            .placeholder(R.drawable.placeholder_gray)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.item_actcenter_image))
    }
}
