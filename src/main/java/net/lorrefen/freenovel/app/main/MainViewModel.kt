/*
 * Holds state the main screen's fragments share: Rx subjects for tab selection, positions,
 * visibility, user data and channels, plus a StateFlow for tab navigation. On creation it fetches
 * settings and history, and later emissions on refreshSubject trigger another history fetch. Every
 * subscription goes into one CompositeDisposable, cleared when the view model is cleared.
 */
package net.lorrefen.freenovel.app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.applovin.exoplayer2.i.n_2
import com.elritix.data.BookListConsumer
import com.elritix.data.SwitchingCallback
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import app.model2.AppVersionNew
import app.model2.DiscoverChannel
import app.model2.UserBadge
import app.model2.UserWelfareInfo
import app.feedback.repository.AccountApi
import app.feedback.repository.EventBatchApi
import app.feedback.repository.TrackingState
import app.common.data.ComponentResource

class MainViewModel(val channelRepository: TrackingState, val userRepository: AccountApi) : ViewModel(){

    var refreshing = false

    var pendingPosition = 0
    var lastPosition = 0

    val bookCache: EventBatchApi = UserSession.eventBatchApi()
    private val dataSource = UserSession.historyApi()

    val stateSubject: BehaviorSubject<ComponentResource<AppVersionNew>> = BehaviorSubject.create()
    val disposable: CompositeDisposable = CompositeDisposable()

    var channelSubject = BehaviorSubject.create<UserBadge>()
    val channelsSubject = BehaviorSubject.create<List<DiscoverChannel>>()


    val refreshSubject = PublishSubject.create<Unit>()
    val tabSelectSubject = PublishSubject.create<Int>()
    fun emitPosition (type:Int ,pos:Int){
        positionSubject.onNext(Pair(type,pos))
    }
    val positionSubject = PublishSubject.create<Pair<Int,Int>>()

    /**
     * First value 2 maps to the rewards tag, and third false makes the collector also select that
     * item in the bar, so rewards is the first tab shown.
     */
    val navigationState: MutableStateFlow<Triple<Int, Int, Boolean>> = MutableStateFlow(Triple(2, 0, false))

    val visibilitySubject = PublishSubject.create<Boolean>()
    val visibilityObservable: Observable<Boolean> = visibilitySubject.hide()
    val userSubject = BehaviorSubject.create<UserWelfareInfo>()

    private var visibilitySource = PublishSubject.create<Boolean>()

    val visibilityFlow: Observable<Boolean> = visibilitySource.hide()

    /**
     * Stores refreshAll in refreshing, then fetches history; success and error go to handlers
     * built with this view model, and the empty subscribe callbacks keep errors from reaching
     * RxJava's global error handler.
     */
    fun refresh(refreshAll:Boolean){
        refreshing = refreshAll
        disposable.add(
                dataSource.fetchHistoryState(false)
                        .doOnSuccess(BookListConsumer(this, 15))
                        .doOnError(n_2(this, 15))
                        .subscribe({ }, { })
        )
    }

    var channelsReady = false

    fun getChannelFlow(): Observable<UserBadge> {
        return channelSubject.hide()
    }

    /**
     * Returns 0 once channelsReady is set; before that, the index of the channel whose id equals
     * channelRepository.getUserId(), or 1 when the list is unset or has no match, so ids [a, b, c]
     * with user id c give 2.
     */
    fun getRealDiscoverChannelPosition() :Int{
        return if (channelsReady){
            0
        }else{
            channelsSubject.value?.let { list ->
                list.indexOfFirst {
                    it.channelId == channelRepository.getUserId()
                }.takeIf { it >= 0 }
            }?: 1
        }

    }

    /**
     * Runs after the property initializers above it, which it depends on: disposable, dataSource
     * and refreshSubject. Emissions on refreshSubject less than a second apart collapse into one
     * refresh(true) on the computation scheduler.
     */
    init {
        disposable.add(
                userRepository.fetchSettings()
                        .doOnSuccess(SwitchingCallback(this, 11))
                        .subscribe({ }, { })
        )
        disposable.add(
                refreshSubject.debounce(1, TimeUnit.SECONDS, Schedulers.computation())
                        .subscribe { refresh(true) }
        )
        refresh(false)
    }
    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    class MainViewModelFactory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MainViewModel(
                        UserSession.trackingState(),
                        UserSession.accountApi()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
