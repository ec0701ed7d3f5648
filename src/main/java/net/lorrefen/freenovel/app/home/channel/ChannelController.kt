/*
 * Builds the Epoxy model list for a store channel page from a list of StoreRecommend sections, an
 * optional titled list of extra books, and a load-more footer. Callers push state through
 * setRecommends, setMoreBooks, addMoreBooks, refreshData and the three show methods. Each of these
 * stores its input in fields and then calls setData. buildModels reads those fields back to emit
 * title, banner, book and category models. A running page position, bookCount, is carried from
 * section to section, so each book's ItemSensorData records its place in the whole page as well as
 * within its own section. Clicks and visibility events from the models pass through private
 * forwarders to the listeners set from outside, and any of those listeners may be null.
 */
package net.lorrefen.freenovel.app.home.channel

import android.graphics.Color
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed2EpoxyController
import app.model2.Book
import app.model2.StoreCategory
import app.model2.StoreRecommend
import app.model2.StoreRecommendBanner
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookListItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.ChannelBannerItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.TitleItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.TitleLikeItem_
import net.lorrefen.freenovel.app.home.epoxy_models.TopGenresItemModel
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener

/**
 * This class's own setters fill both typed data slots. buildModels reads the sections from the
 * recommends field and the extra books from its second argument.
 */
