package net.lorrefen.freenovel.app.rewards.mission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.applovin.exoplayer2.a.w_2
import com.applovin.exoplayer2.a.x_2
import com.applovin.exoplayer2.b0_2
import com.google.firebase.crashlytics.internal.common.j0_2
import com.elritix.data.BookListConsumer
import com.elritix.data.SwitchingCallback
import com.elritix.data.UserDataRepository
import f9.s_2
import session.UserSession
import io.reactivex.disposables.a_2
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.model2.User
import app.model2.UserWelfareInfo
import app.feedback.repository.AccountApi
import app.feedback.repository.CatalogApi
import app.feedback.repository.TrackingState
import app.common.data.ComponentResource

/**
 * Every subscription made here is held in disposables and released in onCleared.
 */
class MissionViewModel(
    val checkInRepository: CatalogApi,
    val userDataRepository: AccountApi,
    val rewardRepository: TrackingState
) : ViewModel() {

    val disposables = a_2()

    val missionPageSubject = io.reactivex.subjects.a_2<ComponentResource<MissionPage>>()

    val positionSubject = PublishSubject<Pair<Int, Int>>()

    val checkInResultSubject = PublishSubject<ComponentResource<Pair<Boolean, Int>>>()

    val taskEventSubject = PublishSubject<Pair<Int, String>>()

    val rewardResultSubject =
        PublishSubject<ComponentResource<Pair<Int, String>>>()

    val stateSubject = io.reactivex.subjects.a_2<User>()

    val dataSubject = io.reactivex.subjects.a_2<UserWelfareInfo>()

    val inputSubject = PublishSubject<Int>()

    init {
        // The page fetch starts before the other streams are subscribed, as soon as the model is
        // created.
        loadMissionPage()

        disposables.b(
            positionSubject.d(j0_2(this, 5))
                .g()
        )

        // Task events pass through a 300 ms timed operator before they are handled.
        disposables.b(
            taskEventSubject
                .k(300, TimeUnit.MILLISECONDS)
                .d(SwitchingCallback(this, 7))
                .a(
                    x_2(this, 13),
                    Functions.d,
                    Functions.c,
                    Functions.c
                )
                .g()
        )

        disposables.b(
            (userDataRepository as UserDataRepository).getUser()
                .b(MissionEventForwarder(this, 0))
                .f()
        )

        // Input values also pass through a 300 ms timed operator.
        disposables.b(
            io.reactivex.internal.operators.observable.e(inputSubject, b0_2.x)
                .k(300, TimeUnit.MILLISECONDS)
                .c(w_2(this, 9))
                .g()
        )

        disposables.b(
            (userDataRepository as UserDataRepository).getUserWzInfo()
                .b(androidx.core.view.a_2(this, 17))
                .f()
        )
    }

    /**
     * The id and position travel as one pair, so a subscriber always gets both together.
     */
    fun postPosition(id: Int, position: Int) {
        positionSubject.onNext(id to position)
    }

    fun loadMissionPage() {
        // The first fetch arrives as benefits and the second as welfareSign. They are emitted in
        // the reverse order, as (welfareSign, benefits).
        s_2.q(
            checkInRepository.fetchSummary(),
            checkInRepository.fetchCategories()
        ) { benefits, welfareSign ->
            welfareSign to benefits
        }
            .j(androidx.constraintlayout.core.state.b_2.A)
            .l(androidx.constraintlayout.core.state.d_2.C)
            .g(
                BookListConsumer(
                    this,
                    22
                )
            ).n()
            .let {
                // Each reload adds another subscription to the same container. All of them are
                // disposed together in onCleared.
                disposables.b(it)
            }
    }

    fun postTaskEvent(id: Int, item: String) {
        taskEventSubject.onNext(id to item)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops callbacks from reaching a cleared model.
        disposables.e()
    }

    /**
     * The unchecked cast only holds when MissionViewModel is the class requested.
     */
    class MissionViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return MissionViewModel(
                UserSession.provideCatalogApi(),
                UserSession.provideAccountApi(),
                UserSession.provideTrackingState()
            ) as T
        }
    }
}
