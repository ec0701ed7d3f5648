/*
 * Errors from a Single pass through transformer(), which hands each one to transform(). Errors
 * that are not HTTP errors go on unchanged. HTTP errors are rebuilt from the parsed error body,
 * falling back to the status code and message. A 401 also publishes a Message on a shared subject
 * that onTokenExpired subscribers receive.
 */
package com.elritix.data.transform

import app.model2.Message
import com.elritix.data.exception.ErrorModelJsonAdapter
import com.elritix.domain.exception.ResolvedErrorException
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException

/**
 * Turns a failed call into a [ResolvedErrorException] with the code and text of the server's error
 * body; a 401 answer also tells the token-expired handlers.
 */
object ExceptionTransform {
    /**
     * A PublishSubject does not replay, so handlers registered after a 401 never see it, and a 401
     * with no subscribers is lost.
     */
    private val tokenExpired = PublishSubject.create<Message>()
    private val errorAdapter by lazy { ErrorModelJsonAdapter(Moshi.Builder().build()) }

    @JvmStatic
    fun onTokenExpired(handler: (Message) -> Unit): Disposable = tokenExpired.subscribe { handler(it) }

    @JvmStatic
    fun transform(error: Throwable): Throwable {
        if (error !is HttpException) return error
        // A missing response or body becomes an empty string. A parse failure yields a null model
        // instead of an exception.
        val body = error.response()?.errorBody()?.string().orEmpty()
        val model = runCatching { errorAdapter.fromJson(body) }.getOrNull()
        // With no parsed model, for example an HTML 500 page, the code becomes 500 and the desc
        // the HTTP message.
        val resolved = ResolvedErrorException(model?.code ?: error.code(), model?.desc ?: error.message())
        // This tests the HTTP status, not the resolved code.
        if (error.code() == 401) tokenExpired.onNext(Message(resolved.code, resolved.desc))
        return resolved
    }

    @JvmStatic
    fun <T> transformer(): SingleTransformer<T, T> =
        SingleTransformer { upstream -> upstream.onErrorResumeNext { error: Throwable -> Single.error(transform(error)) } }

    @JvmStatic
    fun <T> singleTransformer(): SingleTransformer<T, T> = transformer()
}
