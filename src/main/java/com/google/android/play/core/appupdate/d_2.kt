package com.google.android.play.core.appupdate

import app.model2.Chapter
import app.model2.Image
import app.model2.Message
import app.model2.Pagination
import app.model2.SearchBook
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SimpleChapterModel

/**
 * The app's helpers under this name: the mappers from the network models to the app's models.
 */
object d_2 {
    @JvmStatic
    fun i0(chapter: SimpleChapterModel, bookId: Int) = Chapter(
        chapter.id, bookId, chapter.title, chapter.vip, chapter.code, chapter.sequence, chapter.wordCount,
        chapter.pubTime, chapter.price
    )

    @JvmStatic
    fun n0(message: MessageModel) = Message(message.code, message.desc, message.message)

    /** A page of the app's items: the page's counts and the items [items] makes of its data. */
    @JvmStatic
    fun <T, R> p0(page: PaginationModel<T>, items: () -> List<R>) = Pagination(items(), page.total, page.next, page.nextToken)

    @JvmStatic
    fun r0(book: SearchBookModel) = SearchBook(
        book.bookId, book.sectionId, book.name, book.authorName, book.label, book.intro, book.words, book.status,
        book.className, book.subclassName, book.cover?.let { Image(it.vert) }
    )
}
