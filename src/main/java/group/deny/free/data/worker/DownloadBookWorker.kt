/*
 * Downloads the chapters of one book that are not cached yet, using the book_id, ignore_cache and
 * subscribe_only values from the work input. It loads the recent chapter list, the topic and the
 * cached chapter ids, and builds one list of ids to fetch from them. It then fetches those ids one
 * after another and publishes progress after each one. Every RxJava call blocks inside the
 * coroutine, and any exception turns the whole run into a failure.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.elritix.data.BookDataRepository
import com.elritix.data.ChapterListCallable
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import session.UserSession
import scheduling.AppSchedulers

internal class DownloadBookWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        try {
            // A missing book_id becomes -1, and it is passed to the repository without any check.
            val bookId = inputData.getInt("book_id", -1)
            val ignoreCache = inputData.getBoolean("ignore_cache", false)
            val subscribeOnly = inputData.getBoolean("subscribe_only", false)
            val bookDataRepository = UserSession.bookRepository() as BookDataRepository
            val chapters =
                bookDataRepository.fetchRecent(bookId, false)
                    .subscribeOn(AppSchedulers.computationScheduler)
                    .blockingGet()
            val fetchTopic = bookDataRepository.fetchTopic(bookId).blockingGet()
            // The cached ids are held as strings, so each chapter id is converted with toString
            // before the lookup, and only the first emission is read.
            val hasCacheIds = bookDataRepository.observeCachedChapterIds(bookId).blockingFirst()
            val mergeIds = arrayListOf<Int>()
            // On a paid topic, every uncached recent chapter is queued, whatever its vip value or
            // the subscribe_only flag.
            if (fetchTopic.isPaid) {
                mergeIds.addAll(chapters.filter { !hasCacheIds.contains(it.id.toString()) }.map { it.id })
            } else {
                // Free chapters are skipped when only subscribed chapters are wanted
                if (!subscribeOnly) {
                    mergeIds.addAll(chapters.filter { it.vip == 0 && !hasCacheIds.contains(it.id.toString()) }.map { it.id })
                }
                // The topic's own ids come after the filtered chapters, and nothing removes an id
                // that appears in both sources.
                mergeIds.addAll(fetchTopic.chapterIds.toList().filter { !hasCacheIds.contains(it.toString()) })
            }
            // Fetches run strictly in list order because blockingGet waits for each one. An empty
            // list fetches nothing and succeeds without reporting progress.
            mergeIds.forEachIndexed { index, id ->
                bookDataRepository.fetchFeed(bookId, id, false, ignoreCache)
                    .doOnSuccess {
                        // Publish the download progress after each fetched chapter
                        val n1 = (index + 1) * 1.0f
                        // Progress counts the fetched chapter, so with 4 chapters it
                        // reports 0.25, 0.5, 0.75, 1.0. The size is never zero here because the loop
                        // only runs for a non-empty list.
                        val n2 = mergeIds.size * 1.0f
                        val p = Data.Builder().putFloat("download_progress", n1 / n2).build()
                        // setProgress suspends but the doOnSuccess callback cannot, so runBlocking
                        // holds the fetching thread until the progress is stored.
                        runBlocking {
                            setProgress(p)
                        }
                    }
                    .blockingGet()
            }
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
