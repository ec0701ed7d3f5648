package net.lorrefen.freenovel.app.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.a_2
import app.model2.MessageList
import session.UserSession
import app.feedback.repository.AccountApi
import app.common.data.ComponentResource
import app.common.data.ResourceState

class MessageViewModel(
    private val repository: AccountApi,
) : ViewModel() {
    private val disposables = CompositeDisposable()
    val resultSubject = a_2<ComponentResource<List<MessageList>>>()

    init {
        // The first page is requested as soon as the view model is created, so the screen never
        // asks for it itself.
        loadMessages(0)
    }

    fun loadMessages(position: Int) {
        // Every request, including refresh and load-more, first publishes Loading.
        resultSubject.onNext(ComponentResource(ResourceState.Loading))
        // Results and failures are both turned into resources, then published
        repository.fetchInvoices(position)
            .j {
                ComponentResource(ResourceState.Success(), it)
            }
            .l {
                ComponentResource(ResourceState.Error(it.message.orEmpty()))
            }
            .g {
                resultSubject.onNext(it)
            }
            .n()
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing drops any request still running, so it cannot publish after the view model is
        // gone.
        disposables.clear()
    }

    class MessageViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MessageViewModel or a supertype passes; any other class throws.
            if (modelClass.isAssignableFrom(MessageViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MessageViewModel(UserSession.provideAccountApi()) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
