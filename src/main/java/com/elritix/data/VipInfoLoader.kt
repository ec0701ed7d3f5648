/*
 * Loads the VIP owner JSON cached under a key built from pendingCount, parses it and converts it
 * to a UserVipOwner, or returns null.
 */
package com.elritix.data

import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import app.model2.UserVipOwner

private class VipInfoLoader(private val source: DataStore) : () -> UserVipOwner? {
    override fun invoke(): UserVipOwner? {
        val cacheId = "vip_detail_info:user:${source.pendingCount}"
        return source.keyValueCache.i(cacheId, "")
            .let { json ->
                val serializer = source.keyValueCache
                // Blank JSON skips parsing and yields null, and a null parse result also skips the
                // conversion.
                UserVipOwnerModelJsonAdapter(serializer.a.serializer)
                    .takeIf { json.isNotBlank() }
                    ?.fromJson(json)
            }
            ?.let { d_2.w0(it) }
    }
}
