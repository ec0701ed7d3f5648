/*
 * Builds the Epoxy model list for a store-style home feed. The feed has an optional banner ad, a
 * block of rows per recommendation group, an optional native ad before the second group, a
 * trailing "more books" section and at most one load-more footer. Callers push data through the
 * public setters. Each setter stores it in the controller's own lists or flags and then calls
 * setData, which makes Epoxy run buildModels with the recommend list and a (title, books) pair.
 * buildModels walks the groups in order and keeps a running itemPosition, so each book's sensor
 * data carries its index across the whole page; each model's callbacks go through private relay
 * methods to whichever listeners are registered when an event fires.
 */
package net.lorrefen.freenovel.app.home

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import com.applovin.mediation.ads.MaxAdView
import com.google.android.play.core.appupdate.d_2
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.BookListItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerAdItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.HomeNativeAdItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.HorizontalScrollerModel_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem_
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.TitleItemModel_
import net.lorrefen.freenovel.app.home.epoxy_models.TitleLikeItem_
import net.lorrefen.freenovel.app.home.epoxy_models.TopGenresItemModel_
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import app.model2.Book
import app.model2.StoreRecommend

/**
 * pageName is used only as text inside model ids, so controllers built with different names give
 * the same book different ids; it does not change layout or callbacks.
 */
