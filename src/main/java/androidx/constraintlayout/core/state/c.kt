package androidx.constraintlayout.core.state

import app.model2.PageMessage
import com.elritix.data.network.model.AdRewardModel
import com.google.android.play.core.appupdate.d_2
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object c {
    /** The chapter of a chapter answer. */
    @JvmField
    val l = Function<com.elritix.data.network.model.ChapterDetailNewModel, com.elritix.data.network.model.ChapterDetailModel> { it.chapter!! }

    /** A finished ad's answer: its message, whether the reward shows, and the page. */
    @JvmField
    val i = Function<AdRewardModel, PageMessage> { PageMessage(it.code, it.desc, it.reward, it.msg, it.isUpdate, it.page) }

    @JvmField
    val n = Function<com.elritix.data.network.model.SubRecommendModel, app.model2.SubRecommend> { d_2.subRecommend(it) }
}
