/*
 * Binds each message row by parsing its content as rich text with clickable links, then setting
 * its title and formatted time. Link clicks come back to the adapter, which opens the URL with a
 * "message" source.
 */
package net.lorrefen.freenovel.app.message

import action.ActionPopupTracker
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.richnovel.app.R
import group.deny.free.util.RichText
import app.model2.MessageList

class MessageListAdapter :
    BaseQuickAdapter<MessageList, BaseViewHolder>(R.layout.item_message),
    RichText.OnLinkClickListener {

    /**
     * RichText calls this for links in a row's content because convert registers the adapter as
     * its listener.
     */
    override fun onLinkClick(url: String) {
        ActionPopupTracker().openUrl(mContext, url, "message")
    }

    override fun convert(helper: BaseViewHolder, item: MessageList) {
        val helper2 = RichText(item.content)
        helper2.clickListener = this
        helper2.parse()
        val content = helper.getView<TextView>(R.id.item_message_desc)
        // LinkMovementMethod is needed so that taps on the spans reach their link handlers.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.text = helper2.buildSpannable(mContext)
        // addTime is in seconds, while Date takes milliseconds, so 90 becomes 90000; multiplying
        // by 1000L makes the product a Long.
        helper.setText(R.id.item_message_title, item.title)
            .setText(R.id.item_message_time_stamp, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.addTime * 1000L)))
            .setGone(R.id.item_message_hint, item.statusCode == "unread")
    }
}
