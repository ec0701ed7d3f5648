package com.applovin.exoplayer2

import app.model.ExtendBook
import app.model2.BookAndExtension
import app.model2.Message
import com.elritix.data.network.model.MessageModel
import com.google.android.play.core.appupdate.d_2
import app.model.PopupAct as PopupActEntity
import app.model2.PopupAct
import io.reactivex.Completable
import io.reactivex.CompletableSource
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object a0_2 {
    @JvmField
    val r = Function<List<ExtendBook>, List<BookAndExtension>> { rows -> rows.map { d_2.bookAndExtension(it) } }

    @JvmField
    val s = Function<MessageModel, Message> { d_2.n0(it) }

    @JvmField
    val t = Function<com.elritix.data.network.model.ChapterDetailModel, app.model2.ChapterDetail> { d_2.chapterDetail(it) }

    @JvmField
    val u = Function<MessageModel, Message> { d_2.n0(it) }

    @JvmField
    val p = Function<List<PopupActEntity>, List<PopupAct>> { list ->
        list.map {
            PopupAct(
                it.id.toInt(), it.title, it.desc, it.image, it.url, it.startTime, it.endTime, it.popPosition, it.icon,
                rect(it.cancelRectF), rect(it.confirmRectF), it.displayTime
            )
        }
    }

    private fun rect(joined: String) = joined.split("|").mapNotNull { it.toFloatOrNull() }.toFloatArray()

    /** A failed call as the app's error. */
    @JvmField
    val v = Function<Throwable, CompletableSource> { Completable.error(ExceptionTransform.transform(it)) }
}
