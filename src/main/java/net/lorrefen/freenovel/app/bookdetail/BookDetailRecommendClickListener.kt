/*
 * Opens the detail screen of a tapped recommended book with source "details", then logs a
 * recommend-click event to two trackers. Taps on items that are not BookItem rows, or with no
 * adapter, do nothing.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.view.View
import session.UserSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.free.analytics.ThirdPartyTracker

class BookDetailRecommendClickListener(val fragment: BookDetailFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.data?.get(position)
        if (item is BookDetailAdapter.BookItem) {
            mapOf(
                "book_id" to item.book.id.toString(),
                "position" to item.getItemType().toString()
            )
            // The book id is passed as a string, so the detail screen receives it in the same form
            // the catalog reads.
            BookDetailActivity.start(fragment.requireContext(), item.book.id.toString(), source = "details")

            ThirdPartyTracker.mFbLogger.logEvent("detail_recommend_click")
            ThirdPartyTracker.mFirebase.logEvent("detail_recommend_click", null)
        }
    }
}
