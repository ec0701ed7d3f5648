package androidx.constraintlayout.core.state

import app.model.ExtendBook
import app.model2.BookAndExtension
import com.google.android.play.core.appupdate.d_2
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object f_2 {
    @JvmField
    val n = Function<List<ExtendBook>, List<BookAndExtension>> { rows -> rows.map { d_2.bookAndExtension(it) } }
}
