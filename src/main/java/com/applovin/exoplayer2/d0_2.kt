/*
 * Holds Rx Function values that turn network answers into app.model2 types. Messages go through
 * d_2.n0 and users through h1_2. Infringement entries and badges are built by copying fields, and
 * store recommendations go through d_2.
 */
package com.applovin.exoplayer2

import com.elritix.data.network.model.MessageModel
import com.google.android.play.core.appupdate.d_2
import app.model2.TortBookInfo
import com.elritix.data.network.model.TortBookInfoModel
import app.model2.BadgeItem
import app.model2.UserBadge
import com.elritix.data.network.model.BadgeItemModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserModel
import com.google.android.play.core.assetpacks.h1_2
import com.elritix.data.network.model.AuthModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object d0_2 {
    @JvmField
    val k = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    /**
     * Each entry keeps its title, intro, type and url, in list order.
     */
    @JvmField
    val l = Function<List<TortBookInfoModel>, List<TortBookInfo>> { list -> list.map { TortBookInfo(it.title, it.intro, it.type, it.url) } }

    /** The user of a user.info answer. */
    @JvmField
    val o = Function<UserModel, app.model2.User> { h1_2.f(h1_2.i(AuthModel(it), 0)) }

    /**
     * Each of the seven badge slots is converted on its own, so an absent slot stays null in
     * UserBadge instead of failing the whole mapping.
     */
    @JvmField
    val p = Function<UserBadgeModel, UserBadge> {
        UserBadge(badge(it.pay), badge(it.feedback), badge(it.taskDaily), badge(it.message), badge(it.eventCenter), badge(it.prizeCenter), badge(it.tapjoyPoints))
    }

    private fun badge(item: BadgeItemModel?) = item?.let { BadgeItem(it.show, it.message, it.multiparty, it.unreadNum) }

    @JvmField
    val n = Function<List<com.elritix.data.network.model.StoreRecommendModel>, List<app.model2.StoreRecommend>> { list -> list.map { d_2.storeRecommend(it) } }
}
