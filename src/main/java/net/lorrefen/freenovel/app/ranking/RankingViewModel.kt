/*
 * Holds a ranking screen's state in Rx subjects and turns repository results into
 * ComponentResource values for observers. loadBooks resolves a section id and pushes Loading into
 * rankingTabs. It then subscribes to the repository call and hands each mapped result or error to
 * a BookListConsumer built with this view model, keeping the subscription in disposables until
 * onCleared. toBooksResource and toErrorResource share page and bookList: the first appends each
 * non-empty page to the accumulated list, and the second steps page back after a failure.
 */
package net.lorrefen.freenovel.app.ranking

import androidx.constraintlayout.core.state.b_2
import androidx.constraintlayout.core.state.d_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.BookListConsumer
import com.elritix.data.RankingRepository
import com.elritix.domain.model.RankingTab
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import app.model2.RankBook
import app.feedback.repository.ProfileApi
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession

class RankingViewModel(val repository: ProfileApi) : ViewModel() {
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a screen that
     * subscribes after loadBooks still sees the current state.
     */
    val rankingTabs = BehaviorSubject.create<ComponentResource<List<RankingTab>>>()
    /**
     * A PublishSubject emits only to subscribers present at the time, so values sent before
     * subscribing are not replayed.
     */
    val bookListSubject = PublishSubject.create<ComponentResource<List<RankBook>>>()
    val tabScrolled = PublishSubject.create<Boolean>()
    val disposables = CompositeDisposable()
    /**
     * Accumulates books across pages; toBooksResource hands out toList copies, so observers never
     * hold the list that later pages append to.
     */
    val bookList: MutableList<RankBook> = mutableListOf()
    /**
     * books, tabs and dataSubject expose the same subject objects under other names, and section
     * reads sectionId.
     */
    val books get() = bookListSubject
    val tabs get() = rankingTabs
    @JvmField val dataSubject = rankingTabs
    val section get() = sectionId
    /**
     * Same as loadBooks under another name.
     */
    fun fetchRankingTabs(section: String) = loadBooks(section)

    /** An empty page gives Idle after page 1 and Empty on it, with the books so far; otherwise the books so far, this page added. */
    fun toBooksResource(list: app.model2.RankingBookList): ComponentResource<List<RankBook>> {
        // With page 2 and 20 books kept, an empty page returns Idle with those 20; with page 1 and
        // no books, it returns Empty with an empty list.
        if (list.list.isEmpty()) {
            return ComponentResource(if (page > 1) ResourceState.Idle else ResourceState.Empty, bookList.toList())
        }
        bookList.addAll(list.list)
        return ComponentResource(ResourceState.Content, bookList.toList())
    }

    /** A failed page moves the page counter back by one, never below 1. */
    fun toErrorResource(error: Throwable): ComponentResource<List<RankBook>> {
        // Example: a failure while page is 3 sets it to 2; at page 1 it stays 1.
        if (page > 1) page -= 1
        // The error resource carries no book list.
        return ComponentResource(ResourceState.Error(error))
    }
    /**
     * Starts at 1; toBooksResource reads it to tell an empty first page from an empty later one.
     */
    var page = 1

    /**
     * Null until loadBooks runs.
     */
    var sectionId: Int? = null
    fun loadBooks(section: String) {

        // a blank section falls back to the one kept in the store
        sectionId = if (section.isBlank()) {
            UserSession.store.keyValueCache.defaultSectionId()
        } else {
            // Any non-blank text that is not an integer, such as "12a", makes toInt throw
            // NumberFormatException before any request starts.
            section.toInt()
        }

        // Loading is emitted before the request, so observers can show progress while it runs.
        rankingTabs.onNext(ComponentResource(ResourceState.Loading))

        // Success becomes a Content resource of the result's list, and a failure becomes an Error
        // resource instead of ending the stream. Each value then goes to the BookListConsumer
        // built with this view model.
        val disposable = repository.fetchProfileImage(sectionId)
            .map { ComponentResource(ResourceState.Content, it.list) }
            .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
            .doOnNext(BookListConsumer(this, 17))
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends pending subscriptions once the view model is cleared, so their callbacks
        // do not run on a finished screen.
        disposables.dispose()
    }

    class RankingViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts RankingViewModel or any supertype of it; any other class throws.
            if (!modelClass.isAssignableFrom(RankingViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // The unchecked cast to T holds because the check above passed.
            return RankingViewModel(RankingRepository(UserSession.store)) as T
        }
    }
}

/** The books of one ranking: rank type, rank id, section, page size, page. */
fun ProfileApi.getRankingBooks(rankTypeId: Int?, rankId: String, section: Int?, limit: Int, page: Int) =
    fetchProfileDetails(rankTypeId, rankId, section, limit, page)
