package com.elritix.data.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * Keyed streams over values read from the caches: each one reads its value on subscription and
 * again whenever its key is invalidated.
 */
object CacheTransform {
    @JvmField
    val subject: PublishSubject<String> = PublishSubject.create()

    @JvmField
    val EMPTY = Any()

    @JvmField
    val EMPTY_VALUE = EMPTY

    class Holder<T>(val value: T?)

    @JvmStatic
    fun invalidate(key: String) = subject.onNext(key)

    @JvmStatic
    fun evict(key: String) = invalidate(key)

    private fun <T> holders(key: String, read: () -> T?): Flowable<Holder<T>> =
        subject.filter { it == key }.map { EMPTY }.startWith(EMPTY)
            .toFlowable(BackpressureStrategy.LATEST)
            .map { Holder(read()) }

    /** The value now and after each invalidation of [key]. */
    @JvmStatic
    fun <T> observe(key: String, read: () -> T): Flowable<T> = holders(key, read).map { it.value!! }

    /** Like [observe], skipping the reads that find nothing. */
    @JvmStatic
    fun <T> cached(key: String, read: () -> T?): Flowable<T> =
        holders(key, read).filter { it.value != null }.map { it.value!! }

    @JvmStatic
    fun <T> cachedFlowable(key: String, read: () -> T?): Flowable<T> = cached(key, read)
}
