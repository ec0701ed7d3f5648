/*
 * Holds the reader screen's state for one book: it loads chapter content through the content
 * repository, keeps loaded chapters in a cache keyed by chapter id, and publishes book, catalog,
 * progress, reward and tip state through Rx subjects the UI subscribes to. Construction starts
 * long-lived subscriptions to the catalog, cached-id, topic and account streams, the throttled
 * page and scroll streams and the reload and tip pipelines, then begins the first load;
 * resetReader cancels them and repeats the same setup. fetchChapter and the two prefetch methods
 * all load through buildChapterSingle, differing only in offset, direction and start delay. Most
 * subscriptions go into one CompositeDisposable that onCleared clears.
 */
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
import session.UserSession
import com.elritix.data.BookDataRepository
import com.elritix.data.transform.DisposeOrReadAction
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
import java.util.concurrent.TimeUnit

class ReaderViewModel(
    var layout: PageLayout,
    @JvmField var bookId: Int,
    @JvmField var chapterId: Int,
    @JvmField val userRepository: AccountApi,
    @JvmField val bookRepository: ContentApi,
    val catalogRepository: TrackingState,
) : ViewModel() {

    /**
     * Supplies the book and chapter ids plus the session's account, content and tracking APIs;
     * create casts the result to T without checking modelClass, so it is only usable for
     * ReaderViewModel.
     */
    class Factory(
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

    @JvmField val disposables = CompositeDisposable()

    val readingConfig = UserSession.reportApi()
    @JvmField val fontConfig = UserSession.catalogApi()

    init {
        // Fails fast when the data store has not been initialized
        UserSession.store
    }

    @JvmField val enabledFeatures = BehaviorSubject.create<Set<String>>()

    /**
     * Reading this before a chapter has been assigned throws UninitializedPropertyAccessException,
     * so callers check hasCurrentChapter first.
     */
    lateinit var mCurrentChapter: ChapterDetail
    fun currentChapter() = mCurrentChapter
    val currentChapter get() = mCurrentChapter
    fun chapter() = mCurrentChapter
    fun isChapterReady() = hasCurrentChapter()
    /**
     * Casts on each access, so it throws ClassCastException if bookRepository is some other
     * ContentApi implementation.
     */
    val repository get() = bookRepository as BookDataRepository
    val readChapters = mutableListOf<Int>()
    var userFirstRead = false
    /**
     * Chapters already loaded, keyed by chapter id; buildChapterSingle reads it and resetReader
     * empties it.
     */
    @JvmField val chapterCache = mutableMapOf<Int, ChapterDetail>()

    @JvmField val refreshSignal = PublishSubject.create<Unit>()
    val loadResultSubject = PublishSubject.create<ComponentResource<Boolean>>()
    val reloadSubject = PublishSubject.create<Boolean>()
    @JvmField val bookStateSubject = BehaviorSubject.create<BookAndExtension>()
    @JvmField val progressSubject = BehaviorSubject.create<BookExtension>()
    @JvmField val chapterListSubject = BehaviorSubject.create<ComponentResource<Pair<Int, List<Chapter>>>>()
    @JvmField val statusSubject = BehaviorSubject.create<ResourceState>()
    @JvmField val pageSubject = BehaviorSubject.create<ReadLog>()
    val eventSubject = BehaviorSubject.create<ChapterContent>()
    @JvmField val selectionSubject = BehaviorSubject.create<Pair<Any, ChapterAdUnlockData>>()
    val actionSubject = BehaviorSubject.create<ChapterAdUnlockData>()
    /** The whole-book download's state: Idle queues the download, Error reports it. */
    val downloadState = PublishSubject.create<ComponentResource<Boolean>>()

    var isSettled = false
    @JvmField var extensionState = false
    @JvmField var stateChanged = false
    @JvmField var labelEmpty = false

    var chapterListDisposable: Disposable? = null
    @JvmField val loadingChapterIds = mutableSetOf<Int>()

    val scrollSubject = PublishSubject.create<Int>()
    val pageChangeSubject = PublishSubject.create<Int>()
    /**
     * These getters return the same subject, set or flag objects as the fields they forward to, so
     * subscribing through either name reaches one stream.
     */
    val pageStateSubject get() = pageChangeSubject
    val resumeSubject get() = scrollSubject
    val chapterContent get() = eventSubject
    val chapterAdUnlock get() = actionSubject
    val bookAndExtension get() = bookStateSubject
    val catalogState get() = chapterListSubject
    val unlockEvents get() = selectionSubject
    val readLogEvents get() = pageSubject
    val unlockedChapterIds get() = loadingChapterIds
    val unlockAll get() = allowLoadAll
    val isInitialChapter get() = userFirstRead
    fun reportReadingData() = saveReadingState()
    fun claimReadReward(page: String?, info: app.model2.Reward, mode: Int) = claimReward(page, info, mode)

    @JvmField val readerEventSubject = BehaviorSubject.create<OpenReward>()
    val tipSubject = PublishSubject.create<Any>()
    @JvmField val rewardSubject = BehaviorSubject.create<ComponentResource<Triple<String, MessageHolder, Reward>>>()

    fun hasCurrentChapter() = ::mCurrentChapter.isInitialized
    @JvmField var settings: User? = null

    var forceReload = false

    @JvmField var allowLoadAll = false
    var keepPosition = false

    /**
     * Returns null until bookStateSubject has received its first value.
     */
    fun findBookInfo() = bookStateSubject.value?.book

    /**
     * The order matters: Loading is pushed into the BehaviorSubject first so late UI subscribers
     * still see it, and observeTipRequests subscribes to the PublishSubject tipSubject before
     * notifyTipIfNeeded emits into it, since a PublishSubject drops values sent while it has no
     * subscriber.
     */
    init {
        statusSubject.onNext(ResourceState.Loading) // Initial state
        refreshChapterList() // Start observing chapter list

        observeBookUpdates()
        val repository = bookRepository as BookDataRepository
        val flowable = repository
            .observeCachedChapterIds(bookId)
            .doOnNext(ReaderSubscribeConsumer(this, 1))
        // Turning an error into an empty set ends the stream normally, because subscribe() here
        // has no error handler and an unhandled error would go to the global Rx error handler.
        flowable.onErrorReturnItem(emptySet())
            .subscribe()
            .let { disposables.add(it) }

        loadInitialState() // Load the very first chapter

        // Both handlers are empty, so a failure in the topic stream ends it silently.
        repository.streamTopics(bookId).doOnNext(ReaderEventConsumer(this, 1)).subscribe({}, {}).let { disposables.add(it) }
        observeUserInfo()
        observePageChanges()
        observeChapterSwitch()
        observeTipRequests()
        notifyTipIfNeeded()
    }

    /**
     * Kotlin runs initializers in declaration order, so this set is created only after the init
     * block above has finished.
     */
    val downloadedChapterIds = mutableSetOf<Int>()

    /**
     * The first chain runs the read action and then syncItem on the io scheduler and is not added
     * to disposables, so clearing the view model does not cancel it; syncItem is then subscribed
     * again separately, and that subscription is tracked.
     */
    fun saveReadingState() {
        val action = io.reactivex.Completable.fromAction(DisposeOrReadAction(this, 1))
        CompletableAndThenCompletable(action, bookRepository.syncItem(bookId))
            .subscribeOn(Schedulers.io())
            .subscribe()
        bookRepository.syncItem(bookId)
            .subscribe()
            .let { disposables.add(it) }
    }

    fun observeBookUpdates() {
        // switchMapSingle cancels a reload still in flight when a new reload flag arrives, so only
        // the latest request delivers a result.
        reloadSubject
            .switchMapSingle { ReaderCallbackAdapter(this).apply(it) as Single<Boolean> }.doOnNext(
                ReaderErrorConsumer(this, 0)
            )
            .subscribe()
            .let { disposables.add(it) }

    }

    /**
     * The Long offset is narrowed with toInt, so values outside the Int range wrap; errors reach
     * ReaderErrorConsumer and are then swallowed by the empty error handler.
     */
    fun fetchChapter(chapterId: Int, offset: Long, forceReload: Boolean, notifyTip: Boolean = false) {
        buildChapterSingle(chapterId, forceReload, offset.toInt(), 0, notifyTip = notifyTip) // Direction 0 for the current chapter
            .doOnError(
                ReaderErrorConsumer(this, 1)
            )
            .subscribe({}, {})
            .let { disposables.add(it) }
    }

    /**
     * A null requestId becomes an empty string, and a failed query becomes an Error resource with
     * code -1 rather than an Rx error, so ReaderSubjectConsumer receives both outcomes through
     * onSuccess.
     */
    fun claimReward(requestId: String?, reward: Reward, index: Int) {
        val claim = readingConfig.queryReports(
            reward.rewardType,
            reward.rewardUnit,
            reward.rewardValue,
            reward.adsTimes,
            index
        )
            .map { ComponentResource(ResourceState.Content, Triple(requestId.orEmpty(), it, reward)) }
            .onErrorReturn { ComponentResource(ResourceState.Error(-1, it.message.orEmpty())) }
        claim.doOnSuccess(ReaderSubjectConsumer(this, 2))
            .subscribe()
            .let { disposables.add(it) }

    }

    /**
     * Uses offset -1 and direction 1, and waits 200 ms before subscribing so the current chapter's
     * load can start first.
     */
    fun prefetchNextChapter(chapterId: Int, forceReload: Boolean) {
        val delayed = buildChapterSingle(chapterId, forceReload, -1, 1) // Direction 1 for next
            .delaySubscription(200L, TimeUnit.MILLISECONDS)
        delayed.doOnError(ReaderLoadConsumer(this, 0))
            .subscribe({}, {})
            .let { disposables.add(it) }
    }

    /**
     * Same as the next-chapter prefetch but with direction -1 and a 300 ms delay.
     */
    fun prefetchPreviousChapter(chapterId: Int, forceReload: Boolean) {
        buildChapterSingle(chapterId, forceReload, -1, -1) // Direction -1 for previous
            .delaySubscription(300L, TimeUnit.MILLISECONDS)
            .doOnError(
                ReaderSubscribeConsumer(this, 0)
            )
            .subscribe({}, {})
            .let { disposables.add(it) }
    }




    /**
     * True when the current chapter is VIP and the one before it is absent or free, for example
     * previous vip 0 and current vip 1; it reads mCurrentChapter directly, so isFirstLocked is the
     * guarded entry point.
     */
    fun isFirstChapter(): Boolean {
        val chapter = mCurrentChapter
        return chapter.vip == 1 && (chapter.prevChapter == null || chapter.prevChapter?.vip == 0)
    }

    /**
     * True for the last free chapter before a VIP one, for example current vip 0 and next vip 1; a
     * missing next chapter compares null with 1 and gives false.
     */
    fun isVolumeEnd(): Boolean {
        val chapter = mCurrentChapter
        return chapter.vip == 0 && chapter.nextChapter?.vip == 1
    }

    fun refreshChapterList() {
        // Disposing the earlier catalog stream keeps repeated refreshes from leaving two streams
        // feeding the same consumer.
        chapterListDisposable?.dispose() // Dispose previous before re-subscribing
        val newDisposable = bookRepository.streamNotes(bookId)
            .doOnNext(ReaderEventConsumer(this, 0))
            .subscribe({}, {})
        chapterListDisposable = newDisposable
        disposables.add(newDisposable)
    }

    fun observeTipRequests() {
        // switchMapMaybe drops the previous tip request when a new one arrives, and a Maybe that
        // completes empty emits nothing downstream.
        tipSubject
            .switchMapMaybe { ReaderStateMapper(this).apply(it) as io.reactivex.Maybe<OpenReward> }
            .doOnNext(
                ReaderPairConsumer(this, 2)
            ).subscribe()
            .let { disposables.add(it) }

    }

    public override fun onCleared() {
        super.onCleared()
        // clear() rather than dispose() keeps the container usable, which resetReader also depends
        // on when it adds new subscriptions after clearing.
        disposables.clear()
    }

    /**
     * Returns true once the next chapter's prefetch is scheduled, not when it finishes; false
     * means there is no current chapter or no next link.
     */
    fun loadNextChapter(): Boolean {
        if (!hasCurrentChapter()) {
            return false
        }
        val nextLink = mCurrentChapter.nextChapter
        if (nextLink != null) {
            prefetchNextChapter(nextLink.id, forceReload = false)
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
            prefetchPreviousChapter(prevLink.id, forceReload = false)
            return true
        }
        return false
    }

    fun openChapter(chapterId: Int, offset: Long, forceReload: Boolean) = fetchChapter(chapterId, offset, forceReload)
    fun relayoutChapter(chapterId: Int, offset: Int, forceReload: Boolean, notifyTip: Boolean) =
        fetchChapter(chapterId, offset.toLong(), forceReload, notifyTip)
    /**
     * Unlike the no-argument overloads, these load the given id without consulting the current
     * chapter's links.
     */
    fun loadNextChapter(chapterId: Int, forceReload: Boolean) = prefetchNextChapter(chapterId, forceReload)
    fun loadPreviousChapter(chapterId: Int, forceReload: Boolean) = prefetchPreviousChapter(chapterId, forceReload)
    fun reload() = resetReader()
    fun isLastFree() = hasCurrentChapter() && isVolumeEnd()
    fun isFirstLocked() = hasCurrentChapter() && isFirstChapter()

    /**
     * Errors are turned into Error resources before subscribe, so ReaderErrorConsumer receives
     * both success and failure as onSuccess values.
     */
    fun loadCatalog(refresh: Boolean) {
        bookRepository.fetchProgress(bookId, refresh)
            .map { ComponentResource(ResourceState.Content, it) }
            .onErrorReturn { ComponentResource(ResourceState.Error(-1, it.message.orEmpty())) }
            .subscribe(ReaderErrorConsumer(this, 0))
            .let { disposables.add(it) }
    }


    fun observeChapterSwitch() {
        // throttleFirst passes the first page change and drops any others within the next 300 ms;
        // an error from a mapped Completable ends this subscription, so later page changes are
        // then ignored.
        pageChangeSubject
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .flatMapCompletable { CompletableMapper(this).apply(it) as io.reactivex.Completable }
            .subscribe({}, {})
            .let { disposables.add(it) }
    }

    fun observePageChanges() {
        scrollSubject
            .throttleFirst(300L, TimeUnit.MILLISECONDS)
            .flatMapCompletable { ReaderCompletableMapper(this).apply(it) as io.reactivex.Completable }
            .subscribe({}, {})
            .let { disposables.add(it) }
    }



    fun loadInitialState() {
        val book = bookRepository.fetchLesson(bookId).doOnSuccess(
            ReaderEventConsumer2(this, 1)
        )


        // Topic data is fetched only when the feature level is positive, and its errors are mapped
        // to true so they cannot fail the zip below.
        val content = if (UserSession.featureLevel() > 0) {
             bookRepository.fetchTopic(bookId).doOnSuccess(ReaderEventConsumer(this, 0))
                 .map { true }
                 .onErrorReturnItem(true)
         } else {
             Single.just(true)
         }


        // The zip waits for both the book and the optional topic fetch, then marks a first read
        // when the saved extension's chapterId is 0 or less, for example chapterId 0 sets
        // userFirstRead to true.
        val zipped = Single.zip(book, content) { it, _ -> userFirstRead = it.extension.chapterId <= 0; it.extension }
            .delaySubscription(200L, TimeUnit.MILLISECONDS)
        val mapped = zipped.flatMap { ReaderChapterMapper(this).apply(it) as Single<ChapterContent> }
        val loaded = mapped.doOnError(ReaderEventConsumer2(this, 0))
        val notified = loaded.doOnSuccess(ReaderLoadConsumer(this, 1))
        notified.ignoreElement()
            .subscribe({}, {})
            .let { disposables.add(it) }

    }

    fun resetReader() {
        chapterListDisposable?.dispose()
        disposables.clear()

        chapterCache.clear()
        // Repeats the startup sequence of the init block, except that loadInitialState runs before
        // observeTipRequests here, and observeTipRequests still subscribes before
        // notifyTipIfNeeded emits.
        statusSubject.onNext(ResourceState.Loading)

        refreshChapterList()

        observeBookUpdates()

        repository.observeCachedChapterIds(bookId).doOnNext(ReaderSubscribeConsumer(this, 1))
            .onErrorReturnItem(emptySet()).subscribe().let { disposables.add(it) }

        repository.streamTopics(bookId).doOnNext(ReaderEventConsumer(this, 1)).subscribe({}, {}).let { disposables.add(it) }

        observePageChanges()

        observeChapterSwitch()

        observeUserInfo()

        loadInitialState()

        observeTipRequests()

        notifyTipIfNeeded()

    }

    fun observeUserInfo() {
        // Observe user info
        userRepository.streamAccount().doOnNext { settings = it }
            .subscribe({}, {})
            .let { disposables.add(it) }
    }



    /**
     * Marks the catalog as loading, then triggers a reload that keeps the position when either the
     * argument or the keepPosition field is true.
     */
    fun publishReloadState(keep: Boolean) {
        chapterListSubject.onNext(ComponentResource(ResourceState.Loading))
        reloadSubject.onNext(keep || keepPosition)
    }

    fun notifyTipIfNeeded() {
        if (UserSession.shouldShowTip()) tipSubject.onNext(1)
    }

    /**
     * Serves the chapter from chapterCache unless forceReload is set; otherwise it asks fetchFeed,
     * forcing a refresh if either the argument or the forceReload field is set, and passes true as
     * the last argument only when neither allowLoadAll is set nor the id is in loadingChapterIds.
     * For example, id 42 in loadingChapterIds with allowLoadAll false passes false.
     */
    fun buildChapterSingle(
        chapterId: Int,
        forceReload: Boolean,
        offset: Int,
        direction: Int,
        notifyTip: Boolean = false,
        prefetch: Boolean = false
    ): Single<ChapterContent> {
        // A cached chapter skips the repository unless forceReload (an unlock) asks the server again.
        val source = chapterCache[chapterId]?.takeIf { !forceReload }?.let { SingleJust(it) }
            ?: bookRepository.fetchFeed(
                    bookId,
                    chapterId,
                    forceReload || this@ReaderViewModel.forceReload ,
                      !(allowLoadAll || chapterId in loadingChapterIds)
                ).doOnSuccess(
                ReaderSubscribeConsumer(this, 3)
            )

        // ReaderSettingConsumer runs on whichever thread emitted the chapter; the switch to the
        // main thread happens only after it, so position mapping and the later callbacks run on
        // the main thread.
        val positioned = source.doOnSuccess(ReaderSettingConsumer(direction, this))
            .observeOn(AndroidSchedulers.mainThread())
            .map(ChapterPositionMapper(offset, direction, this))
        val loaded = positioned.doOnSuccess(ChapterLoadMapper(this, chapterId, notifyTip))
        return loaded.doOnError(ChapterFallbackMapper(this, chapterId, direction))
    }


}
