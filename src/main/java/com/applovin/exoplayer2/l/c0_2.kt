package com.applovin.exoplayer2.l

import app.model.BookLibrary
import com.google.android.play.core.appupdate.g_2

/**
 * The transaction that puts the first bookshelf's books on [userId]'s shelf (the app's R8 name for
 * it): each book without a library row gets one marked favorite now, and the shelf change is kept
 * to push later, as adding a book to the library does.
 */
class c0_2(private val bookIds: List<Int>, private val holder: g_2, private val userId: Int) : Runnable {
    override fun run() {
        val libraryDao = holder.e.database.libraryDao()
        bookIds.forEach { bookId ->
            if (libraryDao.getLibrary(userId, bookId) == null) {
                libraryDao.insertLibrary(
                    BookLibrary(bookId = bookId, favorite = true, favTime = System.currentTimeMillis() / 1000, uid = userId)
                )
                holder.b(userId, bookId, 0)
            }
        }
    }
}
