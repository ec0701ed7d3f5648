/*
 * Initialises MMKV when built, then hands out one lazily built Moshi and a catalog or chapter
 * store per book id, named for example "book:7:catalog" for book 7.
 */
package com.elritix.data.cache

import android.content.Context
import com.squareup.moshi.Moshi
import com.tencent.mmkv.MMKV

class CacheClient(context: Context) {

    init {
        MMKV.initialize(context)
    }

    val serializer: Moshi by lazy { Moshi.Builder().build() }

    fun moshi(): Moshi = serializer

    fun catalogCache(bookId: Int): MMKV {
        return MMKV.mmkvWithID("book:${bookId}:catalog")
    }

    fun chapterCache(bookId: Int): MMKV {
        return MMKV.mmkvWithID("book:${bookId}:chapter")
    }
}
