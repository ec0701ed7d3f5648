/*
 * Delays exposure events for home books, recommendations and banners. A schedule call with consume
 * true starts a one-second RxJava timer for that id. A call with consume false before the timer
 * fires removes and cancels it. When a timer fires, its consumer gets the item data and this view
 * model. Each kind of item keeps two things: a seen-id set that is checked first, and a
 * pending-timer map that blocks duplicates. Every timer also sits in one CompositeDisposable,
 * which onCleared disposes.
 */
package net.lorrefen.freenovel.app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

class AnalyticsViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Checked first by scheduleBookEvent; an id present here makes every later call for it return
     * before any timer is touched.
     */
    val bookIds = HashSet<String>()

    val recommendIds = HashSet<String>()

    val bannerIds = HashSet<String>()

    /**
     * Pending timer per book id; an entry blocks a second timer for the same id until it is
     * removed.
     */
    val bookTimers = HashMap<String, Disposable>()

    val recommendTimers = HashMap<String, Disposable>()

    val bannerTimers = HashMap<String, Disposable>()

    fun scheduleBookEvent(consume:Boolean, sourcePage: String, sensorData: ItemSensorData) {
        val bookId = sensorData.bookId
        if (bookIds.contains(bookId)) {
            return
        }
        if (consume) {
            if (bookTimers[bookId] != null) {
                return
            }
            println("SA.AnalyticsMessages show bookId--> $bookId")
            // Observable.timer emits once after 1000 ms on RxJava's computation scheduler, so the
            // consumer runs off the calling thread.
            val disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribe(ItemShowConsumer(sensorData, sourcePage, this, bookId))
            bookTimers[bookId] = disposable
            disposables.add(disposable)
        } else {
            println("SA.AnalyticsMessages remove bookId--> $bookId")
            // CompositeDisposable.remove also disposes the timer, so an item that is shown and
            // then hidden after 400 ms never reaches its consumer.
            bookTimers.remove(bookId)?.let {
                disposables.remove(it)
            }
        }
    }

    fun scheduleRecommendEvent(consume: Boolean, recommendId: String, sourcePage: String, indexInGroup: Int) {
        if (recommendIds.contains(recommendId)) {
            return
        }
        if (consume) {
            if (recommendTimers[recommendId] != null) {
                return
            }
            println("SA.AnalyticsMessages show recommendId--> $recommendId")
            val disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribe(RecommendShowConsumer(recommendId, sourcePage, indexInGroup, this))
            recommendTimers[recommendId] = disposable
            disposables.add(disposable)
        } else {
            println("SA.AnalyticsMessages remove recommendId--> $recommendId")
            recommendTimers.remove(recommendId)?.let {
                disposables.remove(it)
            }
        }
    }


    fun scheduleBannerEvent(
        recommendId: String,
        bannerId: String,
        indexInGroup: String,
        consume: Boolean,
        moudleName: String,
        moudelPostion: String
    ) {
        if (bannerIds.contains(bannerId)) {
            return
        }
        if (consume) {
            // Same one-timer-per-id rule as for books, but keyed by bannerId rather than
            // recommendId, so two banners under one recommendation get separate timers.
            if (bannerTimers[bannerId] != null) {
                return
            }
            println("SA.AnalyticsMessages show bannerId--> $bannerId")
            val disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .subscribe(BannerShowConsumer(
                        recommendId, bannerId, indexInGroup, moudleName,
                        moudelPostion, this
                    ))
            bannerTimers[bannerId] = disposable
            disposables.add(disposable)
        } else {
            println("SA.AnalyticsMessages remove bannerId--> $bannerId")
            bannerTimers.remove(bannerId)?.let {
                disposables.remove(it)
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        // dispose cancels every pending timer, and the composite then disposes anything added
        // later instead of keeping it.
        disposables.dispose()
        bookIds.clear()
        bookTimers.clear()
        recommendTimers.clear()
        recommendIds.clear()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AnalyticsViewModel::class.java)) {
                return AnalyticsViewModel() as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
