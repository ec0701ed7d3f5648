/*
 * Opens the image preview when one of the four image slots in a feedback row is tapped. It passes
 * all of that row's image URLs and uses the slot's index as the starting position.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.richnovel.app.R
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity
import app.model2.FeedItem

class UserFeedBackChildClickListener(val fragment: UserFeedBackFragment) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The row is read from the fragment's adapter at the tapped position before the view id is
        // checked.
        val item = fragment.adapter.data[position] as FeedItem
        when (view?.id) {
            // The slot number maps straight to the image index because the adapter fills slot one
            // from feedImages[0], slot two from feedImages[1] and so on.
            R.id.user_feed_img_one -> PreviewActivity.start(fragment.requireContext(), fragment.toStringArray(item.feedImages), 0)
            R.id.user_feed_img_two -> PreviewActivity.start(fragment.requireContext(), fragment.toStringArray(item.feedImages), 1)
            R.id.user_feed_img_three -> PreviewActivity.start(fragment.requireContext(), fragment.toStringArray(item.feedImages), 2)
            R.id.user_feed_img_four -> PreviewActivity.start(fragment.requireContext(), fragment.toStringArray(item.feedImages), 3)
        }
    }
}
