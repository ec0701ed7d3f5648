/*
 * Handles taps on a comment row's like count. The tapped Comment is read from the adapter by its
 * position. With no connection, only a toast is shown; otherwise a CommentFragmentAddLike1 holding
 * the fragment, position and comment goes to the fragment's whenSessionReady.
 */
package net.lorrefen.freenovel.app.comment

import android.view.View
import group.deny.free.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.richnovel.app.R
import app.model2.Comment
import util.NetworkUtils

class CommentLikeClickListener(val fragment: CommentFragment) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int,
    ) {
        // The cast assumes every adapter item is a Comment.
        val data = adapter.data[position] as Comment
        // Clicks on any other child view fall through this when and do nothing.
        when (view?.id) {
            R.id.comment_item_like_num -> {
                // Liking needs a connection; without one only a message is shown
                if (!NetworkUtils.isNetworkAvailable(fragment.context)) {
                    showToast(fragment.context, fragment.getString(R.string.no_network))
                    return
                }

                fragment.whenSessionReady(CommentFragmentAddLike1(fragment, position, data))
            }
        }
    }
}
