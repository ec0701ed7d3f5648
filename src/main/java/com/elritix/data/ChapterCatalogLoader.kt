/*
 * Builds a Single that yields a book's chapter catalog paired with its ad-unlock state. The cached
 * chapters are used when the per-user reload flag is off, no reload is forced and the cache is
 * non-empty. Otherwise the catalog is fetched, CatalogSaveConsumer stores it and updates the
 * state, and the flag is set to false. A failed fetch falls back to the cache.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.tencent.mmkv.MMKV
import io.reactivex.Single
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class ChapterCatalogLoader(
    val repository: BookDataRepository,
    val bookId: Int,
    val forceReload: Boolean
) : Callable<Any> {
    override fun call(): Any {

        val cache = repository.source.keyValueCache.e(bookId) ?: emptyList()
        val needReloadKey =
            "need_reload_catalog_" + repository.source.getUserId() + "_" + bookId
        val needReload =
            repository.source.keyValueCache.j(needReloadKey, true)

        // An IntRef so CatalogSaveConsumer can overwrite the state that the later map reads; MMKV
        // returns 1 when nothing was saved under this key.
        val lastAdState = Ref.IntRef()
        val key = "book_ad_unlock_state_" + repository.source.getUserId() + "_" + bookId
        lastAdState.element = MMKV.defaultMMKV()
            .decodeInt(key, 1)

        return if (!needReload && !forceReload && cache.isNotEmpty()) {
            Single.just(
                lastAdState.element to cache.map {
                    com.google.android.play.core.appupdate.d_2.i0(it, bookId)
                }
            )
        } else {
            // The flag is cleared only after a successful fetch, so a failed fetch is retried on
            // the next call.
            repository.source.network.getSimpleChapters(bookId)
                .compose(ExceptionTransform.transformer())
                .doOnSuccess(CatalogSaveConsumer(lastAdState, repository, bookId))
                .doOnSuccess {
                    repository.source.keyValueCache.n(
                        "need_reload_catalog_" + repository.source.getUserId() + "_" + bookId,
                        false
                    )
                }
                .map { lastAdState.element to it.chapters.map { chapter -> com.google.android.play.core.appupdate.d_2.i0(chapter, bookId) } }
                // fall back to the cached catalog when loading fails
                .onErrorReturn {
                    // On error the state is whatever MMKV held, and an empty cache yields an empty
                    // list rather than an error.
                    lastAdState.element to cache.map {
                        com.google.android.play.core.appupdate.d_2.i0(it, bookId)
                    }
                }
        }

    }

}
