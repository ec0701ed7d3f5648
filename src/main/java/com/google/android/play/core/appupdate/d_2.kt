package com.google.android.play.core.appupdate

import app.model2.Chapter
import app.model2.Message
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.SimpleChapterModel
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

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

    /** Whether the two times fall on the same day. */
    @JvmStatic
    fun J(first: Long, second: Long): Boolean = z(first) == z(second)

    /** Whether the time falls today. */
    @JvmStatic
    fun L(time: Long): Boolean = J(time, System.currentTimeMillis())

    /** Whether the time lies within the last [amount] [unit]s. */
    @JvmStatic
    fun o(time: Long, amount: Long, unit: TimeUnit): Boolean =
        System.currentTimeMillis() - time in 0 until unit.toMillis(amount)

    /** The start of the day of the time, in milliseconds. */
    @JvmStatic
    fun z(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** A countdown of [seconds] in the pattern's days, hours, minutes and seconds (%1$ to %4$). */
    @JvmStatic
    fun r(seconds: Long, pattern: String): String =
        String.format(Locale.US, pattern, seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
}