class ChannelController :
    Typed2EpoxyController<List<StoreRecommend>, Pair<String, List<Book>>>() {

    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String, String) -> Unit)? = null
    /**
     * Receives the section's recommendId, the new full-visibility flag and the section index. The
     * index falls back to 0 when the sensor data carries none.
     */
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    /**
     * Receives every partial visibility change, together with the full ItemSensorData of the book
     * model that reported it.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Single sink for all clicks. The first argument gives the kind: 0 for a section title, 1 for
     * a book, 7 for a banner and 8 for a category.
     */
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    /**
     * Null until setRecommends runs. While it is null, buildModels emits no sections, only the
     * extra books and any footer.
     */
    private var recommends: List<StoreRecommend>? = null
    /**
     * All three footer flags are cleared together by resetLoadMoreState whenever new section or
     * book data arrives.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    // 默认span[6/6]
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _: Int, _: Int, _: Int ->
        6
    }

    // Span[3/6]
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { _: Int, _: Int, _: Int ->
        3
    }

    // Span[2/6]
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _: Int, _: Int, _: Int ->
        2
    }

    // 更多书籍数据
    private val moreBooks = ArrayList<Book>()
    // 更多书籍标题
    private var moreTitle = ""

    // 初始化生成Model数据
    private fun getModels(recommend: StoreRecommend, horizontalCount: Int, indexRec: Int, posStart: Int): Int {
        // 检查是否有书籍数据
        if (recommend.books.isEmpty()) {
            // getModels adds a header, then one model per book. The first horizontalCount books
            // become full-width list rows and the rest become grid cells. It returns the next free
            // page position. An empty section adds no header and returns posStart unchanged, so
            // the next section continues from the same position.
            return posStart
        }
        // 获取标题类型 ------------------标题
        getTitleModel(recommend)
        // 图书的真实位置记录
        var indexBook = posStart
        // 遍历图书数组
        recommend.books.forEachIndexed { index, book ->
            // 判断是横排数据Recommend还是纵排数据Recommend
            if (index < horizontalCount) {
                // horizontal ---------------横排书籍
                add(BookListItemModel().run {
                    // Epoxy 强制需要唯一键, 用来判断数据是否重复
                    id("${book.id} ${recommend.posId} ${recommend.posId}")
                    // The id set just above joins the book id and posId, so the same book in two
                    // sections gets two distinct models.
                    book(book)
                    recommend(recommend)
                    // realPos counts from 0 across the list rows of this section only.
                    realPos(index)
                    // 上报数据
                    sensorData(
                        ItemSensorData(
                            bookId = book.id.toString(),
                            recommendIndex = indexRec,
                            indexInPage = indexBook,
                            indexInGroup = index,
                            recommendId = recommend.posId.toString(),
                        )
                    )
                    // 点击监听器
                    listener { bookItemModel: Book, storeRecommend: StoreRecommend, _, _ ->
                        onItemClicked(
                            1,
                            Pair(bookItemModel.id.toString(), storeRecommend.posId.toString()),
                            storeRecommend.action
                        )
                    }
                    // List rows take all six spans, so each one sits on its own row.
                    spanSizeOverride(defaultSpanSize)
                    visibleChangeListener { isVisible, sensorData ->
                        onItemVisibleChangeListener(isVisible, sensorData)
                    }
                    // Full visibility reports the section rather than the book. Only recommendId
                    // and recommendIndex from the sensor data are passed on.
                    fullVisibleChangeListener { isVisible, sensorData ->
                        onItemFullVisibleChangeListener(
                            sensorData.recommendId.toString(),
                            isVisible,
                            sensorData.recommendIndex ?: 0
                        )
                    }
                })
            } else {
                // Grid ----------------网格书籍
                add(BookGridItemModel().run {
                    // Grid cells use an id prefix different from list rows, so the same book shown
                    // in both layouts under one posId gets distinct ids.
                    id("bookGridItem ${book.id}  ${recommend.posId}")
                    book(book)
                    book(book)
                    recommend(recommend)
                    sensorData(
                        ItemSensorData(
                            bookId = book.id.toString(),
                            recommendIndex = indexRec,
                            indexInPage = indexBook,
                            indexInGroup = index,
                            recommendId = recommend.posId.toString(),
                        )
                    )
                    // Unlike the list row above, the grid click passes the whole StoreRecommend as
                    // the pair's second value and forwards the model's own type and sensor data. A
                    // click receiver therefore has to handle both pair shapes: a posId string and
                    // a StoreRecommend.
                    listener { bookItemModel: Book, storeRecommend: StoreRecommend, type: String?, sensorData: ItemSensorData? ->
                        onItemClicked(
                            1,
                            Pair(bookItemModel.id.toString(), storeRecommend),
                            type,
                            sensorData
                        )
                    }
                    // Grid positions restart at 0 after the list rows. With horizontalCount 2,
                    // book index 2 gets realPos 0 and index 4 gets realPos 2.
                    realPos(index - horizontalCount)
                    // Span 2 of 6 puts three grid cells on each row.
                    spanSizeOverride(spanSize2)
                    visibleChangeListener { isVisible, sensorData ->
                        onItemVisibleChangeListener(isVisible, sensorData)
                    }
                    fullVisibleChangeListener { isVisible, sensorData ->
                        onItemFullVisibleChangeListener(
                            sensorData.recommendId.toString(),
                            isVisible,
                            sensorData.recommendIndex ?: 0
                        )
                    }
                })
            }
            // indexBook tracks the page-wide position. A section of 4 books starting at posStart 3
            // gives indexInPage values 3 to 6, and the method returns 7.
            indexBook++
        }
        // 返回posStart + recommend.books.size
        return posStart + recommend.books.size
    }

    //标题类型Recommend ------------------标题
    private fun getTitleModel(recommend: StoreRecommend) {
        // Adds one full-width header before a section's books. Callers check that the section has
        // books before calling it.
        add(TitleItemModel().run {
            id("titleItem ${recommend.type} ${recommend.name} ${recommend.posId}")
            recommend(recommend)
            // The header reports click type 0 with the posId string it hands back, and no action
            // or sensor data.
            clickListener { _posId: String? ->
                onItemClicked(0, _posId)
            }
            spanSizeOverride(defaultSpanSize)
        })
    }

    private fun onBannerVisibleChangeListener(id: String, imageUrl: String, targetUrl: String, isVisible: Boolean, eventCode: String, eventKey: String) {
        bannerItemVisibleChangeListener?.invoke(
            id,
            imageUrl,
            targetUrl,
            isVisible,
            eventCode,
            eventKey
        )
    }

    /**
     * The defaults let title, banner and category clicks omit the action and sensor data. While no
     * listener is set, clicks are dropped.
     */
    private fun onItemClicked(
        type: Int,
        t: Any? = null,
        action: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(type, t, action, sensorData)
    }

    /**
     * Like the other forwarders, this does nothing while the matching listener is null.
     */
    private fun onItemFullVisibleChangeListener(bookChannelId: String, isVisible: Boolean, recommendIndex: Int) {
        bookItemFullVisibleChangeListener?.invoke(bookChannelId, isVisible, recommendIndex)
    }

    private fun onItemVisibleChangeListener(isVisible: Boolean, sensorData: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(isVisible, sensorData)
    }

    // 重置 LoadMore 状态
    private fun resetLoadMoreState() {
        // Every data setter calls this, so a newly supplied page never keeps an ended or failed
        // footer from before.
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    // 添加更多书籍
    fun addMoreBooks(books: List<Book>) {
        println("HomeController --> setMoreBooks size--> ${books.size}")
        // Appends without touching moreTitle, so the title from the last setMoreBooks call stays
        // in use.
        moreBooks.addAll(books)
        resetLoadMoreState()
        // The rebuild covers every section, not only the appended books. Because the footer flags
        // were just cleared, no footer shows until a show method is called again.
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Ignores data and reads the recommends field instead; every setter passes that same field as
     * this argument. bookCount is the running page position shared by all branches. Banners add
     * one per banner image, and type 105 and 132 sections leave it unchanged.
     */
    override fun buildModels(data: List<StoreRecommend>?, moreBooksData: Pair<String, List<Book>>) {
        // 初始化书籍数量为0
        var bookCount = 0
        // 获取数据Recommend不为空, 进行书籍数据Model添加
        recommends?.forEachIndexed { index, storeRecommend ->
            when (storeRecommend.type) {
                // Banner --------------Banner数据
                109 -> {
                    // 判断数据源是否有数据
                    if (storeRecommend.banners.isNotEmpty()) {
                        // Type 109 adds a single full-width banner model with no header, holding
                        // every banner of the section.
                        add(ChannelBannerItemModel().run {
                            idText("StreamItem")
                            banners(storeRecommend.banners)
                            // Banner taps send click type 7 with the tapped StoreRecommendBanner.
                            // The Int argument is dropped.
                            listener { _: Int, item: StoreRecommendBanner ->
                                onItemClicked(7, item)
                            }
                            spanSizeOverride(defaultSpanSize)
                        })
                        // 添加位置自增banner尺寸大小
                        bookCount += storeRecommend.banners.size
                    }
                }

                // 精简列表, 位置不累加
                105 -> {
                    // Type 105 lays books out two per row under a header.
                    if (storeRecommend.books.isNotEmpty()) {
                        getTitleModel(storeRecommend)
                        // indexBook is local to this branch. A section at bookCount 5 with 3 books
                        // gives indexInPage values 5 to 7, and the next section starts at 5 again.
                        var indexBook = bookCount
                        storeRecommend.books.forEachIndexed { i, book ->
                            add(BookListLiteItemModel().run {
                                id2("bookListLiteItem ${book.id} ${storeRecommend.posId} ${storeRecommend.type}")
                                book(book)
                                sensorData(
                                    ItemSensorData(
                                        indexInPage = indexBook,
                                        recommendIndex = index,
                                        bookId = book.id.toString(),
                                        recommendId = storeRecommend.posId.toString(),
                                        indexInGroup = i
                                    )
                                )
                                recommend(storeRecommend)
                                // Click type 1 carries a pair of the book id and the whole
                                // section, plus the type and sensor data the model reports.
                                listener { book: Book, storeRecommend: StoreRecommend, type: String?, sensorData: ItemSensorData? ->
                                    onItemClicked(
                                        1,
                                        Pair(book.id.toString(), storeRecommend),
                                        type,
                                        sensorData
                                    )
                                }
                                realPos(i)
                                // Span 3 of 6 gives two cells per row. This model takes spanSize
                                // rather than spanSizeOverride.
                                spanSize(spanSize3)
                                visibleChangeListener { isVisible, sensorData ->
                                    onItemVisibleChangeListener(isVisible, sensorData)
                                }
                                fullVisibleChangeListener { isVisible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        isVisible,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                            indexBook++
                        }
                    }
                }
                // 前两本横排, 其余网格
                123 -> {
                    // Type 123 example: 5 books at bookCount 0 become 2 list rows with realPos 0
                    // and 1, and 3 grid cells with realPos 0 to 2. bookCount then becomes 5.
                    bookCount = getModels(storeRecommend, 2, index, bookCount)
                }
                // 列表数据
                102 -> {
                    // Type 102 shows every book as a full-width list row under a header.
                    if (storeRecommend.books.isNotEmpty()) {
                        getTitleModel(storeRecommend)
                        storeRecommend.books.forEachIndexed { i, book ->
                            add(BookListItemModel().run {
                                id("bookListItem ${book.id} ${storeRecommend.posId} ${storeRecommend.type}")
                                book(book)
                                recommend(storeRecommend)
                                // bookCount is advanced only after the loop, so bookCount + i is
                                // the page position. Both indexInGroup and realPos reduce to i.
                                sensorData(
                                    ItemSensorData(
                                        indexInPage = bookCount + i,
                                        recommendIndex = index,
                                        bookId = book.id.toString(),
                                        recommendId = storeRecommend.posId.toString(),
                                        indexInGroup = bookCount + i - bookCount
                                    )
                                )
                                listener { book: Book, storeRecommend: StoreRecommend, type: String?, sensorData: ItemSensorData? ->
                                    onItemClicked(
                                        1,
                                        Pair(book.id.toString(), storeRecommend),
                                        type,
                                        sensorData
                                    )
                                }
                                realPos(bookCount + i - bookCount)
                                spanSizeOverride(defaultSpanSize)
                                visibleChangeListener { isVisible, sensorData ->
                                    onItemVisibleChangeListener(isVisible, sensorData)
                                }
                                fullVisibleChangeListener { isVisible, sensorData ->
                                    onItemFullVisibleChangeListener(
                                        sensorData.recommendId.toString(),
                                        isVisible,
                                        sensorData.recommendIndex ?: 0
                                    )
                                }
                            })
                        }
                        // Advanced once by the whole section size, for example from 4 to 7 for
                        // three books.
                        bookCount += storeRecommend.books.size
                    }
                }

                // 第一本横排, 其余网格
                103 -> {
                    // Type 103 keeps only the first book as a list row. With 4 books, realPos is 0
                    // for that row and 0 to 2 for the three grid cells, and bookCount grows by 4.
                    bookCount = getModels(storeRecommend, 1, index, bookCount)
                }
                // 前六个Recommend为网格, 之后为列表
                112 -> {
                    // Type 112 example: books 0 to 5 fill two grid rows of three, and any later
                    // books become full-width list rows.
                    if (storeRecommend.books.isNotEmpty()) {
                        getTitleModel(storeRecommend)
                        var indexBook = bookCount
                        storeRecommend.books.forEachIndexed { i, book ->
                            if (i < 6) {
                                add(BookGridItemModel().run {
                                    id("bookGridItem ${book.id}  ${storeRecommend.posId}")
                                    book(book)
                                    recommend(storeRecommend)
                                    // indexBook starts at bookCount, so indexBook - bookCount
                                    // equals the book's index within the section.
                                    sensorData(
                                        ItemSensorData(
                                            indexInPage = indexBook,
                                            recommendIndex = index,
                                            bookId = book.id.toString(),
                                            recommendId = storeRecommend.posId.toString(),
                                            indexInGroup = indexBook - bookCount
                                        )
                                    )
                                    listener { book: Book, storeRecommend: StoreRecommend, type: String?, sensorData: ItemSensorData? ->
                                        onItemClicked(
                                            1,
                                            Pair(book.id.toString(), storeRecommend),
                                            type,
                                            sensorData
                                        )
                                    }
                                    realPos(indexBook - bookCount)
                                    // The span 2 override here matches the grid cells built in
                                    // getModels, so both grids line up three per row.
                                    spanSizeOverride(spanSize2)
                                    visibleChangeListener { isVisible, sensorData ->
                                        onItemVisibleChangeListener(isVisible, sensorData)
                                    }
                                    fullVisibleChangeListener { isVisible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            isVisible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                })
                            } else {
                                // Books at index 6 and beyond.
                                add(BookListItemModel().run {
                                    id("bookListItem ${book.id} ${storeRecommend.posId}")
                                    book(book)
                                    recommend(storeRecommend)
                                    sensorData(
                                        ItemSensorData(
                                            indexInPage = indexBook,
                                            recommendIndex = index,
                                            bookId = book.id.toString(),
                                            recommendId = storeRecommend.posId.toString(),
                                            indexInGroup = indexBook - bookCount
                                        )
                                    )
                                    // Subtracting 6 restarts list positions at 0, so book index 7
                                    // gets realPos 1 while its indexInGroup stays 7.
                                    realPos(indexBook - bookCount - 6)
                                    spanSizeOverride(defaultSpanSize)
                                    listener { book: Book, storeRecommend: StoreRecommend, type: String?, sensorData: ItemSensorData? ->
                                        onItemClicked(
                                            1,
                                            Pair(book.id.toString(), storeRecommend),
                                            type,
                                            sensorData
                                        )
                                    }
                                    visibleChangeListener { isVisible, sensorData ->
                                        onItemVisibleChangeListener(isVisible, sensorData)
                                    }
                                    fullVisibleChangeListener { isVisible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            isVisible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                })
                            }
                            indexBook++
                        }
                        // bookCount moves past the whole section only after the loop. That keeps
                        // indexBook - bookCount equal to the in-section index throughout the loop.
                        bookCount += storeRecommend.books.size
                    }
                }
                // Recommend数据 -------------------------横排数据
                101, 113, 114 -> {
                    // Every book of these types becomes a grid cell, because horizontalCount 0
                    // routes no index to the list-row branch.
                    bookCount = getModels(storeRecommend, 0, index, bookCount)
                }

                // 第一个Recommend显示右侧大图, 其余为列表
                131 -> {
                    // Type 131 shows the first book as a BookRightItemModel and the rest as list
                    // rows, all full width.
                    if (storeRecommend.books.isNotEmpty()) {
                        getTitleModel(storeRecommend)
                        storeRecommend.books.forEachIndexed { i, book ->
                            if (i == 0) {
                                // This model sets no realPos. The list rows that follow use
                                // realPos(i), so they start at 1.
                                add(BookRightItemModel().run {
                                    id("bookRightItem ${book.id} ${storeRecommend.posId} ${storeRecommend.posId}")
                                    book(storeRecommend.books[i])
                                    recommend(storeRecommend)
                                    sensorData(
                                        ItemSensorData(
                                            indexInPage = bookCount + i,
                                            recommendIndex = index,
                                            bookId = book.id.toString(),
                                            recommendId = storeRecommend.posId.toString(),
                                            indexInGroup = i
                                        )
                                    )
                                    // Like the list rows in getModels, these clicks send the posId
                                    // string and the section's action instead of the sensor data.
                                    listener { bookItemModel: Book, recommend: StoreRecommend, _, _ ->
                                        onItemClicked(
                                            1,
                                            Pair(bookItemModel.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    spanSizeOverride(defaultSpanSize)
                                    visibleChangeListener { isVisible, sensorData ->
                                        onItemVisibleChangeListener(isVisible, sensorData)
                                    }
                                    fullVisibleChangeListener { isVisible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            isVisible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                })
                            } else {
                                add(BookListItemModel().run {
                                    id("${book.id} ${storeRecommend.posId} ${storeRecommend.posId}")
                                    book(book)
                                    recommend(storeRecommend)
                                    realPos(i)
                                    sensorData(
                                        ItemSensorData(
                                            indexInPage = bookCount + i,
                                            recommendIndex = index,
                                            bookId = book.id.toString(),
                                            recommendId = storeRecommend.posId.toString(),
                                            indexInGroup = i
                                        )
                                    )
                                    listener { bookItemModel: Book, recommend: StoreRecommend, _, _ ->
                                        onItemClicked(
                                            1,
                                            Pair(bookItemModel.id.toString(), recommend.posId.toString()),
                                            recommend.action
                                        )
                                    }
                                    spanSizeOverride(defaultSpanSize)
                                    visibleChangeListener { isVisible, sensorData ->
                                        onItemVisibleChangeListener(isVisible, sensorData)
                                    }
                                    fullVisibleChangeListener { isVisible, sensorData ->
                                        onItemFullVisibleChangeListener(
                                            sensorData.recommendId.toString(),
                                            isVisible,
                                            sensorData.recommendIndex ?: 0
                                        )
                                    }
                                })
                            }
                        }
                        // Every book counts, including the first one, so a section of 4 books
                        // moves bookCount by 4.
                        bookCount += storeRecommend.books.size
                    }
                }

                // 分类数据, 位置不累加
                132 -> {
                    // Type 132 depends on a non-empty category list rather than books, and leaves
                    // bookCount unchanged.
                    if (storeRecommend.category.isNotEmpty()) {
                        // Builds its own header instead of calling getTitleModel, so it can set a
                        // color and a margin and use a separate id prefix.
                        add(TitleItemModel().run {
                            id("topGenres titleItem ${storeRecommend.type} ${storeRecommend.name} ${storeRecommend.posId}")
                            recommend(storeRecommend)
                            color(Color.parseColor("#FFF8F8F8"))
                            margin(com.google.android.play.core.appupdate.d_2.u(16))
                            clickListener { _posId: String? ->
                                onItemClicked(0, _posId)
                            }
                            spanSizeOverride(defaultSpanSize)
                        })
                        add(TopGenresItemModel().run {
                            idSequence("topGenresItem ${storeRecommend.type} ${storeRecommend.name} ${storeRecommend.posId}")
                            recommend(storeRecommend)
                            // Category taps send click type 8 with the tapped StoreCategory.
                            listener { item: StoreCategory ->
                                onItemClicked(8, item)
                            }
                            spanSizeOverride(defaultSpanSize)
                        })
                    }
                }

                // 其他类型 -----------------横排数据
                else -> {
                    // Any type not matched above is built the same way as 101, 113 and 114.
                    bookCount = getModels(storeRecommend, 0, index, bookCount)
                }
            }
        }

        // 判断更多推荐数据不为空
        if (moreBooksData.second.isNotEmpty()) {
            // The header shows the title last given to setMoreBooks. Its id is constant, and at
            // most one such block is built per pass.
            add(TitleLikeItem_().run {
                withTitleId("MoreBooks")
                title(moreBooksData.first)
                withSpanSize(defaultSpanSize)
            })
            moreBooksData.second.forEachIndexed { i, book ->
                add(BookLikeItemModel().run {
                    // The index in the id keeps two copies of one book in the extra list apart.
                    withId("bookLikeItem ${book.id} $i")
                    book(book)
                    // Positions continue after the last counted section. recommendIndex is the
                    // book's own index, and recommendId is a fixed value because these books
                    // belong to no section.
                    sensorData(
                        ItemSensorData(
                            indexInPage = bookCount + i,
                            recommendIndex = i,
                            bookId = book.id.toString(),
                            recommendId = "10000",
                            indexInGroup = bookCount + i - bookCount
                        )
                    )
                    // Clicks send type 1 with the book id paired with "0" and the action "guess".
                    listener { book: Book, sensorData: ItemSensorData? ->
                        onItemClicked(1, Pair(book.id.toString(), "0"), "guess", sensorData)
                    }
                    withSpanSizeOverride(defaultSpanSize)
                    // These models set no full-visibility listener, so only partial visibility is
                    // reported for the extra books.
                    visibleChangeListener { isVisible, sensorData ->
                        onItemVisibleChangeListener(isVisible, sensorData)
                    }
                })
            }
        }

        // LoadMore状态 Models
        when {
            // At most one footer is added, checked in this order: ended, then failed, then
            // loading. showLoadMore also clears the failed flag, so a retry shows the loading
            // footer. The other show methods only set their own flag until one of the data
            // setters resets all three.
            showLoadMoreEnded -> {
                add(LoadMoreEndedItemModel().run {
                    idText("loadMoreEndedItem")
                    withSpanSize(defaultSpanSize)
                })
            }
            showLoadMoreFailed -> {
                add(LoadMoreFailedItem().run {
                    idText("loadMoreFailedItem")
                    withSpanSize(defaultSpanSize)
                })
            }
            showLoadMore -> {
                add(LoadMoreViewItemModel().run {
                    withId("loadMoreViewItem")
                    spanSizeOverride(defaultSpanSize)
                })
            }
            else -> {
                // Hide LoadMore Item
            }
        }
    }

    // 获取更多书籍大小
    fun getMoreBooksSize() = moreBooks.size

    // 检查是否有更多书籍
    fun hasMoreBooks() = moreBooks.isNotEmpty()

    // 刷新数据
    fun refreshData() {
        // Drops the extra books but keeps the sections and moreTitle, then rebuilds with no
        // footer.
        moreBooks.clear()
        resetLoadMoreState()
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    // 设置更多书籍
    fun setMoreBooks(books: List<Book>, title: String) {
        println("HomeController --> setMoreBooks size--> ${books.size}")
        // Replaces the list instead of appending to it, unlike addMoreBooks.
        moreBooks.clear()
        moreBooks.addAll(books)
        moreTitle = title
        resetLoadMoreState()
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    // 设置Banner可见性改变回调监听器
    fun setOnBannerVisibleChangeListener(listener: ((String, String, String, Boolean, String, String) -> Unit)?) {
        bannerItemVisibleChangeListener = listener
    }

    // 设置书籍可见性改变回调监听器
    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?) {
        // Setters like this only store the reference. The new listener is used from the next event
        // onward, without a rebuild.
        bookItemFullVisibleChangeListener = listener
    }

    // 设置书籍可见性改变回调监听器
    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookItemVisibleChangeListener = listener
    }

    // 设置书籍点击监听器
    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        // Replacing or clearing this listener affects the click lambdas of models already built,
        // because they call through onItemClicked.
        epoxyOnItemClickListener = listener
    }

    // 设置Recommend数据
    fun setRecommends(recommends: List<StoreRecommend>) {
        // Keeps the list so that later rebuilds triggered by the other setters can pass it to
        // setData again.
        this.recommends = recommends
        resetLoadMoreState()
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    // 设置LoadMore状态
    fun showLoadMore() {
        // Clears the failed flag, so an earlier ended state still takes precedence.
        showLoadMoreFailed = false
        showLoadMore = true
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    // 设置LoadMore结束状态
    fun showLoadMoreEnded() {
        // Stays set until a data setter calls resetLoadMoreState. Calling showLoadMore afterwards
        // does not clear it.
        showLoadMoreEnded = true
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    // 设置LoadMore失败状态
    fun showLoadMoreFailed() {
        // Setting only this flag replaces a loading footer that is already shown, because failed
        // is checked before loading.
        showLoadMoreFailed = true
        setData(recommends, Pair(moreTitle, moreBooks))
    }

    /**
     * Holds the same string that the println calls use as their prefix.
     */
    companion object {
        const val TAG = "HomeController"
    }
}
