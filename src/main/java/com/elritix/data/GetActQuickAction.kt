/*
 * Builds the quick-entry map for the current user from a per-user key-value cache entry, keeping
 * only the entries that are active now. When the stored timestamp is older than the repository's
 * cacheDurationMillis, it also starts a background getQuickEntry request, and saveActQuick stores
 * that result. The current call still returns the older data.
 */
package com.elritix.data

import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter
import com.elritix.data.transform.CacheTransform
import app.model2.ActQuick
import app.model2.ActQuickMap

class GetActQuickAction(private val repository: BenefitsDataRepository) : () -> ActQuickMap {
    override operator fun invoke(): ActQuickMap {
        // The user id is appended with no separator, so userId 42 gives act_quick42 and
        // act_quick_time42; saveActQuick must build the keys the same way.
        val lv2Key = "act_quick${repository.dataSource.getUserId()}"
        val lv2TimeKey = "act_quick_time${repository.dataSource.getUserId()}"
        val data = repository.dataSource.keyValueCache.i(lv2Key, "")
        val (time, model) = if (data.isBlank()) 0L to ActQuickMapModel() else {
            repository.dataSource.keyValueCache.h(lv2TimeKey, 0) to (ActQuickMapModelJsonAdapter(
                repository.dataSource.keyValueCache.a.serializer
            ).fromJson(data) ?: ActQuickMapModel())
        }
        // Uses the same staleness rule as BenefitsDataRepository, and the empty error handler
        // discards any failure of the background request.
        if (time + repository.cacheDurationMillis < System.currentTimeMillis()) {
            repository.dataSource.network.service.getQuickEntry()
                .doOnSuccess { saveActQuick(repository, it) }
                .subscribe({ }, { })
        }

        val collection = model.collection.filter {
            // Seconds are scaled to milliseconds, and both bounds are exclusive.
            it.value.startTime * 1000L < System.currentTimeMillis() &&
                    it.value.endTime * 1000L > System.currentTimeMillis()
        }
        // copy replaces the model's map with the filtered one, and then each entry is mapped to
        // ActQuick under its original key.
        return model.copy(collection.toMutableMap()).collection.mapValues {
            with(it.value) {
                ActQuick(
                    action = action,
                    desc = desc,
                    endTime = endTime,
                    id = id,
                    image = image,
                    startTime = startTime,
                    title = title,
                )
            }
        }.toMap().run { ActQuickMap(this) }
    }

    companion object {
        @JvmStatic
        fun saveActQuick(repository: BenefitsDataRepository, model: ActQuickMapModel) {
            val lv2Key = "act_quick${repository.dataSource.getUserId()}"
            val lv2TimeKey = "act_quick_time${repository.dataSource.getUserId()}"
            val result = ActQuickMapModelJsonAdapter(
                repository.dataSource.keyValueCache.a.serializer
            ).toJson(model)
            repository.dataSource.keyValueCache.l(
                lv2TimeKey,
                System.currentTimeMillis()
            )
            repository.dataSource.keyValueCache.m(lv2Key, result)
            // The act_quick CacheTransform key is invalidated only after both the time and the
            // JSON have been written.
            CacheTransform.invalidate("act_quick")
        }
    }
}
