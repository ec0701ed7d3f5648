/*
 * Renders the accumulated genre books as Epoxy rows, with at most one footer after them. Callers
 * push pages through setBooks or addBooks, and each call passes the whole totalBooks list to
 * setData, so buildModels always rebuilds from every page so far. The footer flags are set by the
 * show methods, and when several are true buildModels picks the ended footer first, then failed,
 * then loading. Click and visibility callbacks on each row go to the listeners set by the host.
 */
package net.lorrefen.freenovel.app.genre.more

import com.airbnb.epoxy.TypedEpoxyController
import app.model2.SearchBook
import net.lorrefen.freenovel.app.genre.epoxy_models.BookGenreListItemModel_
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItemModel_

class GenreMoreController : TypedEpoxyController<List<SearchBook>>() {

    /**
     * Holds every loaded page in order, and its size doubles as the paging offset.
     */
    private val totalBooks = mutableListOf<SearchBook>()

    private var bookItemClickedListener: ((bookId: String, traceId: String?, module: String?, uiOrder: Int?) -> Unit)? =
        null

    private var bookItemVisibleChangeListener: ((isVisible: Boolean, data: ItemSensorData) -> Unit)? = null

    var showLoadMore = false
    private var showLoadMoreFailed = false
    private var showLoadMoreEnded = false

    override fun buildModels(data: List<SearchBook>) {
        // Model ids are built from the book id, so rows keep their identity when a later page is
        // appended.
        data.forEachIndexed { idx, item ->
            add(
                BookGenreListItemModel_().apply {
                    id("bookGenreListItem ${item.id}")
                    book(item)
                    // The row index fills two slots of the sensor data, and the remaining values
                    // are fixed.
                    sensorData(ItemSensorData(item.id.toString(), 0, idx, idx, "0"))
                    // Only the book id is forwarded, and the trace, module and order arguments are
                    // always null.
                    clickListener { bookItem ->
                        bookItemClickedListener?.invoke(
                            bookItem.id.toString(),
                            null,
                            null,
                            null
                        )
                    }
                    visibilityChangeListener { visible, sensorData ->
                        onItemVisibleChangeListener(visible, sensorData)
                    }
                }
            )
        }
        when {
            // Only the first true branch adds a footer: with ended and failed both set, just the
            // ended footer appears.
            showLoadMoreEnded -> add(LoadMoreEndedItemModel_().apply { idFromText("loadMoreEndedItem") })
            showLoadMoreFailed -> add(LoadMoreFailedItem_().apply { setIdText("loadMoreFailedItem") })
            showLoadMore -> add(LoadMoreViewItemModel_().apply { id("loadMoreViewItem") })
        }
    }

    private fun onItemVisibleChangeListener(isVisible: Boolean, data: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(isVisible, data)
    }

    fun setOnBookItemClickedListener(
        bookItemClickedListener: ((bookId: String, traceId: String?, module: String?, uiOrder: Int?) -> Unit)?
    ) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun setOnBookItemVisibleChangeListener(
        bookItemVisibleChangeListener: ((isVisible: Boolean, data: ItemSensorData) -> Unit)?
    ) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    /**
     * Empties the list without calling setData, so the rows already shown stay until the next
     * setData.
     */
    fun clearData() {
        totalBooks.clear()
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Replaces all pages, and the footer flags are left as they were.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    /**
     * Appending clears all footer flags before rebuilding, so the caller must call a show method
     * afterwards to get a footer back.
     */
    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks() = totalBooks.isNotEmpty()

    /**
     * With 40 books loaded this is 40, which the fragment passes as the next loadPage position.
     */
    val offset: Int
        get() = totalBooks.size

    /**
     * showLoadMore stays set as well, but the failed footer still wins in buildModels.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    /**
     * showLoadMore clears the failed flag, so a retry shows the loading footer. The other setters
     * never clear the other flags.
     */
    fun showLoadMore() {
        showLoadMoreFailed = false
        showLoadMore = true
        setData(totalBooks)
    }

    /**
     * Once set, only resetLoadMoreState or addBooks clears it, and it outranks the other two
     * footers.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    companion object {
        const val TAG = "GenreMoreController"
    }
}
