/*
 * Opens FeedBackDetailActivity for a tapped feedback row and passes the row's feed id as the Int
 * extra "feed_id". The id comes from the adapter's getItemId, so a row without an item or id sends
 * 0, and the Long id is narrowed with toInt.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailActivity

class UserFeedBackItemClickListener(val fragment: UserFeedBackFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val feedId = fragment.adapter.getItemId(position).toInt()
        fragment.requireContext().run {
            startActivity(Intent(this, FeedBackDetailActivity::class.java).apply {
                putExtra("feed_id", feedId)
            })
        }
    }
}
