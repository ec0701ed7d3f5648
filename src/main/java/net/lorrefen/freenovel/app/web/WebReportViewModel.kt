/*
 * Uploads a web page report with an optional file and publishes the result through reports as a
 * success or error ComponentResource.
 */
package net.lorrefen.freenovel.app.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.FeedbackRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import app.model2.Message
import app.feedback.repository.UploadApi
import app.common.data.ComponentResource
import session.UserSession
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class WebReportViewModel : ViewModel() {

    val repository: UploadApi

    val disposables = CompositeDisposable()

    private val submitting = AtomicBoolean(false)

    /**
     * Replays the latest result to each new subscriber.
     */
    val reports = BehaviorSubject.create<ComponentResource<Message>>()

    init {
        repository = FeedbackRepository(UserSession.store)
    }

    fun submitReport(content: String, subject: String?, file: File?) {
        // Only one upload runs at a time; calls made while one is in flight return silently, and
        // doFinally resets the flag.
        if (!submitting.compareAndSet(false, true)) return
        repository.uploadFile(content, subject, file)
            .map { ComponentResource.success(it) }
            .onErrorReturn { ComponentResource.error(it) }
            .doOnSuccess { reports.onNext(it) }
            .doFinally { submitting.set(false) }
            .subscribe()
            .addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes of an upload still in flight.
        disposables.clear()
    }

    class WebReportViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return WebReportViewModel() as T
        }

    }
}
