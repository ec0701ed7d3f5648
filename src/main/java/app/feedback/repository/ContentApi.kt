/*
 * Declares book and chapter content operations as RxJava types. Single is used for one-shot reads
 * and writes, Completable for reordering and syncing, and Flowable for streams that can keep
 * emitting. Calls with no return value cover clearing, hiding, removing and moving. Only the three
 * proofread-like methods have bodies, and all of them route through setBookmark, so an
 * implementation supplies that one method and gets the vote and like forms with it.
 */
package app.feedback.repository

import app.model2.BookAndExtension
import app.model2.Book
import app.model2.ChapterBatch
import app.model2.ChapterDetail
import app.model2.ChapterSubscribeInfo
import app.model2.Chapter
import app.model2.FinishedTasks
import app.model2.Message
import app.model2.Pagination
import app.model2.ProofreadInfo
import app.model2.ReadLog
import app.model2.Score
import app.model2.TortBookInfo
import app.model2.BookExtension
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Flowable

interface ContentApi {
    /**
     * append defaults to true, so callers that omit it get the appending form.
     */
    fun fetchByIds(ids: IntArray, append: Boolean = true): Single<List<Int>>
    fun fetchNotes(bookId: Int): Single<List<TortBookInfo>>
    fun clearCache(bookId: Int)
    fun fetchPage(
        bookId: Int, sortOrder: Int, pageSize: Int, startTime: Int, endTime: Int
    ): Single<Pagination<ProofreadInfo>>

    fun fetchAuthor(authorId: Int): Single<Score>
    fun fetchProgress(id: Int, max: Boolean): Single<Pair<Int, List<Chapter>>>
    fun fetchFeed(
        bookId: Int, sortOrder: Int, startTime: Boolean, endTime: Boolean
    ): Single<ChapterDetail>

    fun fetchItem(bookId: Int): Single<Message>
    fun fetchDetails(bookId: Int, shuffle: Boolean = false): Single<Book>
    fun fetchLesson(id: Int): Single<BookAndExtension>
    fun fetchStats(bookId: Int, tab: Int): Single<ChapterSubscribeInfo>
    fun fetchTags(sort: String): Single<Set<Int>>
    fun fetchSection(id: Int): Single<ReadLog>
    fun fetchRecent(bookId: Int, limit: Boolean): Single<List<Chapter>>
    fun fetchTopic(id: Int): Single<ChapterBatch>
    fun fetchHistory(id: Int, page: Int, size: Boolean): Single<FinishedTasks>

    /**
     * These return Flowable, while fetchTopic returns the same ChapterBatch type as a
     * Single.
     */
    fun streamNotes(id: Int): Flowable<ChapterBatch>
    fun streamTopics(id: Int): Flowable<BookExtension>

    fun listTopics(): Flowable<List<BookAndExtension>>

    fun hideItem(id: Int)
    fun removeTopic(id: Int)
    fun resetState()

    fun setBookmark(id: Int, state: Boolean): Single<Message>
    /** Proofread likes are the proofread vote (setBookmark); true once the server accepted it. */
    fun vote(id: Int, give: Boolean): Single<Message> = setBookmark(id, give)
    /**
     * map turns whatever Message the call emits into true, so the Boolean only reports success. A
     * failed setBookmark ends the Single with its error rather than emitting false.
     */
    fun addProofreadsLike(id: Int): Single<Boolean> = setBookmark(id, true).map { true }
    fun delProofreadsLike(id: Int): Single<Boolean> = setBookmark(id, false).map { true }
    fun setRating(id: Int, rating: Int)

    /**
     * The two IntArrays are passed side by side; nothing at this level checks that their sizes
     * match.
     */
    fun reorderItems(ids: IntArray, order: IntArray): Completable
    fun saveProgress(
        articleId: Int, chapterIndex: Int, paragraphIndex: Int, text: String, style: String
    ): Single<Message>

    fun moveItem(id: Int, position: Int)

    fun saveLesson(id: Int, position: Int, text: String, arg1: Int, arg2: Int?)

    fun syncItem(bookId: Int): Completable

    fun updateProgress(
        id: Int, chapterIndex: Int, paragraphIndex: Int
    ): Single<Message>

    fun deleteTopic(id: Int)

    fun removeNote(id: Int)

    fun postBookScore(bookId: Int, translationQuality: Int, storyDevelopment: Int): Single<Message>

    /** The books on the user's shelf, from the local database; emits again on each change. */
    fun observeLibraryBooks(): Flowable<List<BookAndExtension>>
}
