/*
 * Opens the image preview when one of the up to four thumbnails in a feedback detail row is
 * tapped. The row is looked up by position, and its kind decides which images go to the preview:
 * the feedback's own images for a Header, the reply's images for a Reply, and the user's images
 * for a UserReply. Each kind has its own four view ids, which map to the preview start indexes 0
 * to 3.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.richnovel.app.R
import feedback.FeedbackItem
import net.lorrefen.freenovel.app.feedback.preview.PreviewActivity

class FeedBackDetailImageClickListener(
        val fragment: FeedBackDetailFragment
) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The row is read from the fragment's adapter, not from the adapter argument, so both must
        // hold the same list for position to point at the tapped row.
        val item = fragment.adapter.data[position]
        when (item) {
            is FeedbackItem.Header -> {
                val images = item.feedback.feedImages.toTypedArray()
                when (view?.id) {
                    // The whole image list goes to the preview, with the tapped slot as its start
                    // index; for example, the third thumbnail opens at index 2. Any other view id,
                    // or a null view, matches no branch and does nothing.
                    R.id.feedback_detail_image_1 -> PreviewActivity.start(fragment.requireContext(), images, 0)
                    R.id.feedback_detail_image_2 -> PreviewActivity.start(fragment.requireContext(), images, 1)
                    R.id.feedback_detail_image_3 -> PreviewActivity.start(fragment.requireContext(), images, 2)
                    R.id.feedback_detail_image_4 -> PreviewActivity.start(fragment.requireContext(), images, 3)
                }
            }
            is FeedbackItem.Reply -> {
                val images = item.reply.replyImages.toTypedArray()
                when (view?.id) {
                    R.id.feedback_reply_image_1 -> PreviewActivity.start(fragment.requireContext(), images, 0)
                    R.id.feedback_reply_image_2 -> PreviewActivity.start(fragment.requireContext(), images, 1)
                    R.id.feedback_reply_image_3 -> PreviewActivity.start(fragment.requireContext(), images, 2)
                    R.id.feedback_reply_image_4 -> PreviewActivity.start(fragment.requireContext(), images, 3)
                }
            }
            is FeedbackItem.UserReply -> {
                val images = item.userReply.feedImages.toTypedArray()
                when (view?.id) {
                    R.id.feedback_reply_user_image_1 -> PreviewActivity.start(fragment.requireContext(), images, 0)
                    R.id.feedback_reply_user_image_2 -> PreviewActivity.start(fragment.requireContext(), images, 1)
                    R.id.feedback_reply_user_image_3 -> PreviewActivity.start(fragment.requireContext(), images, 2)
                    R.id.feedback_reply_user_image_4 -> PreviewActivity.start(fragment.requireContext(), images, 3)
                }
            }
        }
    }
}
