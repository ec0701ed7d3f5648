package com.applovin.exoplayer2

import com.elritix.data.network.model.AuthModel
import app.model2.ChapterBatch
import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserWzInfoModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object b0_2 {
    /** Whether a sign-in answer holds a token. */
    @JvmField
    val i = Function<AuthModel, Boolean> { it.token.isNotEmpty() }

    /** The subscription state of a book bought whole. */
    @JvmField
    val k = Function<Boolean, ChapterBatch> { ChapterBatch(IntArray(0), 0, 0, "", it) }

    @JvmField
    val l = Function<com.elritix.data.network.model.ChapterDetailModel, app.model2.ChapterDetail> { d_2.chapterDetail(it) }

    @JvmField
    val o = Function<UserWzInfoModel, app.model2.UserWelfareInfo> { d_2.x0(it) }

    @JvmField
    val p = Function<UserVipOwnerModel, app.model2.UserVipOwner> { d_2.w0(it) }

    @JvmField
    val m = Function<com.elritix.data.network.model.RecommendModel, app.model2.Recommend> { d_2.recommend(it) }

    @JvmField
    val n = Function<com.elritix.data.network.model.DiscoverChannelListModel, app.model2.DiscoverChannelList> { d_2.l0(it) }
}
