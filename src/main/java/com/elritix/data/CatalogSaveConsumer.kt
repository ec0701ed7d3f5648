/*
 * Runs as a side effect on a freshly fetched chapter catalog. It stores the book's ad-unlock state
 * in MMKV under a per-user, per-book key and shares that state with the caller through the IntRef.
 * It then passes the update stage, last chapter and whole result to the database and key-value
 * cache.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.SimpleBookCatalogModel
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class CatalogSaveConsumer(
    val adUnlockState: Ref.IntRef,
    val repository: BookDataRepository,
    val bookId: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        result as SimpleBookCatalogModel
        // With no chapters, id 0 and an empty title are passed on.
        val lastChapter = result.chapters.lastOrNull()
        adUnlockState.element = result.unlockState
        val key =
            "book_ad_unlock_state_" + repository.source.getUserId() + "_" + bookId
        MMKV.defaultMMKV()
            .encode(key, adUnlockState.element)
        repository.source.database.h(
            bookId,
            result.updateStage,
            lastChapter?.id ?: 0,
            lastChapter?.title.orEmpty()
        )
        repository.source.keyValueCache.p(
            bookId,
            result
        )
        repository.source.keyValueCache.o(bookId)
    }

}
