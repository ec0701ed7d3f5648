/*
 * Builds the key "discount_info:user:" plus dataContainer.userId(), such as
 * "discount_info:user:42", and parses the string keyValueCache.i returns into a DiscountInfo. As a
 * () -> DiscountInfo?, it looks the key up again on every invoke. It returns null when the string
 * is blank or fromJson yields null.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.DiscountInfoModel
import com.elritix.data.network.model.DiscountInfoModelJsonAdapter
import app.model2.DiscountInfo

internal class UserDataRepositoryGetUserDiscountInfo1(val repository: UserDataRepository) : () -> DiscountInfo? {
    override fun invoke(): DiscountInfo? {
        val key = CACHE_KEY_DISCOUNT_INFO_USER + repository.dataContainer.userId()
        val cache = repository.dataContainer.keyValueCache
        val json = cache.i(key, "")
        val adapter: JsonAdapter<DiscountInfoModel> = DiscountInfoModelJsonAdapter(cache.a.moshi())
        val cached = if (!json.isBlank()) adapter.fromJson(json) else null
        return cached?.let { DiscountInfo(it.discount, it.bought, it.expiry, it.desc, it.expiryTime) }
    }
}
