package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.StoreTransformer
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.sync.AppDatabaseHolder
import model.AdsConfig
import model.AdsPageRecord
import model.AdsReward
import app.feedback.repository.ReportApi

/**
 * Reward & Ads related reporting.
 */
class AdsRepository(val store: DataStore) : ReportApi {

    /**
     * Every count is sent as a decimal string. rewardTime goes under "reward_value".
     */
    override fun queryReports(rewardType: Int, rewardUnit: Int, rewardTime: Int, adsRewardCount: Int, adsCount: Int): Single<AdsReward> {
        return store.network.service.report(
            mapOf(
                "reward_type" to rewardType.toString(),
                "reward_unit" to rewardUnit.toString(),
                "reward_value" to rewardTime.toString(),
                "ads_times" to adsRewardCount.toString(),
                "ads" to adsCount.toString()
            )
        ).compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.f_2.l)
    }

    override fun getLastSyncTime(): Long {
        // The key includes the user id, so each account keeps its own time. With no current user,
        // the id is 0 and all such sessions share one key.
        return store.keyValueCache.h("ads_config_update_time:${store.getUserId()}", 0L)
    }

    /**
     * rewardType may be null and is passed through unchanged.
     */
    override fun fetchReportCount(page: Int, adType: Int, rewardType: Int?): Single<AdsConfig> {
        return store.network.service.getAdCount(page, adType, rewardType)
            .compose(StoreTransformer(store))
            .compose(ExceptionTransform.transformer())
            .doOnSuccess(com.applovin.exoplayer2.i.n_2(this, 0))
            .map(androidx.constraintlayout.core.state.c.i)
    }

    /**
     * This inserts a row for the current user and page, stamped with the current time in
     * milliseconds. Nothing is removed here.
     */
    override fun deleteReport(page: String) {
        val userId = store.getUserId()
        (store.database.e as AppDatabaseHolder).database.adsPageDao().insert(userId, page, System.currentTimeMillis())
    }

    override fun listReports(): Flowable<List<AdsPageRecord>> {
        // Only rows for the current user id are loaded. That id is 0 when no user is set.
        return (store.database.e as AppDatabaseHolder).database.adsPageDao().loadAll(store.getUserId())
            .map(androidx.constraintlayout.core.state.h_2.n)
    }

    override fun submitReport(page: String, reason: String): Completable {
        return store.network.service.reportDescription(page, reason)
    }
}
