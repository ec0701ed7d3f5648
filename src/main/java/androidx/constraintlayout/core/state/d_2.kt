/*
 * Holds stateless RxJava Function objects that map network answers and one Room entity into
 * app.model2 types. It also holds a Sensors Data property hook and a builder of WorkManager output
 * Data. In this file the alias mappers stands for the appupdate d_2 object, not this one, so
 * mappers.book is that other object's method.
 */
package androidx.constraintlayout.core.state

import app.model2.ChapterSubscribeInfo
import app.model2.FinishedTasks
import app.model2.Message
import app.model2.Score
import app.model2.ScoreInfo
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.ScoreModel
import com.google.android.play.core.appupdate.d_2 as mappers
import app.model.BookEntity
import app.model2.AppVersionNew
import com.elritix.data.network.model.AppVersionNewModel
import app.model2.MotionMenu
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object d_2 {
    /** A reading-time report's answer as a finished task (no task id, no finished ids). */
    @JvmField
    val k = Function<ReadingReportModel, FinishedTasks> { FinishedTasks(0, 0, it.desc, true, emptyList()) }

    @JvmField
    val l = Function<MessageModel, Message> { mappers.n0(it) }

    /**
     * The Score's third argument is always 0 here. The three ratings of scoreInfo go into a
     * ScoreInfo in the same order.
     */
    @JvmField
    val n = Function<ScoreModel, Score> {
        Score(it.isScore, it.target, 0, it.scoreInfo.let { info -> ScoreInfo(info.translationQuality, info.storyDevelopment, info.storyTheme) })
    }

    @JvmField
    val o = Function<ChapterSubscribeInfoModel, ChapterSubscribeInfo> {
        // Arguments go by position, so this order has to follow the ChapterSubscribeInfo
        // constructor.
        ChapterSubscribeInfo(
            it.id, it.title, it.realPrice, it.content, it.readTips, it.type, it.isNewBook, it.originPrice,
            it.discountPrice, it.dedicatedPremium, it.discount, it.discountText
        )
    }

    @JvmField
    val m = Function<BookEntity, app.model2.Book> { mappers.book(it) }

    /** Sensors: the properties every event gets at the time it is tracked (the user's sign-in state). */
    @JvmField
    val v = com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties {
        // This runs each time an event is tracked, so is_login shows the session at that moment,
        // not at registration.
        org.json.JSONObject().put("is_login", session.UserSession.isLoggedIn())
    }

    @JvmField
    val s = Function<AppVersionNewModel, AppVersionNew> {
        AppVersionNew(it.content, it.downloadUrl, it.forcedUpdate, it.siteName, it.title, it.updateVersion, it.version, it.versionCode)
    }

    /**
     * An empty list maps to an empty list. Each menu keeps its deep link, icon, id, title,
     * position and show settings.
     */
    @JvmField
    val t = Function<List<MotionMenuModel>, List<MotionMenu>> { list ->
        list.map { MotionMenu(it.deepLink, it.icon, it.id, it.title, it.position, it.showType, it.showValue, it.showColor) }
    }

    @JvmField
    val p = Function<com.elritix.data.network.model.RecommendModel, app.model2.Recommend> { mappers.recommend(it) }

    /**
     * Maps each BookModel on its own, so the output keeps the input order.
     */
    @JvmField
    val r = Function<List<com.elritix.data.network.model.BookModel>, List<app.model2.Book>> { list -> list.map { mappers.book(it) } }

    /** The VIP daily reward as the output data of GetVipDailyRewardsWorker, under the answer's keys. */
    @JvmField
    val u = Function<com.elritix.data.network.model.VipDailyRewardsModel, androidx.work.Data> {
        // Whoever reads this Data must look values up under these exact keys: reward,
        // premium_name, has_received and desc.
        androidx.work.Data.Builder().putString("reward", it.reward).putString("premium_name", it.premiumName)
            .putBoolean("has_received", it.hasReceived).putString("desc", it.desc).build()
    }
}
