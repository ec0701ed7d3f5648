/*
 * Drives the rewards screen through Rx subjects. loadMissionPage zips the summary and categories
 * requests into one MissionPage and emits Loading, then Content or Error, on missionPageSubject.
 * The pipelines wired in init turn pairs pushed by postPosition and postTaskEvent into catalog
 * calls, and their wrapped results go out on checkInResultSubject and rewardResultSubject. The
 * account and welfare streams feed behavior subjects, so late observers get the latest value.
 * Every subscription is added to one CompositeDisposable, which is cleared in onCleared.
 */
package net.lorrefen.freenovel.app.rewards.mission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.UserDataRepository
import io.reactivex.Single
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model2.User
import app.model2.UserWelfareInfo
import app.feedback.repository.AccountApi
import app.feedback.repository.CatalogApi
import app.feedback.repository.TrackingState
import app.common.data.ComponentResource
import app.common.data.ResourceState

class MissionViewModel(
    val checkInRepository: CatalogApi,
    val userDataRepository: AccountApi,
    val rewardRepository: TrackingState
) : ViewModel() {

    /**
     * Declared above init, so it already exists when init and loadMissionPage add to it; Kotlin
     * runs initializers and init blocks in declaration order.
     */
    val disposables = CompositeDisposable()

    /**
     * Replays the last page state, so an observer that attaches late still sees Loading, Content
     * or Error.
     */
    val missionPageSubject = BehaviorSubject.create<ComponentResource<MissionPage>>()

    /**
     * The first value goes to checkItem as a string; the second is copied unchanged into the
     * result pair.
     */
    val positionSubject = PublishSubject.create<Pair<Int, Int>>()

    val checkInResultSubject = PublishSubject.create<ComponentResource<Pair<Boolean, Int>>>()

    val taskEventSubject = PublishSubject.create<Pair<Int, String>>()

    val rewardResultSubject =
        PublishSubject.create<ComponentResource<Pair<Int, String>>>()

    val stateSubject = BehaviorSubject.create<User>()

    val dataSubject = BehaviorSubject.create<UserWelfareInfo>()

    /**
     * Only a trigger; the emitted number is never read.
     */
    val inputSubject = PublishSubject.create<Int>()

    init {
        loadMissionPage()

        // A check-in posts (ad flag, times); the claim result keeps the times.
        disposables.add(
            positionSubject.flatMapSingle { pair ->
                checkInRepository.checkItem(pair.first.toString())
                    .map { ComponentResource(ResourceState.Content, it to pair.second) }
                    .onErrorReturn { ComponentResource(ResourceState.Error(-1, it.message.orEmpty())) }
            }.subscribe { checkInResultSubject.onNext(it) }
        )

        // After 300 ms of quiet only the last pair is sent, so taps 100 ms apart make one
        // fetchDetail call with the second pair; onErrorReturn keeps a failed call from ending the
        // stream.
        disposables.add(
            taskEventSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMapSingle { pair ->
                    checkInRepository.fetchDetail(pair.first, pair.second)
                        .map { ComponentResource(ResourceState.Content, pair) }
                        .onErrorReturn { ComponentResource(ResourceState.Error(-1, it.message.orEmpty())) }
                }
                .subscribe { rewardResultSubject.onNext(it) }
        )

        disposables.add(
            userDataRepository.streamAccount()
                .subscribe({ stateSubject.onNext(it) }, { it.printStackTrace() })
        )

        disposables.add(
            inputSubject
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMapCompletable { userDataRepository.fetchSettings().ignoreElement() }
                .subscribe({}, { it.printStackTrace() })
        )

        // The AccountApi passed in must be a UserDataRepository, or this cast throws
        // ClassCastException while the view model is built.
        disposables.add(
            (userDataRepository as UserDataRepository).getUserWzInfo()
                .subscribe({ dataSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    fun postPosition(id: Int, position: Int) {
        positionSubject.onNext(id to position)
    }

    fun loadMissionPage() {
        missionPageSubject.onNext(ComponentResource(ResourceState.Loading))
        // If either request fails, the whole page becomes Error(-1, message).
        Single.zip(
            checkInRepository.fetchSummary(),
            checkInRepository.fetchCategories()
        ) { welfareSign, benefits ->
            MissionPage(welfareSign, benefits)
        }
            .map { ComponentResource(ResourceState.Content, it) }
            .onErrorReturn { ComponentResource(ResourceState.Error(-1, it.message.orEmpty())) }
            .doOnSuccess { missionPageSubject.onNext(it) }
            .subscribe()
            .let {
                // Each call adds one more disposable, so a reload still in flight is disposed with
                // the rest in onCleared.
                disposables.add(it)
            }
    }

    fun postTaskEvent(id: Int, item: String) {
        taskEventSubject.onNext(id to item)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Ignores modelClass and always builds a MissionViewModel from UserSession's APIs.
     */
    class MissionViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MissionViewModel(
                UserSession.catalogApi(),
                UserSession.accountApi(),
                UserSession.trackingState()
            ) as T
        }
    }
}
