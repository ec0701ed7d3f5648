package androidx.constraintlayout.core.state

import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object c {
    /** The chapter of a chapter answer. */
    @JvmField
    val l = Function<com.elritix.data.network.model.ChapterDetailNewModel, com.elritix.data.network.model.ChapterDetailModel> { it.chapter!! }
}
