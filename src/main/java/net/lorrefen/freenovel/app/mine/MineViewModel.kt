/*
 * Loads account and catalog data into BehaviorSubjects as soon as the ViewModel is built, and
 * observers read the results from those subjects. Pushing a value into either PublishSubject
 * starts a reload, and each reload is debounced before it updates its subject. Every subscription
 * goes into one CompositeDisposable, which onCleared clears. Request errors are swallowed, so a
 * subject just keeps its last value, or stays empty, when a call fails.
 */
package net.lorrefen.freenovel.app.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model2.ActOperationList
import app.model2.MotionMenu
import app.model2.User
import app.model2.UserWelfareInfo
import app.feedback.repository.AccountApi
import app.feedback.repository.CatalogApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import session.UserSession

class MineViewModel(
    val userRepository: AccountApi,
    val benefitsRepository: CatalogApi,
) : ViewModel() {
    /**
     * Holds every subscription started in init, so that clearing it stops all pending work from
     * pushing into the subjects.
     */
    val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value to each new observer, so a view that subscribes
     * after a load has finished still gets the data.
     */
    val mainStateSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val userInfoSubject: BehaviorSubject<ActOperationList> = BehaviorSubject.create()
    val bannerListSubject: BehaviorSubject<List<MotionMenu>> = BehaviorSubject.create()
    val statusSubject: BehaviorSubject<UserWelfareInfo> = BehaviorSubject.create()

    var disposable: Disposable? = null

    /**
     * Only the emission matters: any Int pushed here starts a reload, and the value itself is
     * never read.
     */
    val inputSubject: PublishSubject<Int> = PublishSubject.create()
    val secondInputSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * A userId of 0 or below counts as logged out.
     */
    val isLoggedIn: Boolean
        get() = UserSession.userId() > 0

    init {
        // The empty error handler means a failed request leaves mainStateSubject without a value
        // instead of crashing.
        disposables.add(userRepository.fetchBalance().doOnSuccess {
            mainStateSubject.onNext(it)
        }.subscribe({ }, { }))

        // Each emission switches to the cached operation list of position 19; debounce keeps only a
        // value not followed by another within 300 ms.
        disposables.add(inputSubject.switchMap {
            // onErrorResumeNext turns a failed request into an empty result, so the inputSubject
            // chain survives and later emissions still reload. Without it, one error would end the
            // subscription.
            benefitsRepository.requestActOperation(19, null).toObservable()
                .onErrorResumeNext(Observable.empty())
        }.debounce(300, TimeUnit.MILLISECONDS).doOnNext {
            userInfoSubject.onNext(it)
        }.subscribe())

        // flatMapMaybe does not cancel earlier requests the way switchMap does, so every result
        // reaches debounce. onErrorComplete drops failures so the chain stays alive.
        disposables.add(secondInputSubject.flatMapMaybe {
            userRepository.fetchPlans().toMaybe().onErrorComplete()
        }.debounce(300, TimeUnit.MILLISECONDS).doOnNext {
            bannerListSubject.onNext(it)
        }.subscribe())

        // This is the first load of the operation list, made once without debounce. Later reloads
        // come through inputSubject.
        disposables.add(benefitsRepository.requestActOperation(19, null)
            .subscribe({
                userInfoSubject.onNext(it)
            }, { }))

        disposables.add(
            userRepository.fetchSettings().doOnSuccess {
                statusSubject.onNext(it)
            }.subscribe({ }, { })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Builds MineViewModel with its APIs taken from UserSession. Any class that cannot hold a
     * MineViewModel throws IllegalArgumentException.
     */
    class MineViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MineViewModel::class.java)) {
                return MineViewModel(
                    UserSession.accountApi(),
                    UserSession.catalogApi()
                ) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
