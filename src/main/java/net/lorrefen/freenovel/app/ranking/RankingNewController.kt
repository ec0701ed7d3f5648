/*
 * Builds the ranking list for one rankId: an optional title, then either an empty-state item or
 * the books with a native ad slot among them, then at most one footer. Each public setter changes
 * a flag or field and calls setData with the stored rankId and rankings. That triggers
 * buildModels, which writes both values back, so later setters rebuild from the latest data.
 * Clicks and visibility changes are forwarded to the two nullable callbacks and are dropped while
 * those are unset.
 */
package net.lorrefen.freenovel.app.ranking

import android.view.View
import com.airbnb.epoxy.Typed2EpoxyController
import com.dorteno.app.ui.ranking.epoxy_models.BookRankingTitleItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItemModel_
import net.lorrefen.freenovel.app.ranking.epoxy_models.BookRankingNewItemModel_
import net.lorrefen.freenovel.app.ranking.epoxy_models.RankingEmptyItemModel_
import net.lorrefen.freenovel.app.ranking.epoxy_models.RankingNativeAdItemModel_
import app.model2.RankBook
import app.model2.RankingTitle

class RankingNewController : Typed2EpoxyController<Int, List<RankBook>?>() {
    /**
     * Called with an action key and optional payloads: 29 with the title view, 1 with a book item
     * and its position, and 26 with the item-click argument.
     */
    var epoxyOnItemClickListener: ((Int, Any?, String?, Int?) -> Unit)? = null
    private var mRankTitleBean: RankingTitle? = null
    private var adNativeView: View? = null
    /**
     * These are the footer flags. buildModels shows one footer at most, preferring "ended", then
     * "failed", then "loading".
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    /**
     * Setting showEmpty does not rebuild the list by itself. It takes effect on the next setData,
     * and it replaces all books and footers with the empty item.
     */
    var showEmpty = false
    var bookItemVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    var errorState = false

    /**
     * Both hold the values from the last build, and the setters below reuse them.
     */
    var rankings: List<RankBook>? = null
    var rankId = 0

    private fun onItemClicked(key: Int, value: Any? = null, value2: String? = null, value3: Int? = null) {
        epoxyOnItemClickListener?.invoke(key, value, value2, value3)
    }

    private fun onItemVisibleChangeListener(
        key: String,
        value: Boolean,
        value2: Int,
    ) {
        bookItemVisibleChangeListener?.invoke(key, value, value2)
    }

    /**
     * This clears the flags without rebuilding, so the change shows only on the next setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setNativeAdView(adNativeView: View?) {
        this.adNativeView = adNativeView
        // The rebuild places the ad in front of the fourth book, if there is one.
        setData(rankId, rankings)
    }

    fun setRightSelect() {
        // This rebinds the model at adapter position 0, which is the title model only when a title
        // has been set.
        notifyModelChanged(0)
    }

    fun setRightTitleView(rankTitle: RankingTitle) {
        mRankTitleBean = rankTitle
        setData(rankId, rankings)
    }

    fun showLoadMore() {
        showLoadMoreFailed = false
        // Clearing "failed" lets the loading footer show. "ended" is not cleared here and still
        // wins if it was set.
        showLoadMore = true
        setData(rankId, rankings)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        // The list rebuilds only when it has books, because no footer is drawn for an empty or
        // null list. The flag is kept for the next build.
        if (rankings != null && rankings?.isNotEmpty() == true) {
            setData(rankId, rankings)
        }
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(rankId, rankings)
    }

    fun setRankBooks(books: List<RankBook>) {
        // Clearing every footer flag first stops the previous page's footer from carrying over to
        // the new list.
        resetLoadMoreState()
        setData(rankId, books)
    }

    fun setErrorState() {
        errorState = true
        setData(rankId, rankings)
    }

    override fun buildModels(data1: Int, data2: List<RankBook>?) {
        // These values are saved so that setters called later can call setData with the same
        // ranking.
        rankId = data1
        rankings = data2
        mRankTitleBean?.let {
            val titleModel = BookRankingTitleItemModel_()
                .id("bookRankingTitleItem")
                .rankingTitle(it).clickListener { view ->
                    onItemClicked(29, view)
                }
            add(titleModel)
        }
        if (showEmpty) {
            val model = RankingEmptyItemModel_()
                .id("rankingEmptyItem")
            add(model)
        } else {
            // With 10 books the ad goes between the third and fourth book. With 3 or fewer books,
            // or with no ad view set, no ad item is added.
            data2?.forEachIndexed { index, book ->
                // The native ad slot sits in front of the fourth book
                if (index == 3) {
                    adNativeView?.let { adView ->
                        val adItem = RankingNativeAdItemModel_()
                            .id("rankNativeAdItem")
                            .views(listOf(adView))
                        add(adItem)
                    }
                }
                val bookModel = BookRankingNewItemModel_()
                    .id("bookRankingNewItem ${book.bookId} $data1")
                    .book(book)
                    .realPos(index)
                    .itemListener { item, position ->
                        onItemClicked(1, item, null, position)
                    }
                    .itemClickListener {
                        onItemClicked(26, it)
                    }
                    .visibleChangeListener { bookId, visible, position ->
                        onItemVisibleChangeListener(bookId, visible, position)
                    }
                add(bookModel)
            }
            // A footer is added only when there is at least one book, and only the first flag that
            // is set, in the order below, chooses it.
            if (rankings != null && rankings?.isNotEmpty() == true) {
                if (showLoadMoreEnded) {
                    val loadMoreEndModel = LoadMoreEndedItemModel_()
                        .id("loadMoreEndedItem")
                    add(loadMoreEndModel)

                } else if (showLoadMoreFailed) {
                    val loadMoreFailedModel = LoadMoreFailedItemModel_()
                        .id("loadMoreFailedItem")
                    add(loadMoreFailedModel)

                } else if (showLoadMore) {
                    val loadMoreModel = LoadMoreViewItemModel_()
                        .id("loadMoreViewItem")
                    add(loadMoreModel)
                }
            }
        }
    }

    companion object {
        const val TAG = "RankingNewController"
    }
}
