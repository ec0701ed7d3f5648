/*
 * Forwards a few app events to the Facebook, Firebase and AppsFlyer SDKs through lateinit fields
 * that must be assigned before any method runs, or the access throws
 * UninitializedPropertyAccessException. Popup and read events send identical keys to all three, as
 * a Bundle for Facebook and Firebase and as a Map for AppsFlyer.
 */
package group.deny.free.analytics

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.elritix.data.UserDataRepository
import group.deny.platform_api.AnalyticsTracker
import session.UserSession

/**
 * The object holds a Context in a static field, which the lint suppression silences.
 */
@SuppressLint("StaticFieldLeak")
object ThirdPartyTracker {
	lateinit var mFirebase: FirebaseAnalytics
	lateinit var mFbLogger: AppEventsLogger
	lateinit var mAnalytics: AnalyticsTracker
	lateinit var mContext: Context

	fun trackPopupShow(popupId: String, position: String) {
		val param = bundleOf("popup_id" to popupId, "popup_position" to position)
		mFbLogger.logEvent("popup_show", param)
		mFirebase.logEvent("popup_show", param)
		AppsFlyerLib.getInstance()
			.logEvent(mContext, "popup_show", mapOf("popup_id" to popupId, "popup_position" to position))
	}

	fun trackStartRead(bookId: String) {
		// The section is read and converted with toString twice, once for each payload.
		val param = bundleOf("book_id" to bookId, "section_id" to (UserSession.getUserDataRepository() as UserDataRepository).section.toString())
		val eventValues = mapOf("book_id" to bookId, "section_id" to (UserSession.getUserDataRepository() as UserDataRepository).section.toString())
		mFbLogger.logEvent("start_read", param)
		mFirebase.logEvent("start_read", param)
		AppsFlyerLib.getInstance()
			.logEvent(mContext, "start_read", eventValues)
	}

	fun logFbAddToWishlist(bookId: String) {
		val fbBundle = bundleOf(
			"fb_content_type" to "product",
			"fb_content_id" to bookId,
			"fb_currency" to "USD"
		)
		mFbLogger.logEvent("fb_mobile_add_to_wishlist", 1.0, fbBundle)
	}

	@JvmStatic
	fun trackPopupClick(popupId: String, position: String) {
		val param = bundleOf("popup_id" to popupId, "popup_position" to position)
		mFbLogger.logEvent("popup_click", param)
		mFirebase.logEvent("popup_click", param)
		AppsFlyerLib.getInstance()
			.logEvent(mContext, "popup_click", mapOf("popup_id" to popupId, "popup_position" to position))
	}

	/**
	 * A wishlist add reaches Facebook with a value of 1.0 in USD, then the AnalyticsTracker, then
	 * AppsFlyer with no event values.
	 */
	@JvmStatic
	fun trackAddToWishlist(bookId: String) {
		logFbAddToWishlist(bookId)
		mAnalytics.logAddToWishlist()

		AppsFlyerLib.getInstance().logEvent(mContext,
			"af_add_to_wishlist",
			null)
	}
}
