/*
 * Holds the rewards screen's RxJava subjects and subscriptions. The fragment and claimReward push
 * results into rewardSubject, awardSubject and stateSubject, and disposables is shared with the
 * fragment and disposed in onCleared.
 */
package net.lorrefen.freenovel.app.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model2.ApplyInfo
import app.model2.MessageHolder
import app.model2.Reward
import app.model2.RewardConfig
import app.feedback.repository.CatalogApi
import app.common.data.ComponentResource
import app.common.data.ResourceState

class RewardsViewModel(val repository: CatalogApi) : ViewModel() {
    private val rewardLocalSource = UserSession.reportApi()
    /** Where the open-app reward config comes from (fetchRewards). */
    val rewardRemoteSource get() = repository

    val disposables = CompositeDisposable()

    val rewardSubject = PublishSubject.create<RewardConfig>()
    val awardSubject =
        PublishSubject.create<ComponentResource<Triple<String, MessageHolder, Reward>>>()

    val stateSubject = PublishSubject.create<ApplyInfo>()

    /**
     * onErrorReturn turns a failed query into an Error resource with code -1, so the Single always
     * succeeds, the handler-less subscribe() never sees an error, and awardSubject gets an item
     * either way; a null pageId becomes empty.
     */
    fun claimReward(pageId: String?, reward: Reward, type: Int) {
        val claim = rewardLocalSource.queryReports(
            reward.rewardType,
            reward.rewardUnit,
            reward.rewardValue,
            reward.adsTimes, type,
        ).map { ComponentResource(ResourceState.Content, Triple(pageId.orEmpty(), it, reward)) }
            .onErrorReturn { ComponentResource(ResourceState.Error(-1, it.message.orEmpty())) }
        disposables.add(claim.doOnSuccess { awardSubject.onNext(it) }.subscribe())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class RewardsViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts RewardsViewModel and its supertypes such as ViewModel; any
            // other class throws.
            if (modelClass.isAssignableFrom(RewardsViewModel::class.java)) {
                return RewardsViewModel(UserSession.catalogApi()) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
