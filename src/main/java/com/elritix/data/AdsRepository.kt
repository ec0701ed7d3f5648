/*
 * Serves ReportApi's ad and reward calls and keeps a per-user copy of the ad configs in the local
 * database. fetchAdConfig picks the signed-in or signed-out endpoint, stamps the per-user sync
 * time and replaces the user's stored rows. listReports observes those rows and lastSyncTime reads
 * that stamp. Finishing an ad asks DataStore to refresh points and balance.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import app.model.AdsConfigEntity
import app.model2.PageMessage as AdsConfig
import app.model2.AdConfig as AdsPageRecord
import app.model2.MessageHolder as AdsReward
import app.feedback.repository.ReportApi

/**
 * Reward & Ads related reporting.
 */
class AdsRepository(val store: DataStore) : ReportApi {

    /**
     * Every count goes out as a decimal string in the form map, and rewardTime travels under the
     * key reward_value, so parameter and wire names differ.
     */
    override fun queryReports(rewardType: Int, rewardUnit: Int, rewardTime: Int, adsRewardCount: Int, adsCount: Int): Single<AdsReward> {
        return store.network.service.receiveAdReward(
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

    override fun lastSyncTime(): Long {
        return store.keyValueCache.h("ads_config_update_time:${store.getUserId()}", 0L)
    }

    override fun fetchReportCount(page: Int, adType: Int, rewardType: Int?): Single<AdsConfig> {
        return store.network.service.finishAd(page, adType, rewardType)
            .compose(ExceptionTransform.transformer())
            .doOnSuccess {
                // Both refreshes post only while a user is set, and DataStore samples each request
                // stream, so rapid repeated finishes lead to one call per two seconds.
                store.refreshPoints()
                store.refreshBalance()
            }
            .map(androidx.constraintlayout.core.state.c.i)
    }

    override fun deleteReport(page: String) {
        val userId = store.getUserId()
        store.database.e.database.adsConfigDao().updateShowCount(userId, page, System.currentTimeMillis())
    }

    override fun listReports(): Flowable<List<AdsPageRecord>> {
        return store.database.e.database.adsConfigDao().observeAdsConfigs(store.getUserId())
            .map(androidx.constraintlayout.core.state.h_2.n)
    }

    override fun submitReport(page: String, reason: String): Completable {
        return store.network.service.reportAd(page, reason)
    }

    /**
     * Loads the ad configs (the signed-out list without a user) and stores them for the user, each
     * page keeping the last time it was shown.
     */
    fun fetchAdConfig(): Single<List<AdsPageRecord>> {
        // A positive id means a signed-in user; with no current user getUserId gives 0 and the
        // signed-out list is requested.
        val request = if (store.getUserId() > 0) store.network.service.getAds() else store.network.service.getUnloginAds()
        return request.compose(ExceptionTransform.transformer())
            .map { model ->
                model.ads.values.map {
                    // lastShowTime is 0L here; stored times are merged only into the saved
                    // entities, so the list this Single emits always carries 0L.
                    AdsPageRecord(
                        it.id, it.ids, it.platform, it.page, it.pageTitle, it.desc, it.reward, it.showNum, it.totalNum,
                        it.interval, 0L, it.timeReward, it.loopUnit, it.loopNum, it.versionId, it.pageId, it.eachChapterAdNum
                    )
                }
            }
            .doOnSuccess { configs ->
                val userId = store.getUserId()
                store.keyValueCache.l("ads_config_update_time:$userId", System.currentTimeMillis())
                val dao = store.database.e.database.adsConfigDao()
                // Saved rows are read before deleteByUser so each page keeps its lastShowTime
                // through the rewrite; a new page starts at 0L, and duplicate pages take the first
                // match.
                val saved = dao.getAdsConfigs(userId)
                val entities = configs.map { config ->
                    AdsConfigEntity(
                        config.id, config.ids, userId, config.platform, config.page, config.pageTitle, config.desc,
                        config.reward, config.showNum, config.totalNum, config.interval,
                        saved.firstOrNull { it.page == config.page }?.lastShowTime ?: 0L, config.timeReward,
                        config.loopUnit, config.loopNum, config.versionId, config.pageId, config.eachChapterAdNum
                    )
                }
                // Delete then insert drops pages the server no longer sends; both run in
                // doOnSuccess, so a failed request leaves the stored rows as they were.
                dao.deleteByUser(userId)
                dao.insertAdsConfigs(entities)
            }
    }
}
