/*
 * Routes clicks from home list items by a numeric type code, which decides how data is read. Type
 * 1 opens book detail and reports an item click. Type 8 opens the genre list and logs
 * home_genre_click to both ThirdPartyTracker loggers. Types 0, 5, 6 and 7 pass a link to
 * ActionPopupTracker.open. A type whose data has another class, or an unknown type, does nothing,
 * except for the unchecked casts noted below.
 */
package net.lorrefen.freenovel.app.home

import action.ActionPopupTracker
import com.airbnb.epoxy.n0_2
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import java.util.ArrayList
import java.util.Locale
import app.model2.ActOperation
import app.model2.Banner
import app.model2.StoreCategory
import app.model2.StoreRecommend
import app.model2.StoreRecommendBanner
import app.model2.Topic
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.genre.more.GenreMoreActivity
import net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener
import session.UserSession

class HomeItemClickListener(private val homeFragment: HomeFragmentNew) : EpoxyOnItemClickListener {
    override fun onClick(
        type: Int,
        data: Any?,
        sourcePage: String?,
        sensorData: ItemSensorData?
    ) {
        when (type) {
            2 -> {
                if (data is Banner) {
                    Locale.getDefault()
                    // banner clicks have no handling here and fail
                    throw NullPointerException()
                }
            }

            1 -> {
                if (data is Pair<*, *>) {
                    // Destructures the Pair; the first element must be a String, since the cast on
                    // the next line throws ClassCastException otherwise.
                    val (bookId, position) = data
                    bookId as String
                    val bookList = ArrayList<Any?>()
                    // A String position is used as is, and a StoreRecommend gives its posId, so
                    // posId 3 becomes "3". Anything else, including null, gives "0".
                    val positionStr =
                        when (position) {
                            is String -> {
                                position
                            }

                            is StoreRecommend -> {
                                val bookCountInfo = position.posId
                                bookList.addAll(position.books)
                                bookList.size
                                bookCountInfo.toString()
                            }

                            else -> {
                                "0"
                            }
                        }
                    // click parameters; the report itself does nothing in this build
                    mapOf("position" to positionStr, "book_id" to bookId)
                    UserSession.analytics()
                    BookDetailActivity.start(homeFragment.requireContext(), bookId,  source = "home")
                    // Missing sensor data falls back to index 0 for both positions and a null
                    // recommendId; the book id comes from the Pair, not from sensorData.
                    SensorsTracker.trackItemClick(
                        indexInGroup = sensorData?.indexInGroup ?: 0,
                        indexInPage = sensorData?.indexInPage ?: 0,
                        recommendId = sensorData?.recommendId,
                        page = "home",
                        rankingType = null,
                        bookId = bookId
                    )
                }
            }

            8 -> {
                if (data != null) {
                    // Any non-null data is cast here, so a class other than StoreCategory throws
                    // ClassCastException.
                    data as StoreCategory
                    GenreMoreActivity.start(
                        homeFragment.requireContext(),
                        data.type.toString(),
                        data.name,
                        data.id
                    )
                    ThirdPartyTracker.mFbLogger.logEvent("home_genre_click", null)
                    ThirdPartyTracker.mFirebase.logEvent("home_genre_click", null)
                }
            }

            0 -> {
                if (data is String) {
                    // The string itself is the link handed to open.
                    ActionPopupTracker().open(homeFragment.requireContext(), data, "home")
                }
            }

            5 -> {
                if (data is ActOperation) {
                    val tracker = ActionPopupTracker()
                    val context = homeFragment.requireContext()
                    val link = data.url
                    // open returns a Boolean; takeUnless keeps only false, so n0_2.u() runs only
                    // when open returns false.
                    tracker.open(context, link, "home").takeUnless { it }?.run {
                        n0_2.u()
                    }
                }
            }

            7 -> {
                if (data is StoreRecommendBanner) {
                    ActionPopupTracker().open(homeFragment.requireContext(), data.appLink, "home")
                    mapOf("position" to data.id, "url" to data.appLink)
                    UserSession.analytics()
                }

            }

            6 -> {
                if (data is Topic) {
                    ActionPopupTracker().open(
                        homeFragment.requireContext(),
                        data.link,
                        "home"
                    )
                    mapOf("position" to data.id, "url" to data.link)
                    UserSession.analytics()
                }

                // A recommend banner under type 6 uses the open overload without the "home"
                // source, unlike type 7.
                if (data is StoreRecommendBanner) {
                    ActionPopupTracker().open(homeFragment.requireContext(), data.appLink)
                    mapOf("position" to data.id, "url" to data.appLink)
                    UserSession.analytics()
                }
            }

        }
    }
}
