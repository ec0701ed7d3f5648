/*
 * Loads messages page by page from the account repository and publishes each outcome as a resource
 * on a behavior subject that the list screen observes. The first page is requested at
 * construction. Each request becomes Loading (first page only), Content, Empty or Error, and the
 * request subscriptions are cancelled when the view model is cleared.
 */
package net.lorrefen.freenovel.app.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model2.MessageList
import session.UserSession
import app.feedback.repository.AccountApi
import app.common.data.ComponentResource
import app.common.data.ResourceState

class MessageViewModel(
    private val repository: AccountApi,
) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * Keeps the latest resource, so a late subscriber gets the current state at once.
     */
    val resultSubject = BehaviorSubject.create<ComponentResource<List<MessageList>>>()

    init {
        // Starts the first page before any view subscribes; the subject holds the result until one
        // does.
        loadMessages(0)
    }

    fun loadMessages(position: Int) {
        // Only the first page publishes Loading, so load-more keeps the rows on screen.
        if (position == 0) resultSubject.onNext(ComponentResource(ResourceState.Loading))
        // Results and failures are both turned into resources, then published
        repository.fetchInvoices(position)
            .map {
                if (it.isEmpty()) ComponentResource(ResourceState.Empty) else ComponentResource(ResourceState.Content, it)
            }
            .onErrorReturn {
                // A failure becomes Error with code -1 and the exception's message, or an empty
                // string when it has none, so no error reaches subscribe.
                ComponentResource(ResourceState.Error(-1, it.message.orEmpty()))
            }
            .doOnSuccess {
                resultSubject.onNext(it)
            }
            .subscribe()
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    class MessageViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MessageViewModel or one of its supertypes is accepted; any other class throws.
            if (modelClass.isAssignableFrom(MessageViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MessageViewModel(UserSession.accountApi()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
