package androidx.constraintlayout.core.state

import com.elritix.data.network.model.MessageModel
import com.google.android.play.core.appupdate.d_2
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object b_2 {
    @JvmField
    val h = Function<MessageModel, app.model2.Message> { d_2.n0(it) }
}
