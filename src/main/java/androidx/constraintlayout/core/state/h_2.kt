package androidx.constraintlayout.core.state

import app.model2.ChapterBatch
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.google.android.play.core.appupdate.d_2
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object h_2 {
    /** The ids of the books of a batch. */
    @JvmField
    val p = Function<List<BookModel>, List<Int>> { books -> books.map { it.id } }

    @JvmField
    val q = Function<BookSubscriptionModel, ChapterBatch> { d_2.h0(it) }

    @JvmField
    val r = Function<com.elritix.data.network.model.ChapterDetailModel, app.model2.ChapterDetail> { d_2.chapterDetail(it) }
}
