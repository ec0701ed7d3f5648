/*
 * Pages proofread entries for one paragraph from ContentApi ten at a time and publishes each
 * page's state on pageState. It also turns like taps from likeSubject into add or remove requests
 * whose outcome goes to likeStateSubject. The constructor starts the first load and the like
 * pipeline; the dialog calls loadProofreads again for further pages or a retry. Every
 * subscription, including each like request, is held in one CompositeDisposable that onCleared
 * disposes.
 */
package net.lorrefen.freenovel.app.reader.dialog.proofread

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model2.Pagination
import app.model2.ProofreadInfo
import app.feedback.repository.ContentApi
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession
import java.util.concurrent.TimeUnit

class ProofreadListViewModel(
    @JvmField val repository: ContentApi ,
    private val requestProofreadListModel: RequestProofreadListModel) : ViewModel() {
    /**
     * Count of pages received so far; loadProofreads turns it into an offset, and it advances only
     * on a successful response.
     */
    @JvmField var page = 0
    @JvmField var nextPage = 0

    private val disposables = CompositeDisposable()
    @JvmField val pageState: BehaviorSubject<ComponentResource<Pagination<ProofreadInfo>>> = BehaviorSubject.create()
    /**
     * Carries the row position with the item so results can be matched back to their row.
     */
    @JvmField val likeSubject: PublishSubject<Pair<Int, ProofreadInfo>> = PublishSubject.create()
    @JvmField val likeStateSubject: PublishSubject<ComponentResource<Pair<Int, ProofreadInfo>>> = PublishSubject.create()

    init {
        loadProofreads()

        // On each item, only the last tap within 1000 ms sends a request; taps on other items do
        // not cancel it. Its voted state decides whether it is a like or an unlike.
        disposables.add(likeSubject.hide().groupBy { it.second.id }
            .flatMap { taps -> taps.debounce(1000, TimeUnit.MILLISECONDS) }
            .doOnNext { like ->
                val proofread = like.second
                // The voted state is read when the debounced tap is handled, not at the moment of
                // the tap.
                val voted = proofread.hasVoted()
                val request = if (voted) {
                    /*****取消当前点赞*****/
                    repository.delProofreadsLike(proofread.id)
                } else {
                    /*****增加点赞*****/
                    repository.addProofreadsLike(proofread.id)
                }
                // Request subscriptions go into the same composite, so clearing the view model
                // cancels any still running.
                disposables.add(request.subscribe({ success ->
                    if (success == true) {
                        // Only a true response changes the item, and it changes the shared
                        // instance the adapter displays; for example, a voted item with voteNum 3
                        // becomes vote 0 and voteNum 2.
                        proofread.vote = if (voted) 0 else 1
                        proofread.voteNum += if (voted) -1 else 1
                    }
                    // A null or false response is reported as Complete(false) with the item
                    // untouched.
                    likeStateSubject.onNext(ComponentResource(ResourceState.Complete(success == true), like))
                }, {
                    likeStateSubject.onNext(ComponentResource(ResourceState.Error(it), like))
                }))
            }
            .subscribe()
        )
    }

    fun loadProofreads() {
        if (page == 0) {
            pageState.onNext(ComponentResource(ResourceState.Loading))
        }
        // The offset is page * 10 with a page size of 10; on the third call page is 2, so items
        // from offset 20 are requested.
        disposables.add(repository.fetchPage(requestProofreadListModel.bookId,
            requestProofreadListModel.chapterId,
            requestProofreadListModel.indexOfParagraph,
            page * 10,
            10)
            .map { pagination ->
                page++
                ComponentResource(data = pagination, state = if (pagination.data.isEmpty()) {
                    // page was just incremented, so 1 means the first request returned nothing,
                    // which gives Empty; an empty later page gives Complete(true).
                    if (page == 1) ResourceState.Empty
                    else ResourceState.Complete(true)
                } else {
                    // With totalPages 3, the second response leaves page at 2 and gives LoadMore;
                    // the third leaves page at 3 and gives Complete(true).
                    if (pagination.totalPages > page && pagination.data.isNotEmpty()) {
                        ResourceState.LoadMore
                    } else {
                        ResourceState.Complete(true)
                    }
                })
            }.onErrorReturn {
                // A failure becomes an Error state and page is not advanced, so a retry asks for
                // the same offset.
                ComponentResource(state = ResourceState.Error(it))
            }.doOnSuccess { pageState.onNext(it) }.subscribe())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class ProofreadListViewModelFactory(private val requestProofreadListModel: RequestProofreadListModel) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the view model with UserSession.contentApi(); any other requested class
            // throws ClassCastException.
            if (modelClass.isAssignableFrom(ProofreadListViewModel::class.java)) {
                return ProofreadListViewModel(
                    UserSession.contentApi(),
                    requestProofreadListModel
                ) as T
            } else {
                throw ClassCastException("not a ProofreadListViewModel")
            }
        }
    }
}
