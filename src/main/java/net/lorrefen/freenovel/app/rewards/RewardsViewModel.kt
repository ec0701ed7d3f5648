package net.lorrefen.freenovel.app.rewards

import androidx.constraintlayout.core.state.h_2
import androidx.core.view.a_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.applovin.exoplayer2.a.l0_2
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model2.ApplyInfo
import app.model2.MessageHolder
import app.model2.Reward
import app.model2.RewardConfig
import app.feedback.repository.AccountApi
import app.common.data.ComponentResource

class RewardsViewModel(private val repository: AccountApi) : ViewModel() {
    private val rewardLocalSource = UserSession.rewardLocalSource()
    private val rewardRemoteSource = UserSession.rewardRemoteSource()

    private val disposables = CompositeDisposable()

    /**
     * These are PublishSubjects, so anything emitted before the fragment subscribes is lost.
     */
    val rewardSubject = PublishSubject.create<RewardConfig>()
    val awardSubject =
        PublishSubject.create<ComponentResource<Triple<String, MessageHolder, Reward>>>()

    val stateSubject = PublishSubject.create<ApplyInfo>()

    /**
     * type is passed to queryReports unchanged. onErrorReturn turns a failure into a fallback
     * value, so the subscribe call, which has no error handler, never receives an error. The
     * subscription is held until onCleared.
     */
    fun claimReward(pageId: String?, reward: Reward, type: Int) {
        val claim = rewardLocalSource.queryReports(
            reward.rewardType,
            reward.rewardUnit,
            reward.rewardValue,
            reward.adsTimes, type,
        ).map(l0_2(pageId, reward))
            .onErrorReturn(h_2.C)
        disposables.add(claim.doOnSuccess(a_2(this, 16)).subscribe())
    }

    override fun onCleared() {
        disposables.dispose()
    }

    class RewardsViewModelFactory : ViewModelProvider.Factory {
        /**
         * Builds only RewardsViewModel. Any other class throws IllegalArgumentException.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RewardsViewModel::class.java)) {
                return RewardsViewModel(UserSession.accountApi()) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }
}
