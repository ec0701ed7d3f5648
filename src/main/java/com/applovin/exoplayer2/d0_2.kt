package com.applovin.exoplayer2

import com.elritix.data.network.model.MessageModel
import com.google.android.play.core.appupdate.d_2
import app.model2.TortBookInfo
import com.elritix.data.network.model.TortBookInfoModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object d0_2 {
    @JvmField
    val k = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    @JvmField
    val l = Function<List<TortBookInfoModel>, List<TortBookInfo>> { list -> list.map { TortBookInfo(it.title, it.intro, it.type, it.url) } }
}