class HomeController(
    private val pageName: String
) : Typed2EpoxyController<List<StoreRecommend>?, Pair<String, List<Book>>>() {

    companion object {
        const val TAG = "HomeController"
    }

    /**
     * The span callbacks ignore their arguments. 6 is twice spanSize3 and three times spanSize2,
     * so two lite items or three grid cells take the same width as one item using defaultSpanSize.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 6 }
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }

    /**
     * These are controller-owned copies. setHomePage and setMoreBooks clear and refill them rather
     * than keeping the caller's lists, so later changes to a caller's list do not reach the feed
     * until the next setter call.
     */
    private val recommendList: MutableList<StoreRecommend> = mutableListOf()
    private val moreBooks: MutableList<Book> = mutableListOf()
    /**
     * Title shown above the more-books section. Only setMoreBooks changes it, so addMoreBooks and
     * refreshData keep whatever title was last set.
     */
    private var moreTitle: String = ""

    /**
     * The listener fields are read when an event fires, not when models are built. Registering or
     * replacing a listener therefore needs no rebuild and affects models already on screen. While
     * a field is null, its events are dropped silently.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? =
        null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? =
        null
    private var bannerItemVisibleChangeListener:
            ((String, String, String, Boolean, String, String) -> Unit)? =
        null

    /**
     * Footer flags; buildModels shows at most one footer from them. Each data setter clears all
     * three through resetLoadMoreState before it rebuilds, so new data always removes the footer.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    /**
     * The ad views are kept so every rebuild can add them again; buildModels adds a row for each
     * one only while it is non-null.
     */
    private var adView: MaxAdView? = null
    private var adNativeView: View? = null

    /**
     * Passing null removes the native ad row on this rebuild. The feed is rebuilt at once with the
     * current groups and more-books.
     */
    fun setNativeAdView(view: View?) {
        adNativeView = view
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Takes a non-null view, so this method can add or replace the top banner row but not remove
     * it. The rebuild is immediate.
     */
    fun setBannerView(adView: MaxAdView) {
        this.adView = adView
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Replaces all recommend groups and keeps the more-books section and its title. Any footer
     * disappears because the flags are reset before setData.
     */
    fun setHomePage(list: List<StoreRecommend>) {
        recommendList.clear()
        recommendList.addAll(list)
        resetLoadMoreState()
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Replaces both the more-books list and its title and clears footer state. Example: with 20
     * books loaded, calling this with 10 books leaves getMoreBooksSize at 10.
     */
    fun setMoreBooks(books: List<Book>, title: String) {
        println("HomeController --> setMoreBooks size--> ${books.size}")
        moreBooks.clear()
        moreBooks.addAll(books)
        moreTitle = title
        resetLoadMoreState()
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Appends a page to the more-books list under the current title. Example: 20 loaded plus 10
     * here gives 30, and the new books get indexInPage values that continue after the first 20.
     */
    fun addMoreBooks(books: List<Book>) {
        println("HomeController --> setMoreBooks size--> ${books.size}")
        moreBooks.addAll(books)
        resetLoadMoreState()
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * True when at least one more-book is held. The count includes books from setMoreBooks and
     * every later addMoreBooks call since the last clear.
     */
    fun hasMoreBooks() = moreBooks.isNotEmpty()

    /**
     * Size of the accumulated more-books list, including books appended by addMoreBooks.
     */
    fun getMoreBooksSize() = moreBooks.size

    /**
     * Empties only the more-books section; recommend groups and moreTitle stay. The title row also
     * disappears, because buildModels adds it only when the list is non-empty.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Stored without a rebuild. Existing models use the new listener at their next click, because
     * their lambdas call through onItemClicked.
     */
    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    fun setOnBookItemFullVisibleChangeListener(
        listener: ((String, Boolean, Int) -> Unit)?
    ) {
        bookItemFullVisibleChangeListener = listener
    }

    /**
     * Clears the flags without rebuilding, so on its own the visible footer changes only at the
     * next setData. The data setters call it just before their own setData.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Leaves the ended flag as it is. After showLoadMoreEnded, calling this still shows the ended
     * footer until resetLoadMoreState runs.
     */
    fun showLoadMore() {
        showLoadMoreFailed = false
        showLoadMore = true
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Sets only the ended flag. Ended is checked first in buildModels, so this footer shows
     * whatever the other two flags hold.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Sets only the failed flag. If ended is also set, buildModels still shows the ended footer
     * because it checks ended first.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(recommendList, Pair(moreTitle, moreBooks))
    }

    /**
     * Epoxy calls this after setData, with the two values passed there. Models appear on screen in
     * the order they are added, so the order of steps here is the display order. Within the
     * groups, only books and banners advance itemPosition; title rows, ads and genre rows do not.
     */
    public override fun buildModels(
        algorithmData: List<StoreRecommend>?,
        moreTitleWithMoreBooks: Pair<String, List<Book>>
    ) {
        // When present, the banner ad row is always the first model, ahead of every recommend
        // group.
        adView?.let {
            add(
                HomeBannerAdItemModel_()
                    .withId("homeBannerAdItem")
                    .adViews(listOf(it))
                    .withSpanSizeOverride(defaultSpanSize)
            )
        }

        // Running count of books and banners in earlier groups. A book's indexInPage is its index
        // in its group plus this value. Example: a first group of 4 books leaves it at 4, so the
        // second group's books get 4, 5 and 6.
        var itemPosition = 0
        // A null list builds no groups, but the more-books section and footer are still added
        // after this loop.
        algorithmData?.forEachIndexed { index, algorithmItem ->
            if (index == 1) {
                // This is checked before the group at index 1 is examined. The native ad therefore
                // sits between the first and second groups even when the second group is skipped
                // as empty. With fewer than two groups, no native ad is added.
                adNativeView?.let {
                    add(
                        HomeNativeAdItemModel_()
                            .idSequence("homeNativeAdItem")
                            .adView(listOf(it))
                            .spanOverride(defaultSpanSize)
                    )
                }
            }
            // Each type number picks a layout. Type values not listed fall to else and get the
            // same layout as 101.
            when (algorithmItem.type) {
                101 -> {
                    // listCounts 0: after the title, every book is a grid cell.
                    itemPosition = getModels(algorithmItem, 0, index, itemPosition)
                }

                103 -> {
                    // listCounts 1: the first book is a list row and the rest are grid cells.
                    itemPosition = getModels(algorithmItem, 1, index, itemPosition)
                }

                123 -> {
                    // listCounts 2: the first two books are list rows and the rest grid cells.
                    // Example: 5 books give 2 rows with realPos 0 and 1, then 3 cells with realPos
                    // 0, 1 and 2.
                    itemPosition = getModels(algorithmItem, 2, index, itemPosition)
                }

                102 -> {
                    // This branch does not return early. An empty group adds nothing and still
                    // reaches the itemPosition update below, which adds 0.
                    if (algorithmItem.books.isNotEmpty()) {
                        getTitleModel(algorithmItem)

                        // Every book becomes a full-width list row, and realPos and indexInGroup
                        // both equal its index in the group. listener reports click type 1 and
                        // audioListener type 12. Both pass the book id paired with the group's
                        // posId as text, with the group's action as source.
                        algorithmItem
                            .books
                            .forEachIndexed { listItemPos, book ->
                                BookListItemModel_()
                                    .id("bookListItem ${book.id} ${algorithmItem.posId} ${algorithmItem.type} $pageName")
                                    .book(book)
                                    .recommend(algorithmItem)
                                    .realPos(listItemPos)
                                    .sensorData(
                                        ItemSensorData(
                                            bookId = "${book.id}",
                                            indexInGroup = listItemPos,
                                            indexInPage = listItemPos + itemPosition,
                                            recommendIndex = index,
                                            recommendId = "${algorithmItem.posId}"
                                        )
                                    )
                                    .audioListener { bookItem, recommend, _, _ ->
                                        onItemClicked(
                                            type = 12,
                                            target = Pair("${bookItem.id}", "${recommend.posId}"),
                                            source = recommend.action
                                        )
                                    }
                                    .listener { bookItem, recommend, _, _ ->
                                        onItemClicked(
                                            type = 1,
                                            target = Pair("${bookItem.id}", "${recommend.posId}"),
                                            source = recommend.action
                                        )
                                    }
                                    .spanSizeOverride(defaultSpanSize)
                                    .visibleChangeListener { b, sensorData ->
                                        onItemVisibleChangeListener(b, sensorData)
                                    }
                                    .fullVisibleChangeListener { b, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            b,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                    .addTo(this@HomeController)
                            }
                    }
                    // Advances by the group's full book count, so the next group's indexInPage
                    // starts right after this group's last book.
                    itemPosition += algorithmItem.books.size
                }

                112 -> {
                    // The first 6 books are grid cells, the rest list rows
                    if (algorithmItem.books.isNotEmpty()) {
                        // The title row is added only for a non-empty group, before any of its
                        // books.
                        getTitleModel(algorithmItem)
                        algorithmItem
                            .books
                            .forEachIndexed { bookListPos, book ->
                                if (bookListPos < 6) {
                                    // Grid cells use spanSize2, so the six cells form two rows of
                                    // three. Their clicks pass the recommend object itself, with
                                    // the source and sensor data supplied by the model.
                                    BookGridItemModel_()
                                        .id("bookGridItem ${book.id} ${algorithmItem.posId} ${algorithmItem.posId} $pageName")
                                        .book(book)
                                        .recommend(algorithmItem)
                                        .sensorData(
                                            ItemSensorData(
                                                bookId = "${book.id}",
                                                indexInGroup = bookListPos,
                                                indexInPage = bookListPos + itemPosition,
                                                recommendIndex = index,
                                                recommendId = "${algorithmItem.posId}"
                                            )
                                        )
                                        .listener { bookItem, recommend, source, sensorData ->
                                            onItemClicked(
                                                type = 1,
                                                target = Pair("${bookItem.id}", recommend),
                                                source = source,
                                                sensorData = sensorData
                                            )
                                        }
                                        .audioListener { bookItem, recommend, source, sensorData ->
                                            onItemClicked(
                                                type = 12,
                                                target = Pair("${bookItem.id}", recommend),
                                                source = source,
                                                sensorData = sensorData
                                            )
                                        }
                                        .realPos(bookListPos)
                                        .setSpanSizeOverride(spanSize2)
                                        .visibleChangeListener { b, sensorData ->
                                            onItemVisibleChangeListener(b, sensorData)
                                        }
                                        .fullVisibleChangeListener { b, sensorData ->
                                            onItemFullVisibleChangeListener(
                                                sensorData.recommendId.toString(),
                                                b,
                                                sensorData.recommendIndex ?: 0
                                            )
                                        }
                                        .addTo(this@HomeController)
                                } else {
                                    // Rows after the sixth restart realPos at 0, while
                                    // indexInGroup keeps the full index. Example: with 8 books,
                                    // the 7th and 8th books get realPos 0 and 1 and indexInGroup 6
                                    // and 7.
                                    BookListItemModel_()
                                        .id("bookListItem ${book.id} ${algorithmItem.posId} ${algorithmItem.posId} $pageName")
                                        .book(book)
                                        .recommend(algorithmItem)
                                        .realPos(bookListPos - 6)
                                        .sensorData(
                                            ItemSensorData(
                                                bookId = "${book.id}",
                                                indexInGroup = bookListPos,
                                                indexInPage = bookListPos + itemPosition,
                                                recommendIndex = index,
                                                recommendId = "${algorithmItem.posId}"
                                            )
                                        )
                                        .listener { bookItem, recommend, _, _ ->
                                            onItemClicked(
                                                type = 1,
                                                target = Pair("${bookItem.id}", "${recommend.posId}"),
                                                source = recommend.action
                                            )
                                        }
                                        .audioListener { bookItem, recommend, _, _ ->
                                            onItemClicked(
                                                type = 12,
                                                target = Pair("${bookItem.id}", "${recommend.posId}"),
                                                source = recommend.action
                                            )
                                        }
                                        .spanSizeOverride(defaultSpanSize)
                                        .visibleChangeListener { b, sensorData ->
                                            onItemVisibleChangeListener(b, sensorData)
                                        }
                                        .fullVisibleChangeListener { b, sensorData ->
                                            onItemFullVisibleChangeListener(
                                                sensorData.recommendId.toString(),
                                                b,
                                                sensorData.recommendIndex ?: 0
                                            )
                                        }
                                        .addTo(this@HomeController)
                                }
                            }
                    }
                    // Counts every book in the group, grid cells and list rows alike.
                    itemPosition += algorithmItem.books.size
                }

                105 -> {
                    // return@forEachIndexed skips only this group. The loop continues with the
                    // next group, and itemPosition stays unchanged.
                    if (algorithmItem.books.isEmpty()) return@forEachIndexed
                    // Built inline rather than through getTitleModel, but with the same id
                    // pattern, click type 0 and full span.
                    TitleItemModel_()
                        .id("titleItem ${algorithmItem.type} ${algorithmItem.name} ${algorithmItem.posId}")
                        .recommend(algorithmItem)
                        .listener {
                            onItemClicked(type = 0, target = it)
                        }
                        .setSpanSizeOverride(defaultSpanSize)
                        .addTo(this)
                    // Lite items use spanSize3, so books sit two to a row. Their clicks pass the
                    // recommend object with the source and sensor data supplied by the model, not
                    // the group's action.
                    algorithmItem
                        .books
                        .forEachIndexed { listItemPos, book ->
                            BookListLiteItemModel_()
                                .id2("bookListLiteItem ${book.id} ${algorithmItem.posId} ${algorithmItem.type} $pageName")
                                .book(book)
                                .recommend(algorithmItem)
                                .sensorData(
                                    ItemSensorData(
                                        bookId = "${book.id}",
                                        indexInGroup = listItemPos,
                                        indexInPage = listItemPos + itemPosition,
                                        recommendIndex = index,
                                        recommendId = "${algorithmItem.posId}"
                                    )
                                )
                                .realPos(listItemPos)
                                .spanSize(spanSize3)
                                .listener { bookItem, recommend, source, sensorData ->
                                    onItemClicked(
                                        type = 1,
                                        target = Pair("${bookItem.id}", recommend),
                                        source = source,
                                        sensorData = sensorData
                                    )
                                }
                                .audioListener { bookItem, recommend, source, sensorData ->
                                    onItemClicked(
                                        type = 12,
                                        target = Pair(
                                            "${bookItem.id}",
                                            recommend
                                        ), source = source, sensorData = sensorData
                                    )
                                }
                                .visibleChangeListener { b, sensorData ->
                                    onItemVisibleChangeListener(b, sensorData)
                                }
                                .fullVisibleChangeListener { b, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        b,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                                .addTo(this)
                        }
                    itemPosition += algorithmItem.books.size
                }

                109 -> {
                    // Banner groups are judged by their banners, not their books.
                    if (algorithmItem.banners.isEmpty()) return@forEachIndexed
                    // One model carries all banners of the group, and position receives
                    // itemPosition before it is advanced. A banner click reports type 7 with the
                    // banner as target. The visibility callback passes "2" as the first argument
                    // and maps banner id, dataType, eventId and appLink to the relay's adId,
                    // adPlatform, source and action parameters.
                    HomeBannerItemModel_()
                        .id("homeBannerItem ${algorithmItem.posId} ${algorithmItem.type}  $pageName")
                        .banners(algorithmItem.banners)
                        .position(itemPosition)
                        .listener { _, banner ->
                            onItemClicked(type = 7, target = banner)
                        }
                        .visibleChangeListener { banner, _, visible ->
                            onBannerVisibleChangeListener(
                                "2",
                                banner.id,
                                banner.dataType,
                                visible,
                                banner.eventId,
                                banner.appLink
                            )
                        }
                        .spanSizeOverride(defaultSpanSize)
                        .addTo(this)
                    // Advances by the number of banners. A group of 3 banners shifts later books'
                    // indexInPage by 3, even though it is a single row.
                    itemPosition += algorithmItem.banners.size
                }

                130 -> {
                    // Empty groups are skipped without adding a title.
                    if (algorithmItem.books.isEmpty()) return@forEachIndexed
                    getTitleModel(algorithmItem)
                    // A single full-width scroller holds the whole group. Its clicks pass a book
                    // id and the recommend object with no source or sensor data. No visibility
                    // callbacks are wired on it here.
                    HorizontalScrollerModel_()
                        .id("horizontalScroller ${algorithmItem.type} ${algorithmItem.name} ${algorithmItem.posId}")
                        .recommend(algorithmItem)
                        .listener { bookId, recommend ->
                            onItemClicked(type = 1, target = Pair(bookId, recommend))
                        }
                        .audioListener { bookId, recommend ->
                            onItemClicked(type = 12, target = Pair(bookId, recommend))
                        }
                        .spanSizeOverride(defaultSpanSize)
                        .addTo(this)
                    // Counts all books even though they share one model, so later groups'
                    // indexInPage treats each of these books as its own item.
                    itemPosition += algorithmItem.books.size
                }

                131 -> {
                    // The first book is shown as a large item, the rest as list rows
                    if (algorithmItem.books.isEmpty()) return@forEachIndexed
                    // Unlike getTitleModel's id, this id ends with pageName.
                    TitleItemModel_()
                        .id("titleItem ${algorithmItem.type} ${algorithmItem.name} ${algorithmItem.posId}  $pageName")
                        .recommend(algorithmItem)
                        .listener {
                            onItemClicked(type = 0, target = it)
                        }
                        .setSpanSizeOverride(defaultSpanSize)
                        .addTo(this)
                    algorithmItem
                        .books
                        .forEachIndexed { listItemPos, book ->
                            if (listItemPos == 0) {
                                // books[listItemPos] is the same book as book here, since
                                // listItemPos is 0.
                                BookRightItemModel_()
                                    .id("bookRightItem ${book.id} ${algorithmItem.posId} ${algorithmItem.posId}  $pageName")
                                    .book(algorithmItem.books[listItemPos])
                                    .recommend(algorithmItem)
                                    .sensorData(
                                        ItemSensorData(
                                            bookId = "${book.id}",
                                            indexInGroup = listItemPos,
                                            indexInPage = listItemPos + itemPosition,
                                            recommendIndex = index,
                                            recommendId = "${algorithmItem.posId}"
                                        )
                                    )
                                    .listener { bookItem, recommend, _, _ ->
                                        onItemClicked(
                                            type = 1,
                                            target = Pair("${bookItem.id}", "${recommend.posId}"),
                                            source = recommend.action
                                        )
                                    }
                                    .audioListener { bookItem, recommend, _, _ ->
                                        onItemClicked(
                                            type = 12,
                                            target = Pair("${bookItem.id}", "${recommend.posId}"),
                                            source = recommend.action
                                        )
                                    }
                                    .spanSizeOverride(defaultSpanSize)
                                    .visibleChangeListener { b, sensorData ->
                                        onItemVisibleChangeListener(b, sensorData)
                                    }
                                    .fullVisibleChangeListener { b, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            b,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                    .addTo(this)
                            } else {
                                // The remaining rows keep realPos equal to their index in the
                                // group, so the first of them has realPos 1.
                                BookListItemModel_()
                                    .id("bookListItem ${book.id} ${algorithmItem.posId} ${algorithmItem.posId}  $pageName")
                                    .book(book)
                                    .recommend(algorithmItem)
                                    .realPos(listItemPos)
                                    .sensorData(
                                        ItemSensorData(
                                            bookId = "${book.id}",
                                            indexInGroup = listItemPos,
                                            indexInPage = listItemPos + itemPosition,
                                            recommendIndex = index,
                                            recommendId = "${algorithmItem.posId}"
                                        )
                                    )
                                    .listener { bookItem, recommend, _, _ ->
                                        onItemClicked(
                                            type = 1,
                                            target = Pair("${bookItem.id}", "${recommend.posId}"),
                                            source = recommend.action
                                        )
                                    }
                                    .audioListener { bookItem, recommend, _, _ ->
                                        onItemClicked(
                                            type = 12,
                                            target = Pair("${bookItem.id}", "${recommend.posId}"),
                                            source = recommend.action
                                        )
                                    }
                                    .spanSizeOverride(defaultSpanSize)
                                    .visibleChangeListener { b, sensorData ->
                                        onItemVisibleChangeListener(b, sensorData)
                                    }
                                    .fullVisibleChangeListener { b, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            b,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                    .addTo(this)
                            }
                        }
                    // Counts the large item and every list row.
                    itemPosition += algorithmItem.books.size
                }

                132 -> {
                    // Genre groups are judged by category, not books.
                    if (algorithmItem.category.isEmpty()) return@forEachIndexed
                    // This is the only title row here that sets topMargin.
                    TitleItemModel_()
                        .id("topGenres titleItem ${algorithmItem.type} ${algorithmItem.name} ${algorithmItem.posId} $pageName ")
                        .recommend(algorithmItem)
                        .topMargin(d_2.u(16))
                        .listener {
                            onItemClicked(type = 0, target = it)
                        }
                        .setSpanSizeOverride(defaultSpanSize)
                        .addTo(this)
                    // Genre clicks report type 8 with the genre as target. This branch never
                    // changes itemPosition, so later books' indexInPage do not count it.
                    TopGenresItemModel_()
                        .id("topGenresItem ${algorithmItem.type} ${algorithmItem.name} ${algorithmItem.posId}  $pageName")
                        .recommend(algorithmItem)
                        .listener { genre ->
                            onItemClicked(type = 8, target = genre)
                        }
                        .spanSizeOverride(defaultSpanSize)
                        .addTo(this)
                }

                else -> {
                    // Unknown types get the same layout as 101, titled, with every book a grid
                    // cell.
                    itemPosition = getModels(algorithmItem, 0, index, itemPosition)
                }
            }
        }

        // The local moreBooks shadows the field. It is the list passed to setData, and every
        // setter here passes the field itself.
        val (title, moreBooks) = moreTitleWithMoreBooks
        if (moreBooks.isNotEmpty()) {
            // The title row and the books are added only when the list is non-empty.
            TitleLikeItem_()
                .withTitleId("MoreBooks")
                .title(title)
                .withSpanSize(defaultSpanSize)
                .addTo(this@HomeController)
            // Each book is a full-width row after all groups. indexInPage continues from the final
            // itemPosition, recommendIndex is the book's own index in this list, and recommendId
            // is a fixed string. Clicks report type 1 or 12 with the book id paired with "0" and
            // source "guess". No full-visibility callback is wired, so these books never reach
            // bookItemFullVisibleChangeListener.
            moreBooks.forEachIndexed { index, book ->
                BookLikeItemModel_()
                    .withId("bookLikeItem ${book.id} $index  $pageName")
                    .book(book)
                    .sensorData(
                        ItemSensorData(
                            bookId = "${book.id}",
                            indexInGroup = index,
                            indexInPage = index + itemPosition,
                            recommendIndex = index,
                            recommendId = "10000"
                        )
                    )
                    .listener { bookItem, sensorData ->
                        onItemClicked(
                            type = 1, target = Pair("${bookItem.id}", "0"),
                            source = "guess", sensorData = sensorData
                        )
                    }
                    .audioListener { bookItem, sensorData ->
                        onItemClicked(
                            type =12,
                            target = Pair("${bookItem.id}", "0"),
                            source = "guess",
                            sensorData = sensorData
                        )
                    }
                    .withSpanSizeOverride(defaultSpanSize)
                    .visibleChangeListener { b, s -> onItemVisibleChangeListener(b, s) }
                    .addTo(this@HomeController)
            }
        }
        // Footer priority is ended, then failed, then loading. showLoadMore also clears the failed
        // flag; the other show methods set one flag without clearing the others, and
        // resetLoadMoreState clears them all, so this order decides which footer wins.
        if (showLoadMoreEnded) {
            // Footer ids are fixed strings, since a build adds at most one footer.
            add(
                LoadMoreEndedItemModel_()
                    .idFromText("loadMoreEndedItem")
                    .withSpanSize(defaultSpanSize)
            )
        } else if (showLoadMoreFailed) {
            add(
                LoadMoreFailedItem_()
                    .setIdText("loadMoreFailedItem")
                    .withSpanSize(defaultSpanSize)
            )
        } else if (showLoadMore) {
            add(
                LoadMoreViewItemModel_()
                    .withId("loadMoreViewItem")
                    .setSpanSizeOverride(defaultSpanSize)
            )
        }
    }

    /**
     * Single exit for every click. type tells the receiver what target holds: 0 for title rows, 1
     * and 12 for a book's listener and audioListener, 7 for a banner, and 8 for a genre. Book
     * targets are Pair(book id, posId text) from list and right rows, and Pair(book id, recommend)
     * from grid, lite and scroller rows.
     */
    private fun onItemClicked(
        type: Int,
        target: Any? = null,
        source: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(type, target, source, sensorData)
    }

    /**
     * Full-visibility relay. Callers pass recommendId as text and substitute 0 when recommendIndex
     * is absent.
     */
    private fun onItemFullVisibleChangeListener(
        recommendId: String,
        boolean: Boolean,
        recommendIndex: Int
    ) {
        bookItemFullVisibleChangeListener?.invoke(recommendId, boolean, recommendIndex)
    }

    /**
     * Partial-visibility relay, used by every book row including the more-books rows.
     */
    private fun onItemVisibleChangeListener(
        boolean: Boolean,
        sensorData: ItemSensorData
    ) {
        bookItemVisibleChangeListener?.invoke(boolean, sensorData)
    }

    /**
     * Only the banner group's visibility callback calls this.
     */
    private fun onBannerVisibleChangeListener(
        recommendId: String,
        adId: String,
        adPlatform: String,
        boolean: Boolean,
        source: String,
        action: String,
    ) {
        bannerItemVisibleChangeListener?.invoke(
            recommendId,
            adId,
            adPlatform,
            boolean,
            source,
            action
        )
    }

    /**
     * Adds a full-span title row with click type 0. Its id uses type, name and posId but not
     * pageName. It is called only for groups with at least one book.
     */
    private fun getTitleModel(algorithmItem: StoreRecommend) {
        TitleItemModel_()
            .id("titleItem ${algorithmItem.type} ${algorithmItem.name} ${algorithmItem.posId}")
            .recommend(algorithmItem)
            .listener {
                onItemClicked(type = 0, target = it)
            }
            .setSpanSizeOverride(defaultSpanSize)
            .addTo(this)
    }

    /**
     * Adds a title, then the first [listCounts] books as list rows and the rest as grid cells.
     * Returns [position] advanced by the number of books.
     */
    private fun getModels(
        algorithmItem: StoreRecommend,
        listCounts: Int,
        recommendIndex: Int,
        position: Int
    ): Int {
        // For an empty group, no title is added and position comes back unchanged.
        if (algorithmItem.books.isEmpty()) {
            return position
        }
        getTitleModel(algorithmItem)

        // The first listCounts books become list rows and the rest grid cells. If listCounts
        // exceeds the book count, every book is a list row.
        algorithmItem
            .books
            .forEachIndexed { listItemPos, book ->
                if (listItemPos < listCounts) {
                    BookListItemModel_()
                        .id("bookListItem ${book.id} ${algorithmItem.posId} ${algorithmItem.posId}  $pageName")
                        .book(book)
                        .recommend(algorithmItem)
                        .realPos(listItemPos)
                        .sensorData(
                            ItemSensorData(
                                bookId = "${book.id}",
                                indexInGroup = listItemPos,
                                indexInPage = listItemPos + position,
                                recommendIndex = recommendIndex,
                                recommendId = "${algorithmItem.posId}"
                            )
                        )
                        .listener { bookItem, recommend, _, _ ->
                            onItemClicked(
                                type = 1,
                                target = Pair("${bookItem.id}", "${recommend.posId}"),
                                source = recommend.action
                            )
                        }
                        .audioListener { bookItem, recommend, _, _ ->
                            onItemClicked(
                                type = 12,
                                target = Pair("${bookItem.id}", "${recommend.posId}"),
                                source = recommend.action
                            )
                        }
                        .spanSizeOverride(defaultSpanSize)
                        .visibleChangeListener { b, sensorData ->
                            onItemVisibleChangeListener(b, sensorData)
                        }
                        .fullVisibleChangeListener { b, sensorData ->
                            onItemFullVisibleChangeListener(
                                sensorData.recommendId.toString(),
                                b,
                                sensorData.recommendIndex ?: 0
                            )
                        }
                        .addTo(this@HomeController)
                } else {
                    // realPos restarts at 0 for the first grid cell through listItemPos -
                    // listCounts, while indexInGroup and indexInPage keep the full index.
                    BookGridItemModel_()
                        .id("bookGridItem ${book.id}  ${algorithmItem.posId} $pageName")
                        .book(book)
                        .recommend(algorithmItem)
                        .sensorData(
                            ItemSensorData(
                                bookId = "${book.id}",
                                indexInGroup = listItemPos,
                                indexInPage = listItemPos + position,
                                recommendIndex = recommendIndex,
                                recommendId = "${algorithmItem.posId}"
                            )
                        )
                        .listener { bookItem, recommend, source, sensorData ->
                            onItemClicked(
                                type = 1,
                                target = Pair("${bookItem.id}", recommend),
                                source = source,
                                sensorData = sensorData
                            )
                        }
                        .audioListener { bookItem, recommend, source, sensorData ->
                            onItemClicked(
                                type = 12,
                                target = Pair("${bookItem.id}", recommend),
                                source = source,
                                sensorData = sensorData
                            )
                        }
                        .realPos(listItemPos - listCounts)
                        .setSpanSizeOverride(spanSize2)
                        .visibleChangeListener { b, sensorData ->
                            onItemVisibleChangeListener(
                                b, sensorData
                            )
                        }
                        .fullVisibleChangeListener { b, sensorData ->
                            onItemFullVisibleChangeListener(
                                sensorData.recommendId.toString(),
                                b,
                                sensorData.recommendIndex ?: 0
                            )
                        }
                        .addTo(this@HomeController)
                }
            }
        // Example: position 4 with 5 books returns 9, which the caller stores back into
        // itemPosition.
        return algorithmItem.books.size + position
    }

    /**
     * Stored only; it applies from the next banner visibility event, without a rebuild.
     */
    fun setOnBannerVisibleChangeListener(
        block: ((String, String, String, Boolean, String, String) -> Unit)?,
    ) {
        bannerItemVisibleChangeListener = block
    }

    /**
     * Receives visibility changes from every book row, together with that row's ItemSensorData. It
     * applies from the next event, without a rebuild.
     */
    fun setOnBookItemVisibleChangeListener(
        block: ((Boolean, ItemSensorData) -> Unit)?,
    ) {
        bookItemVisibleChangeListener = block
    }


}
