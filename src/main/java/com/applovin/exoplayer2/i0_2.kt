package com.applovin.exoplayer2

import app.model2.Message
import com.elritix.data.network.model.MessageModel
import com.google.android.play.core.appupdate.d_2
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object i0_2 {
    @JvmField
    val o = Function<MessageModel, Message> { d_2.n0(it) }

    @JvmField
    val p = Function<MessageModel, Message> { d_2.n0(it) }

    @JvmField
    val q = Function<MessageModel, Message> { d_2.n0(it) }

    /** The chapter of a chapter answer. */
    @JvmField
    val r = Function<com.elritix.data.network.model.ChapterDetailNewModel, com.elritix.data.network.model.ChapterDetailModel> { it.chapter!! }

    @JvmField
    val s = Function<MessageModel, Message> { d_2.n0(it) }
}
