/*
 * Handles a tap on a search result. It reads the tapped Book from the fragment's emptyAdapter at
 * the tapped position and opens BookDetailActivity with the book id, vertical cover and the
 * "search" source tag. It then reports the click with the fragment's current keyword and the list
 * position.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.free.analytics.SensorsTracker
import app.model2.Book
import app.model2.Recommend
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import session.UserSession
import java.util.HashMap

class SearchResultClickListener(val pageInfo: Recommend, val fragment: SearchResultFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val properties = HashMap<String, String>()
        properties["position"] = pageInfo.recommendId.toString()
        // Each read casts the adapter item to Book, so a non-Book entry at that position throws
        // ClassCastException.
        properties["book_id"] = (fragment.emptyAdapter.data[position] as Book).id.toString()
        BookDetailActivity.start(
            fragment.requireContext(),
            (fragment.emptyAdapter.data[position] as Book).id.toString(),
            (fragment.emptyAdapter.data[position] as Book).cover?.vert,
            "search"
        )


        SensorsTracker.trackSearchBookClick(
            (fragment.emptyAdapter.data[position] as Book).id.toString(),
            fragment.keyword,
            position
        )
    }
}

private val Recommend.recommendId get() = id
