package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.feedback.repository.AccountApi
import app.feedback.repository.ContentApi
import app.feedback.repository.TrackingState
import app.layout.PageLayout
import app.model2.BookAndExtension
import app.model2.BookExtension
import app.model2.Chapter
import app.model2.ChapterDetail
import app.model2.MessageHolder
import app.model2.OpenReward
import app.model2.ReadLog
import app.model2.Reward
import app.model2.User
import app.selection.ChapterSelection
import session.UserSession
import com.elritix.data.BookDataRepository
import com.elritix.data.DispatchingCallback
import com.elritix.data.transform.DisposeOrReadAction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.app.feedback.submit.SubmitTextConsumer
import java.util.concurrent.TimeUnit

/**
 * Holds one book's reader state. bookId and chapterId pick what loads first. All subscriptions go
 * into disposables, so onCleared and resetReader can cancel them together.
 */
class ReaderViewModel(
    var layout: PageLayout,
    var bookId: Int,
    var chapterId: Int,
    val userRepository: AccountApi,
    val bookRepository: ContentApi,
    val catalogRepository: TrackingState,
) : ViewModel() {

    /**
     * Ignores modelClass and always builds a ReaderViewModel. The unchecked cast means a request
     * for another class fails only where the result is used.
     */
    class ReaderViewModelFactory(
        val layout: PageLayout,
        val bookId: Int,
        val chapterId: Int
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ReaderViewModel(
                layout,
                bookId,
                chapterId,
                UserSession.accountApi(),
                UserSession.contentApi(),
                UserSession.trackingState(),
            ) as T
        }
    }

    val disposables = CompositeDisposable()

    val readingConfig = UserSession.readingConfig()
    val fontConfig = UserSession.fontConfig()

    init {
        // Fails fast when the data store has not been initialized
        UserSession.store
    }

    val enabledFeatures = BehaviorSubject.create<Set<String>>()

    lateinit var mCurrentChapter: ChapterDetail
    val chapterCache = mutableMapOf<Int, ChapterDetail>()

    val refreshSignal = PublishSubject.create<Unit>()
    val loadResultSubject = PublishSubject.create<ComponentResource<Boolean>>()
    val reloadSubject = PublishSubject.create<Boolean>()
    val bookStateSubject = BehaviorSubject.create<BookAndExtension>()
    val progressSubject = BehaviorSubject.create<BookExtension>()
    val chapterListSubject = BehaviorSubject.create<ComponentResource<Pair<Int, List<Chapter>>>>()
    val statusSubject = BehaviorSubject.create<ResourceState>()
    val pageSubject = BehaviorSubject.create<ReadLog>()
    val eventSubject = BehaviorSubject.create<ChapterContent>()
    val selectionSubject = BehaviorSubject.create<Pair<ChapterSelection, ChapterAdUnlockData>>()
    val actionSubject = BehaviorSubject.create<ChapterAdUnlockData>()

    var isSettled = false

    var chapterListDisposable: Disposable? = null
    val loadingChapterIds = mutableSetOf<Int>()

    val scrollSubject = PublishSubject.create<Int>()
    val pageChangeSubject = PublishSubject.create<Int>()

    val readerEventSubject = BehaviorSubject.create<OpenReward>()
    val tipSubject = PublishSubject.create<Any>()
    val rewardSubject = BehaviorSubject.create<ComponentResource<Triple<String, MessageHolder, Reward>>>()

    fun hasCurrentChapter() = ::mCurrentChapter.isInitialized
    var settings: User? = null

    var forceReload = false

    var allowLoadAll = false
    var keepPosition = false

    fun findBookInfo() = bookStateSubject.value?.book

    /**
     * downloadedChapterIds is declared below this block, so it is still unassigned while this
     * block runs. Anything reached synchronously from here must not touch it.
     */
    init {
        // Emitted before any subscription starts, so BehaviorSubject observers see Loading first.
        statusSubject.onNext(ResourceState.Loading) // Initial state
        refreshChapterList() // Start observing chapter list

        observeBookUpdates()
        // Throws ClassCastException unless contentApi returns a BookDataRepository.
        val repository = bookRepository as BookDataRepository
        val flowable = repository
            .observeCachedChapterIds(bookId)
            .b(ReaderSubscribeConsumer(this, 1))
        // A failure of the cached-id stream ends it with an empty set rather than an error.
        FlowableOnErrorReturn(flowable, Functions.justFunction(emptySet()))
            .f()
            .let { disposables.add(it) }

        loadInitialState() // Load the very first chapter

        repository.streamTopics(bookId).b(ReaderEventConsumer(this, 1)).f().let { disposables.add(it) }
        observeUserInfo()
        observePageChanges()
        observeChapterSwitch()
        observeTipRequests()
        notifyTipIfNeeded()
    }

    val downloadedChapterIds = mutableSetOf<Int>()

    fun saveReadingState() {
        // This chain is not added to disposables, so onCleared and resetReader do not cancel it.
        val action = io.reactivex.internal.operators.completable.b_2(DisposeOrReadAction(this, 1))
        CompletableAndThenCompletable(action, ReaderCompletableSource(this))
            .i(p9.a_2.c)
            .g()
        val book = io.reactivex.internal.operators.single.d_2(
            bookRepository.syncBook(bookId),
            SubmitTextConsumer.INSTANCE
        )
        io.reactivex.internal.operators.completable.c(book)
            .g()
            .let { disposables.add(it) }
    }

    fun observeBookUpdates() {
        reloadSubject
            .d(ReaderCallbackAdapter(this)).a(
                ReaderErrorConsumer(this, 0),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
            .g()
            .let { disposables.add(it) }

    }

    fun fetchChapter(chapterId: Int, offset: Long, forceReload: Boolean, notifyTip: Boolean = false) {
        // The Long offset is narrowed to Int, so values outside the Int range wrap around.
        buildChapterSingle(chapterId, forceReload, offset.toInt(), 0, notifyTip = notifyTip) // Direction 0 for the current chapter
            .f(
                ReaderErrorConsumer(this, 1)
            )
            .n()
            .let { disposables.add(it) }
    }

    fun claimReward(requestId: String?, reward: Reward, index: Int) {
        val claim = readingConfig.claimReward(
            reward.rewardType,
            reward.rewardUnit,
            reward.rewardValue,
            reward.adsTimes,
            index
        )
            .j(com.applovin.exoplayer2.a.u_2(requestId, reward, 5))
            .l(com.applovin.exoplayer2.a0_2.B)
        io.reactivex.internal.operators.single.d_2(claim, ReaderSubjectConsumer(this, 2))
            .n()
            .let { disposables.add(it) }

    }

    fun prefetchNextChapter(chapterId: Int, forceReload: Boolean) {
        // Offset -1 is passed instead of a position, and the load starts after a 200 ms delay.
        val delayed = buildChapterSingle(chapterId, forceReload, -1, 1) // Direction 1 for next
            .e(200L, TimeUnit.MILLISECONDS)
        io.reactivex.internal.operators.single.c(delayed, ReaderLoadConsumer(this, 0))
            .n()
            .let { disposables.add(it) }
    }

    fun prefetchPreviousChapter(chapterId: Int, forceReload: Boolean) {
        // Same as the next-chapter prefetch, but with a 300 ms delay.
        buildChapterSingle(chapterId, forceReload, -1, -1) // Direction -1 for previous
            .e(300L, TimeUnit.MILLISECONDS)
            .f(
                ReaderSubscribeConsumer(this, 0)
            )
            .n()
            .let { disposables.add(it) }
    }




    fun isFirstChapter(): Boolean {
        val chapter = mCurrentChapter
        // True for a vip chapter whose previous chapter is missing or non-vip. For example, prev
        // vip 0 and current vip 1 gives true. Throws if no chapter is loaded yet, so check
        // hasCurrentChapter first.
        return chapter.vip == 1 && (chapter.prevChapter == null || chapter.prevChapter?.vip == 0)
    }

    fun isVolumeEnd(): Boolean {
        val chapter = mCurrentChapter
        // True only for a non-vip chapter followed by a vip one. Gives false when there is no next
        // chapter.
        return chapter.vip == 0 && chapter.nextChapter?.vip == 1
    }

    fun refreshChapterList() {
        // Stops the old chapter-list stream so two subscriptions never emit at the same time.
        chapterListDisposable?.dispose() // Dispose previous before re-subscribing
        val newDisposable = bookRepository.streamNotes(bookId)
            .b(ReaderEventConsumer(this, 0))
            .f()
        chapterListDisposable = newDisposable
        disposables.add(newDisposable)
    }

    fun observeTipRequests() {
        tipSubject
            .d(ReaderStateMapper(this))
            .a(
                ReaderPairConsumer(this, 2),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).g()
            .let { disposables.add(it) }

    }

    public override fun onCleared() {
        super.onCleared()
        // clear() rather than dispose() keeps the composite usable, which resetReader relies on.
        disposables.clear()
    }

    /**
     * Returns false when no chapter is loaded or this is the last one. True only means a prefetch
     * was scheduled, not that it succeeded.
     */
    fun loadNextChapter(): Boolean {
        if (!hasCurrentChapter()) {
            return false
        }
        val nextLink = mCurrentChapter.nextChapter
        if (nextLink != null) {
            prefetchNextChapter(nextLink.chapterId, forceReload = false)
            return true
        }
        return false
    }

    fun loadPreviousChapter(): Boolean {
        if (!hasCurrentChapter()) {
            return false
        }
        val prevLink = mCurrentChapter.prevChapter
        if (prevLink != null) {
            prefetchPreviousChapter(prevLink.chapterId, forceReload = false)
            return true
        }
        return false
    }


    fun observeChapterSwitch() {
        pageChangeSubject.b(com.applovin.exoplayer2.i0_2.E)
            .k(300L, TimeUnit.MILLISECONDS)
            .c(CompletableMapper(this))
            .g()
            .let { disposables.add(it) }
    }

    fun observePageChanges() {
        scrollSubject
            .b(com.applovin.exoplayer2.d0_2.w)
            .k(300L, TimeUnit.MILLISECONDS)
            .c(ReaderCompletableMapper(this))
            .g()
            .let { disposables.add(it) }
    }



    fun loadInitialState() {
        val book = io.reactivex.internal.operators.single.d_2(
            bookRepository.fetchLesson(bookId),
            ReaderEventConsumer2(this, 1)
        )


        // Topic data is requested only when featureLevel is above zero.
        val content = if (UserSession.featureLevel() > 0) {
             io.reactivex.internal.operators.single.d_2(bookRepository.fetchTopic(bookId), RankingBook(this, 1))
                 .j(com.applovin.exoplayer2.a0_2.C)
                 .m(true)
         } else {
             f9.s_2.i(true)
         }


        val zipped = f9.s_2.q(book, content, com.applovin.exoplayer2.c0_2.y)
            .e(200L, TimeUnit.MILLISECONDS)
        val mapped = SingleFlatMap(zipped, ChapterMapper(this))
        val loaded = io.reactivex.internal.operators.single.c(mapped, ReaderEventConsumer2(this, 0))
        val notified = io.reactivex.internal.operators.single.d_2(loaded, ReaderLoadConsumer(this, 1))
        SingleFlatMapCompletable(notified, DispatchingCallback(this, 7))
            .g()
            .let { disposables.add(it) }

    }

    /**
     * Cancels every subscription and empties the cache, so the following load goes to the
     * repository instead of reusing cached chapters.
     */
    fun resetReader() {
        chapterListDisposable?.dispose()
        // chapterListDisposable was already disposed above; disposing it again here has no effect.
        disposables.clear()

        chapterCache.clear()
        statusSubject.onNext(ResourceState.Loading)

        refreshChapterList()

        observeBookUpdates()

        observePageChanges()

        observeChapterSwitch()

        observeUserInfo()

        loadInitialState()

        observeTipRequests()

        notifyTipIfNeeded()

    }

    fun observeUserInfo() {
        // Observe user info
        userRepository.streamAccount().b(UserInfoConsumer(this, 1))
            .f()
            .let { disposables.add(it) }
    }



    fun publishReloadState(keep: Boolean) {
        chapterListSubject.onNext(ComponentResource(ResourceState.Loading))
        // The position is kept if either the caller or the keepPosition field asks for it. The
        // list shows Loading before the reload starts.
        reloadSubject.onNext(keep || keepPosition)
    }

    fun notifyTipIfNeeded() {
        // Nothing is emitted when the session says no tip is due.
        if (UserSession.shouldShowTip()) tipSubject.onNext(1)
    }

    /**
     * Direction is 0 for the current chapter, 1 for next and -1 for previous. The prefetch calls
     * pass offset -1.
     */
    fun buildChapterSingle(
        chapterId: Int,
        forceReload: Boolean,
        offset: Int,
        direction: Int,
        notifyTip: Boolean = false,
        prefetch: Boolean = false
    ): f9.s_2<ChapterDetail> {
        // A cached chapter skips the repository, so forceReload has no effect on a cache hit.
        val source = chapterCache[chapterId]?.let { SingleJust(it) }
            ?: io.reactivex.internal.operators.single.d_2(
                bookRepository.fetchFeed(
                    bookId,
                    chapterId,
                    forceReload || this@ReaderViewModel.forceReload ,
                      !(allowLoadAll || chapterId in loadingChapterIds)
                ),
                ReaderSubscribeConsumer(this, 3)
            )

        val positioned = io.reactivex.internal.operators.single.d_2(source, ReaderSettingConsumer(direction, this))
            .j(ChapterPositionMapper(offset, direction, this))
            .j(com.applovin.exoplayer2.a.z_2(prefetch, this))
        val loaded = io.reactivex.internal.operators.single.d_2(positioned, ChapterLoadMapper(this, chapterId, notifyTip))
        return io.reactivex.internal.operators.single.c(loaded, ChapterFallbackMapper(this, chapterId, direction))
    }


}
