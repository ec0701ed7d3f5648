package androidx.constraintlayout.core.state

import app.model.ExtendBook
import app.model2.BookAndExtension
import com.google.android.play.core.appupdate.d_2
import com.google.android.play.core.assetpacks.h1_2
import app.model2.UserActionPopActionDetail
import app.model2.MessageHolder
import com.elritix.data.network.model.AdRewardReceiveModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object f_2 {
    @JvmField
    val n = Function<List<ExtendBook>, List<BookAndExtension>> { rows -> rows.map { d_2.bookAndExtension(it) } }

    /** The reward answer's message. */
    @JvmField
    val l = Function<AdRewardReceiveModel, MessageHolder> { MessageHolder(it.rewardValue, it.message, it.times) }

    @JvmField
    val s = Function<Map<String, UserActionPopActionDetailModel>, Map<String, UserActionPopActionDetail>> { map ->
        map.mapValues {
            it.value.run {
                UserActionPopActionDetail(
                    id, title, desc, action, actionName, startTime, endTime, updateTime, image, popupWeight, isLoop,
                    loopTime, showType, cancelRectF, confirmRectF, books.map { d_2.book(h1_2.g(it)) }, popPosition,
                    eventId, groupId
                )
            }
        }
    }

    @JvmField
    val q = Function<com.elritix.data.network.model.RecommendModel, app.model2.Recommend> { d_2.recommend(it) }
}
