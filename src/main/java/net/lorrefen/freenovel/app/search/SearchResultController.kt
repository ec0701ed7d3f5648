/*
 * Turns the growing list of search results into Epoxy models: one row per book, a native ad before
 * the third book when an ad view is set, and at most one footer for loading, ended or failed.
 * totalBooks holds every page received so far. setBooks replaces it, addBooks appends to it and
 * clears the footer flags. Each state change calls setData, so Epoxy rebuilds and diffs the
 * models. Row clicks and visibility changes go to listeners that the host sets.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import app.model2.SearchBook
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel
import net.lorrefen.freenovel.app.search.epoxy_models.SearchNativeAdItemModel
import net.lorrefen.freenovel.app.search.epoxy_models.SearchResultItemModel

class SearchResultController : TypedEpoxyController<List<SearchBook>>() {

    companion object {
        const val TAG = "SearchResultController"
    }

    var epoxyOnItemClickListener: ((action: Int, item: Any, sourcePage: String, position: Int) -> Unit)? =
        null
    var bookItemVisibleChangeListener: ((bookId: String, visible: Boolean, position: Int) -> Unit)? =
        null

    /**
     * Public, but setting it directly shows nothing until the next setData.
     */
    var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    private var bookItemClickedListener: ((bookId: String, adTraceId: String?, adModelId: String?, position: Int) -> Unit)? =
        null

    private val totalBooks = mutableListOf<SearchBook>()

    /**
     * The setter rebuilds the models at once, so the ad appears, or disappears when set to null,
     * without waiting for new books.
     */
    var adView: View? = null
        set(value) {
            field = value
            setData(totalBooks)
        }

    public override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            if (index == 2) adView?.let {
                add(
                    SearchNativeAdItemModel()
                        .id("searchNativeAdItem")
                        .views(listOf(it))
                )
            }
            // A model id built from the book id lets Epoxy match rows across rebuilds.
            val item = SearchResultItemModel().id("searchResultItem " + book.id)
            item.book(book)
            item.listener { clickedBook, position ->
                bookItemClickedListener?.invoke(clickedBook.id.toString(), null, null, position)
            }
            item.visibleChangeListener { bookId, visible, position ->
                onItemVisibleChangeListener(bookId, visible, position)
            }
            add(item)
        }
        // Precedence is ended, then failed, then loading. For example, if failed and ended are
        // both set, only the ended footer shows.
        if (showLoadMoreEnded) add(
            LoadMoreEndedItemModel()
                .id("loadMoreEndedItem")
        )
        else if (showLoadMoreFailed) add(
            LoadMoreFailedItem()
                .id("loadMoreFailedItem")
        )
        else if (showLoadMore) add(
            LoadMoreViewItemModel()
                .id("loadMoreViewItem")
        )
    }

    /**
     * @param bookId 书籍id
     * @param visible 是否可见
     * @param position 位置
     */
    private fun onItemVisibleChangeListener(bookId: String, visible: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(bookId, visible, position)
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // A new page clears every footer flag, so the appended rows show with no footer until a
        // show call sets one.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Unlike addBooks, this leaves the footer flags as they are.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun setOnBookItemClickedListener(listener: ((bookId: String, adTraceId: String?, adModelId: String?, position: Int) -> Unit)?) {
        bookItemClickedListener = listener
    }

    fun showLoadMore() {
        // Clears failed but not ended, so a set ended flag still takes precedence over loading.
        showLoadMoreFailed = false
        showLoadMore = true
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        // The other flags are left set, but ended wins in buildModels anyway.
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        // Shown only if ended has not been set.
        showLoadMoreFailed = true
        setData(totalBooks)
    }
}
