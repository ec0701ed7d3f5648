/*
 * Opens the book detail screen for a tapped row of HomeMoreFragment's list, then sends a tracking
 * event. It reads the book id and cover URL from the fragment's adapter by position and passes
 * "recommend_more" as the source label.
 */
package net.lorrefen.freenovel.app.home.more

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import session.UserSession as Injection
import app.model2.Book
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity

class HomeMoreItemClickListener(
    val fragment: HomeMoreFragment,
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        BookDetailActivity.start(
            fragment.requireContext(),
            fragment.mAdapter.getItemId(position).toString(),
            (fragment.mAdapter.data[position] as Book).cover?.vert, "recommend_more",
        )

        mapOf("position" to fragment.mID, "book_id" to fragment.mAdapter.getItemId(position).toString())
        // The tracking call runs after the detail screen has been started.
        Injection.trackEvent()
    }
}
