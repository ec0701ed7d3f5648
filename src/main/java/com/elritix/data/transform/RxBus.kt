package com.elritix.data.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide events by tag: [post] sends one, [observe] runs its block and passes on each one of its tag.
 */
object RxBus {
    private val events = PublishSubject.create<String>()

    @JvmStatic
    fun post(tag: String) = events.onNext(tag)

    @JvmStatic
    fun observe(tag: String, block: (String) -> Unit): Flowable<String> =
        events.filter { it == tag }.doOnNext { block(it) }.toFlowable(BackpressureStrategy.LATEST)
}
