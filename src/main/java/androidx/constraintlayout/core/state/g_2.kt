package androidx.constraintlayout.core.state

import app.model2.FeedItem
import com.elritix.data.network.model.UserFeedModel
import com.google.android.play.core.appupdate.d_2
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object g_2 {
    @JvmField
    val l = Function<List<UserFeedModel>, List<FeedItem>> { list -> list.map { d_2.feedItem(it) } }
}
