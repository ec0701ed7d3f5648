/*
 * Loads one channel's recommendations from HistoryApi when the ViewModel is built and on refresh.
 * Each result, or its error, is wrapped as a ComponentResource and handed to DispatchingConsumer
 * together with this ViewModel. Subscriptions live in disposables until onCleared.
 */
package net.lorrefen.freenovel.app.home.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.applovin.exoplayer2.a0_2
import com.applovin.exoplayer2.b0_2
import com.elritix.data.DispatchingConsumer
import io.reactivex.subjects.PublishSubject
import app.model2.Book
import app.model2.SubRecommend
import app.feedback.repository.HistoryApi
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession

class ChannelViewModel(val channelId: String, val repository: HistoryApi) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, whereas events, a
     * PublishSubject, delivers only to subscribers present when a value is sent.
     */
    val state = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<SubRecommend>>()
    val events = PublishSubject.create<ComponentResource<List<Book>>>()

    init {
        loadChannel()
    }

    /**
     * onErrorReturn turns failures into an Error resource, so the bare subscribe never meets an
     * error; each call adds one more subscription to disposables.
     */
    fun loadChannel() {
        disposables.add(
            repository.fetchHistoryEntry(channelId, null)
                .map { ComponentResource(ResourceState.Content, it) }
                .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
                .doOnSuccess(DispatchingConsumer(this, 12))
                .subscribe()
        )
    }

    fun refresh() = loadChannel()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()  // 确保在ViewModel清除时也清除disposables
    }

    /**
     * Builds the ViewModel with the session's HistoryApi; a requested class that is neither
     * ChannelViewModel nor a supertype of it throws.
     */
    class Factory(val channelId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ChannelViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ChannelViewModel(channelId, UserSession.historyApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
