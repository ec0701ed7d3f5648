/*
 * Implements CatalogApi over DataStore: every method except requestActOperation makes one call
 * through dataSource.network, passes it through ExceptionTransform.transformer() and maps the
 * response models into app.model2 types. requestActOperation instead serves popup operations from
 * a per-user key-value cache entry. It starts a background refresh when the stored timestamp is
 * older than cacheDurationMillis, and invalidates its CacheTransform key after saving.
 * GetActQuickAction reads the public dataSource and cacheDurationMillis to repeat the same cache
 * pattern.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.request.AdsModel
import com.elritix.data.transform.CacheTransform
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.model2.ActAll
import app.model2.ActAllList
import app.model2.ActOperation
import app.model2.ActOperationList
import app.model2.ApplyInfo
import app.model2.Benefits
import app.model2.Message
import app.model2.BenefitItem
import app.model2.CfgType
import app.model2.LinkBanner
import app.model2.OpenReward
import app.model2.Reward
import app.model2.Speed
import app.model2.WelfareSignItem
import app.model2.WzOnceWelfare
import app.model2.WzWelfare
import com.elritix.data.network.model.BenefitsListModel
import com.elritix.data.network.model.OpenRewardModel
import app.model2.RewardConfig
import app.model2.WelfareSign
import app.feedback.repository.CatalogApi

class BenefitsDataRepository(
    val dataSource: DataStore,
) : CatalogApi {
    // Cached data older than this is refreshed from the network
    val cacheDurationMillis = TimeUnit.MINUTES.toMillis(30)

    /**
     * The ads string is wrapped in an AdsModel request body, and the Boolean result is passed on
     * unchanged.
     */
    override fun checkItem(ads: String): Single<Boolean> {
        return dataSource.network.service.signContinued(AdsModel(ads))
            .compose(ExceptionTransform.transformer())
    }

    override fun fetchItem(keyword: String): Single<ActAllList> {
        // Always passes 10 as getTaskList's second argument, and copies nextId from the response
        // unchanged.
        return dataSource.network.service.getTaskList(keyword, 10)
            .compose(ExceptionTransform.transformer())
            .map { result ->
                with(result) {
                    ActAllList(
                        list = list.map {
                            // isNeedLogin is an integer in the response, and only the value 1 maps
                            // to true, so 0 or any other number gives false.
                            ActAll(
                                it.eventId, it.eventName, it.eventDesc, it.activeTime, it.expiryTime, it.eventStatus,
                                it.fireStatus, it.url, it.isNeedLogin == 1, it.image
                            )
                        },
                        nextId = nextId
                    )
                }
            }
    }

    override fun fetchSummary(): Single<WelfareSign> {
        return dataSource.network.service
            .getSignContinuedList()
            .compose(ExceptionTransform.transformer())
            .map { result ->
                WelfareSign(
                    welfareList = result.welfareSignList.map {
                        WelfareSignItem(it.signedDay, it.premium, it.finalPremium, it.status, it.iconUrl, it.inActivity, it.date)
                    },
                    bgCover = result.bgCover,
                    todayPremium = result.todayPremium,
                    tomorrowPremium = result.tomorrowPremium,
                    todayDate = result.todayDate
                )
            }
    }

    /**
     * A single id is wrapped in a one-element list, so this method and fetchDetails share the same
     * receiveWelfare path.
     */
    override fun fetchDetail(id: Int, ads: String): Single<Message> {
        return dataSource.network.receiveWelfare(listOf(id), ads)
            .compose(ExceptionTransform.transformer())
            .map { com.google.android.play.core.appupdate.d_2.n0(it) }
    }

    override fun fetchDetails(ids: List<Int>, ads: String): Single<Message> {
        return dataSource.network.receiveWelfare(ids, ads)
            .compose(ExceptionTransform.transformer())
            .map { com.google.android.play.core.appupdate.d_2.n0(it) }
    }

    override fun fetchCategories(): Single<Benefits> {
        return dataSource.network.service
            .getDailyWelfare()
            .compose(ExceptionTransform.transformer())
            .map { result ->
                with(result) {
                    // Absent banner, wzWelfare or wzOnceWelfare sections stay null, while both
                    // lists are converted item by item through benefit().
                    Benefits(
                        welfareList = welfareList.map { benefit(it) },
                        onceList = onceList.map { benefit(it) },
                        banner = banner?.let { LinkBanner(it.url, it.image, it.floatImage) },
                        wzWelfare = wzWelfare?.let { WzWelfare(it.rewardTotal, it.rewardReceive, it.countdown) },
                        wzOnceWelfare = wzOnceWelfare?.let { WzOnceWelfare(it.rewardTotal, it.rewardReceive) }
                    )
                }
            }
    }

    /**
     * Arguments are positional, so their order must match BenefitItem's constructor, or fields of
     * the same type can be swapped without a compile error.
     */
    private fun benefit(it: BenefitsListModel) = BenefitItem(
        it.id, it.unit, it.rewardValue, it.statusCode, it.taskName, it.desc, it.icon, it.max, it.progress,
        it.progressUnit, it.actionName, it.action, it.adType, it.adId, it.deepLink, it.taskType, it.times
    )

    // Serves the cached list and refreshes it in the background once it is stale
    override fun requestActOperation(popPosition: Int, lang: String?): Flowable<ActOperationList> {
        // The lambda builds the value for the key act_operation:<popPosition>, and a successful
        // refresh below invalidates that same key.
        return CacheTransform.cached("act_operation:${popPosition}") {
            val s = (lang?.let { "_$it" } ?: "")
            // For userId 42, popPosition 3 and lang "en", s is "_en" and the key is
            // 42_3__en:act_operation; with lang null the key is 42_3_:act_operation.
            val lv2Key = "${dataSource.getUserId()}_${popPosition}_" + s + ":act_operation"
            val lv2TimeKey = "${dataSource.getUserId()}_${popPosition}_" + s + ":act_operation_time"
            val data = dataSource.keyValueCache.i(lv2Key, "")
            // A blank stored value gives time 0 and an empty model, which forces a refresh. JSON
            // that parses to null also falls back to an empty model, but keeps the stored time.
            val (time, model) = if (data.isBlank()) 0L to ActOperationListModel() else {
                dataSource.keyValueCache.h(lv2TimeKey, 0) to (ActOperationListModelJsonAdapter(
                    dataSource.keyValueCache.a.serializer
                ).fromJson(data) ?: ActOperationListModel())
            }
            // Data saved at 1,000,000 ms stays fresh until the time passes 2,800,000 ms. The
            // refresh is fire-and-forget with empty handlers, so its errors are dropped and this
            // call still returns the older model.
            if (time + cacheDurationMillis < System.currentTimeMillis()) {
                dataSource.network.service.getPopupAds(popPosition)
                    .doOnSuccess {
                        // The user id is read again when the request succeeds, and the timestamp
                        // is written before the JSON.
                        val userId = dataSource.getUserId()
                        val result = ActOperationListModelJsonAdapter(
                            dataSource.keyValueCache.a.serializer
                        ).toJson(it)
                        dataSource.keyValueCache.l(
                            "${userId}_${popPosition}_" + s + ":act_operation_time",
                            System.currentTimeMillis()
                        )
                        dataSource.keyValueCache.m("${userId}_${popPosition}_" + s + ":act_operation", result)
                        CacheTransform.invalidate("act_operation:${popPosition}")
                    }
                    .subscribe({ }, { })
            }

            model.let {
                // startTime and endTime are in seconds and are scaled to milliseconds. Both bounds
                // are exclusive, so an entry with startTime 1000 appears only once the current
                // time is past 1,000,000 ms.
                val array = it.list.filter { activity ->
                    activity.startTime * 1000L < System.currentTimeMillis() &&
                            activity.endTime * 1000L > System.currentTimeMillis()
                }
                val data = it.copy(list = array)

                data.list.map { model ->
                    ActOperation(
                        cancelRect = model.cancelRect,
                        confirmRect = model.confirmRect,
                        desc = model.desc,
                        endTime = model.endTime,
                        groupId = model.groupId,
                        image = model.image,
                        id = model.id,
                        popPosition = model.popPosition,
                        popRelationId = model.popRelationId,
                        popType = model.popType,
                        startTime = model.startTime,
                        title = model.title,
                        updateTime = model.updateTime,
                        url = model.url,
                    )
                }
                    .run {
                        // total comes from the unfiltered model, so it can exceed the size of the
                        // filtered list.
                        ActOperationList(this, it.total)
                    }
            }
        }
    }

    override fun fetchBanners(): Single<ApplyInfo> {
        return dataSource.network.service.getApplyInfo()
            .compose(ExceptionTransform.transformer())
            .map { result ->
                ApplyInfo(
                    result.isApply, result.mark, result.money,
                    result.speed?.let { Speed(it.current, it.target, it.text) }, result.tipsDesc, result.tipsTitle
                )
            }
    }

    override fun fetchFeatured(): Single<RewardConfig> {
        return dataSource.network.service.getRewardConfig()
            .compose(ExceptionTransform.transformer())
            .map { result ->
                with(result) {
                    // A missing cfgType gives RewardConfig(null); otherwise each of the three
                    // rewards goes through openReward and may itself be null.
                    RewardConfig(
                        cfgType?.let { CfgType(openReward(it.firstOpenReward), openReward(it.dayOpenReward), openReward(it.readGiftReward)) }
                    )
                }
            }
    }

    /**
     * A null model gives null, and a model without a reward keeps isReceive and isShow with a null
     * Reward.
     */
    private fun openReward(model: OpenRewardModel?) = model?.let {
        OpenReward(it.reward?.let { r -> Reward(r.adsTimes, r.rewardType, r.rewardUnit, r.rewardValue) }, it.isReceive, it.isShow)
    }
}
