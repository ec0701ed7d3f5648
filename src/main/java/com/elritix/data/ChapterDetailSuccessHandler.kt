/*
 * Handles a chapter detail reply: on success it stores the chapter as JSON in the book's chapter
 * store under its id and invalidates the cached chapter id key; on failure it passes any balance
 * on and throws ResolvedErrorException with the server's code and description.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.transform.CacheTransform
import com.elritix.domain.exception.ResolvedErrorException

/** Caches a successfully loaded chapter and updates the balance; throws the server error otherwise. */
internal class ChapterDetailSuccessHandler(
    private val repository: BookDataRepository,
    private val bookId: Int
) : (ChapterDetailNewModel) -> Unit? {

    override fun invoke(response: ChapterDetailNewModel): Unit? {
        if (response.success == 1) {
            // A successful reply without a chapter returns null: nothing is cached and the balance
            // is not touched.
            val chapter = response.chapter ?: return null
            // On success the balance is applied only for chapters with vip 1; on failure it is
            // applied whenever present.
            if (chapter.vip == 1 && response.balance != null) {
                val userInfo = response.balance
                repository.source.database.k(userInfo.coin, userInfo.premium, userInfo.dedicatedPremium, userInfo.premiumNew, userInfo.userPoints)
            }
            val cache = repository.source.keyValueCache
            val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter(cache.a.serializer)
            val chapterCache: MMKV = cache.a.chapterCache(bookId)
            val json = adapter.toJson(chapter)
            chapterCache.encode(chapter.id.toString(), json)
            CacheTransform.invalidate(repository.cachedChapterIdsKey)
            return Unit
        } else {
            if (response.balance != null) {
                val userInfo = response.balance
                repository.source.database.k(userInfo.coin, userInfo.premium, userInfo.dedicatedPremium, userInfo.premiumNew, userInfo.userPoints)
            }
            throw ResolvedErrorException(response.code, response.desc)
        }
    }
}
