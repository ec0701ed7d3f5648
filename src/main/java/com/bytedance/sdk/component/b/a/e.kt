package com.bytedance.sdk.component.b.a

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleChapterModel
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

/**
 * The app's key-value cache (the obfuscated name the code reaches it by): plain values in the
 * default MMKV store, lists and book catalogs as JSON through [a]'s serializer.
 */
class e(@JvmField val a: CacheClient) {
    private val store get() = MMKV.defaultMMKV()
    private val words by lazy {
        a.serializer.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    }

    fun h(key: String, defaultValue: Long) = store.decodeLong(key, defaultValue)
    fun i(key: String, defaultValue: String): String = store.decodeString(key, defaultValue) ?: defaultValue
    fun j(key: String, defaultValue: Boolean) = store.decodeBool(key, defaultValue)
    fun l(key: String, value: Long) = store.encode(key, value)
    fun m(key: String, value: String) = store.encode(key, value)
    fun n(key: String, value: Boolean) = store.encode(key, value)

    /** The app language saved under "system:lang", which keys the per-language caches. */
    fun g() = i("system:lang", "")

    /** The section (reading channel) chosen, as the account screens save it under "section". */
    fun k() = store.decodeInt("section", 0)
    fun defaultSectionId() = k()

    /** The cached catalog of a book, or null. */
    fun e(bookId: Int): List<SimpleChapterModel>? = a.catalogCache(bookId).decodeString("catalog")
        ?.let { a.serializer.adapter(SimpleBookCatalogModel::class.java).fromJson(it)?.chapters }

    fun p(bookId: Int, catalog: SimpleBookCatalogModel) =
        a.catalogCache(bookId).encode("catalog", a.serializer.adapter(SimpleBookCatalogModel::class.java).toJson(catalog))

    /** Notes when the book's catalog was saved. */
    fun o(bookId: Int) = a.catalogCache(bookId).encode("time", System.currentTimeMillis())

    /** The time a word list was saved under [key] (0 if never) and the list. */
    fun f(key: String): Pair<Long, List<String>> =
        h("$key:time", 0L) to (words.fromJson(i(key, "[]")) ?: emptyList())

    fun q(key: String, list: List<String>) {
        m(key, words.toJson(list))
        l("$key:time", System.currentTimeMillis())
    }
}
