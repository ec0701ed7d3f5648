/*
 * Returns the hot words cached for the current user under "hot_words:<userId>". When the cache has
 * no timestamp or is older than repository.cacheDurationMillis, it first requests getHotKeywords
 * for that user in the background. onHotWordsLoaded writes the results back and invalidates
 * "hot_words". The caller always receives the existing cached list.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.CacheTransform

private class SearchHotWordLoader(private val repository: SearchDataRepository) : () -> List<String> {
    override fun invoke(): List<String> {
        val userId = repository.store.keyValueCache.k()
        val key = "hot_words:$userId"
        val pair = repository.store.keyValueCache.f(key)
        // Reload in the background when nothing is cached yet or the cached words are older than a day.
        if (pair.let { (timeStamp, _) ->
                timeStamp == 0L || System.currentTimeMillis() - timeStamp > repository.cacheDurationMillis
            }
        ) {
            // Errors are swallowed by the empty handlers, so the stale list stays cached.
            repository.store.network.service.getHotKeywords(userId)
                .doOnSuccess { list -> onHotWordsLoaded(repository, userId, list) }
                .compose(ExceptionTransform.transformer())
                .subscribe({ }, { })
        }
        return pair.second
    }

    private fun onHotWordsLoaded(repository: SearchDataRepository, userId: Int, list: Array<String>) {
        repository.store.keyValueCache.q("hot_words:$userId", list.toList())
        CacheTransform.invalidate("hot_words")
    }
}
