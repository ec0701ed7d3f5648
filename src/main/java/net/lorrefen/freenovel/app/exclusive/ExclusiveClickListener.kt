/*
 * Routes clicks from items on the exclusive page by an integer type code, checking the payload's
 * type before acting. Link payloads (raw strings, operations, topics, recommendation banners) are
 * opened through ActionPopupTracker, with the fragment's channel name as the source. Book clicks
 * open BookDetailActivity and then report the click to SensorsTracker. Category clicks open
 * GenreMoreActivity and log an event to two third-party trackers. Payloads of an unexpected type
 * are skipped, except for type 8, which casts any non-null value; every path calls requireContext,
 * so the fragment must still be attached.
 */
package net.lorrefen.freenovel.app.exclusive

import com.airbnb.epoxy.n0_2
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import java.util.Locale
import app.model2.ActOperation
import app.model2.Banner
import app.model2.StoreCategory
import app.model2.StoreRecommend
import app.model2.StoreRecommendBanner
import app.model2.Topic
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.genre.more.GenreMoreActivity
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import action.ActionPopupTracker
import session.UserSession

class ExclusiveClickListener(private val fragment: ExclusiveFragment) :
    EpoxyOnItemClickListener {
    override fun onClick(type: Int, data: Any?, tag: String?, sensorData: ItemSensorData?) {
        when (type) {
            // For type 0 the payload itself is the link string.
            0 -> {
                if (data is String) {
                    ActionPopupTracker().open(fragment.requireContext(), data, fragment.channelName)
                }
            }

            1 -> {
                if (data is Pair<*, *>) {
                    // The pair's first value is the book id; if it is not a String, this cast
                    // throws ClassCastException.
                    val mangaId: String = data.first as String
                    val bookIds = ArrayList<Any?>()
                    // Picks the position label from the pair's second value: a String is used as
                    // it is, a StoreRecommend gives its posId as text (posId 3 gives "3"), and
                    // anything else gives "0".
                    val justLook =
                        data.second.run {
                            if (this is String) {
                                this
                            } else if (this is StoreRecommend) {
                                bookIds.addAll(books)
                                bookIds.size
                                this@run.posId.toString()
                            } else "0"
                        }

                    mapOf(
                        "position" to justLook,
                        "book_id" to mangaId,
                    )
                    UserSession.notifyEvent()

                    // Navigation happens before tracking, so the detail page opens even if
                    // tracking fails afterwards.
                    BookDetailActivity.start(
                        fragment.requireContext(),
                        mangaId,
                        source = fragment.channelName
                    )
                    // Missing sensor data falls back to index 0 for both positions and to a null
                    // recommendId.
                    SensorsTracker.trackItemClick(
                        sensorData?.recommendIndex ?: 0,
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.recommendId,
                        fragment.channelName,
                        null,
                        mangaId
                    )
                }
            }

            2 -> {
                if (data is Banner) {
                    // Banner clicks are not handled on this page and are ignored
                    Locale.getDefault()
                    return
                }
            }

            // The operation's url is opened first; n0_2.u() runs only when open returns false.
            5 -> {
                if (data is ActOperation) {
                    val popupTracker = ActionPopupTracker()
                    val shouldShow = popupTracker.open(
                        fragment.requireContext(), data.url, fragment.channelName
                    )
                    if (!shouldShow) {
                        n0_2.u()
                    }
                }
            }

            // Type 6 accepts either a Topic (its link) or a StoreRecommendBanner (its appLink);
            // the two checks are independent.
            6 -> {
                if (data is Topic) {
                    ActionPopupTracker().open(
                        fragment.requireContext(), data.link, fragment.channelName
                    )
                    mapOf("position" to data.id, "url" to data.link)
                    UserSession.notifyEvent()
                }

                if (data is StoreRecommendBanner) {
                    ActionPopupTracker().open(
                        fragment.requireContext(), data.appLink, fragment.channelName
                    )

                    mapOf("position" to data.id, "url" to data.appLink)
                    UserSession.notifyEvent()
                }
            }

            // Type 7 accepts only StoreRecommendBanner and opens its appLink.
            7 -> {
                if (data is StoreRecommendBanner) {
                    ActionPopupTracker().open(
                        fragment.requireContext(), data.appLink, fragment.channelName
                    )

                    mapOf("position" to data.id, "url" to data.appLink)
                    UserSession.notifyEvent()
                }
            }

            8 -> {
                if (data != null) {
                    // This is an unchecked cast: any non-null payload that is not a StoreCategory
                    // throws ClassCastException here.
                    val category = data as StoreCategory
                    GenreMoreActivity.start(
                        fragment.requireContext(), category.type.toString(), category.name, category.id
                    )

                    // The same event name is sent to both trackers after navigation starts.
                    ThirdPartyTracker.mFbLogger.logEvent("home_genre_click", null)
                    ThirdPartyTracker.mFirebase.logEvent("home_genre_click", null)
                }
            }
        }
    }
}
