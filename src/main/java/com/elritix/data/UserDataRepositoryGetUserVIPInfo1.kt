/*
 * Builds the key "vip_info:user:" plus dataContainer.userId(), looks it up through keyValueCache.i
 * on every invoke, and copies isOpen, desc and expiryTime into a VipInfo. It returns null when the
 * string is blank or fromJson yields null.
 */
package com.elritix.data

import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.VIPInfoModel
import com.elritix.data.network.model.VIPInfoModelJsonAdapter
import app.model2.VIPInfo as VipInfo

internal class UserDataRepositoryGetUserVIPInfo1(val repository: UserDataRepository) : () -> VipInfo? {
    override fun invoke(): VipInfo? {
        val key = CACHE_KEY_VIP_INFO_USER + repository.dataContainer.userId()
        val cache = repository.dataContainer.keyValueCache
        val json = cache.i(key, "")
        val adapter: JsonAdapter<VIPInfoModel> = VIPInfoModelJsonAdapter(cache.a.moshi())
        val cached = if (!json.isBlank()) adapter.fromJson(json) else null
        return cached?.let { VipInfo(it.isOpen, it.desc, it.expiryTime) }
    }
}
