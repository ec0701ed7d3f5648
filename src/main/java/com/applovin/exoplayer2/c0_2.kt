/*
 * Holds Rx Function values that map network messages, library rows, user rows, chapter id arrays
 * and update-list answers to app.model2 types. j, m and o each pass a MessageModel to d_2.n0,
 * while l and r pass Room rows to h1_2.
 */
package com.applovin.exoplayer2

import com.elritix.data.network.model.MessageModel
import com.google.android.play.core.appupdate.d_2
import app.model.BookLibrary
import com.google.android.play.core.assetpacks.h1_2
import app.model2.ChapterBatch
import app.model.UserEntity
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object c0_2 {
    @JvmField
    val j = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    @JvmField
    val l = Function<BookLibrary, app.model2.BookExtension> { h1_2.e(it) }

    @JvmField
    val m = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    /** The subscription state of a book bought chapter by chapter. */
    @JvmField
    val n = Function<IntArray, ChapterBatch> { ChapterBatch(it, 0, 0, "", false) }

    @JvmField
    val o = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    @JvmField
    val r = Function<UserEntity, app.model2.User> { h1_2.f(it) }

    @JvmField
    val p = Function<com.elritix.data.network.model.EndPageBookModel, app.model2.EndPageBook> { d_2.endPageBook(it) }

    /**
     * q keeps the list's title and maps its books one by one through d_2.book, in the same order.
     */
    @JvmField
    val q = Function<com.elritix.data.network.model.UpdateBookListModel, app.model2.UpdateBookList> { app.model2.UpdateBookList(it.title, it.list.map { book -> d_2.book(book) }) }
}
