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
import model.ReceiveResult
import app.model2.RewardConfig
import model.SignInfo
import model.Tag
import app.model2.WelfareSign
import app.feedback.repository.CatalogApi

class BenefitsDataRepository(
    val dataSource: DataStore,
) : CatalogApi {
    // Cached data older than this is refreshed from the network
    val cacheDurationMillis = TimeUnit.MINUTES.toMillis(30)

    override fun checkItem(ads: String): Single<Boolean> {
        return dataSource.network.service.checkAds(AdsModel(ads))
            .compose(ExceptionTransform.transformer())
            .doOnSuccess { result ->
                if (result.data.isSkip == 1) {
                    dataSource.userStore.putUserFrom(From.REVERSION.value)
                }
                UserSensorsApi.calculateUserSource(Userfrom.AD2)
            }.map { result ->
                result.data.isSkip == 1
            }
    }

    override fun fetchItem(keyword: String): Single<ActAllList> {
        return dataSource.network.service.getActAll(keyword, 10)
            .compose(ExceptionTransform.transformer())
            .map { result ->
                with(result) {
                    ActAllList(
                        list = list.map {
                            // A null desc becomes an empty string.
                            ActAll(it.id, it.bookId, it.name, it.desc ?: "", it.image, it.coverImg)
                        },
                        total = total
                    )
                }
            }
    }

    override fun fetchSummary(): Single<WelfareSign> {
        return dataSource.network.service
            .getWelfareSign()
            .compose(ExceptionTransform.transformer())
            .map { result ->
                WelfareSign(
                    continuousDay = result.continuous,
                    freeReadDay = result.freeReadDays,
                    isHalfToday = result.isHalfSign,
                    isReceive = result.isReceive,
                    isSign = result.isSign,
                    progress = (result.signRate * 100).toInt(),
                    signList = result.signList.map {
                        SignInfo(
                            isHalf = it.isHalf,
                            isReceive = it.isReceive,
                            isSign = it.isSign,
                            times = it.times,
                            type = it.type
                        )
                    },
                    totalSignCount = result.totalSign
                )
            }
    }

    override fun fetchDetail(id: Int, ads: String): Single<ReceiveResult> {
        return dataSource.network.receiveWelfare(listOf(id), ads)
            .doOnSuccess { result ->
                if (result.data.first().isSkip == 1) {
                    dataSource.userStore.putUserFrom(From.REVERSION.value)
                }
                UserSensorsApi.calculateUserSource(Userfrom.AD2)
            }
            .compose(ExceptionTransform.transformer())
            .map {
                ReceiveResult(message = it.message)
            }
    }

    override fun fetchDetails(ids: List<Int>, ads: String): Single<ReceiveResult> {
        return dataSource.network.receiveWelfare(ids, ads)
            .doOnSuccess { items ->
                items.data.forEach {
                    // The user source is recalculated once per item, and any item with isSkip == 1
                    // marks the user as REVERSION.
                    if (it.isSkip == 1) dataSource.userStore.putUserFrom(From.REVERSION.value)
                    UserSensorsApi.calculateUserSource(Userfrom.AD2)
                }
            }
            .compose(ExceptionTransform.transformer())
            .map {
                ReceiveResult(
                    message = it.message
                )
            }
    }

    override fun fetchCategories(): Single<Benefits> {
        return dataSource.network.service
            .getBenefits()
            .compose(ExceptionTransform.transformer())
            .map { result ->
                with(result) {
                    Benefits(
                        amount = amount,
                        listTag = listTag.map {
                            Tag(id = it.id, name = it.name)
                        }
                    )
                }
            }
    }

    // Serves the cached list and refreshes it in the background once it is stale
    fun requestActOperation(popPosition: Int, lang: String?): Flowable<ActOperationList> {
        return CacheTransform.cached("act_operation:${popPosition}") {
            // A null lang adds nothing. For userId 5, position 2 and lang "en" the key is
            // "5_2__en:act_operation"; with a null lang it is "5_2_:act_operation".
            val s = (lang?.let { "_$it" } ?: "")
            val lv2Key = "${dataSource.userId}_${popPosition}_" + s + ":act_operation"
            val lv2TimeKey = "${dataSource.userId}_${popPosition}_" + s + ":act_operation_time"
            val data = dataSource.keyValueCache.i(lv2Key, "")
            // A blank stored string gives time 0 and an empty model. A null parse result gives an
            // empty model but keeps the stored time.
            val (time, model) = if (data.isBlank()) 0L to ActOperationListModel() else {
                dataSource.keyValueCache.h(lv2TimeKey, 0) to (ActOperationListModelJsonAdapter(
                    dataSource.keyValueCache.a.getSerializer()
                ).fromJson(data) ?: ActOperationListModel())
            }
            // An empty cache has time 0, so it always refreshes. Data cached at t is refetched
            // once now passes t + 30 min. The fetch runs in the background, and this call still
            // returns the cached model.
            if (time + cacheDurationMillis < System.currentTimeMillis()) {
                dataSource.network.service.getActOperationList(popPosition)
                    .doOnSuccess {
                        val userId = dataSource.userId
                        val result = ActOperationListModelJsonAdapter(
                            dataSource.keyValueCache.a.getSerializer()
                        ).toJson(it)
                        // These keys must stay identical to lv2Key and lv2TimeKey above, or reads
                        // will never see the saved data.
                        dataSource.keyValueCache.l(
                            "${userId}_${popPosition}_" + s + ":act_operation_time",
                            System.currentTimeMillis()
                        )
                        dataSource.keyValueCache.m("${userId}_${popPosition}_" + s + ":act_operation", result)
                        // This drops the cached entry, so the next subscription reruns this block
                        // and reads the newly stored list.
                        CacheTransform.invalidate("act_operation:${popPosition}")
                    }
                    .subscribe()
            }

            model.let {
                // startTime and endTime are in seconds and are scaled to millis; both bounds are
                // exclusive. For example, startTime 60 becomes 60_000 ms.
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
                        operationId = model.operationId,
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
                        // total is copied from the stored model, not the size of the filtered
                        // list.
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
                    authenticationAudit = result.not18Audit,
                    isApprenticeAgent = result.isApprenticeAgent
                )
            }
    }

    override fun fetchFeatured(): Single<RewardConfig> {
        return dataSource.network.service.getRewardConfig()
            .compose(ExceptionTransform.transformer())
            .map { result ->
                with(result) {
                    RewardConfig(
                        customerServicePic = customerServicePic,
                        uidInsteadcode = uidReplacecode
                    )
                }
            }
    }
}
