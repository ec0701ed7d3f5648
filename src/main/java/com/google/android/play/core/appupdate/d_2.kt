package com.google.android.play.core.appupdate

import app.model2.Chapter
import app.model2.Message
import com.elritix.data.network.model.MessageModel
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
}
