/*
 * Logs wishlist-add and search events to Firebase under its standard event names, without
 * parameters.
 */
package group.deny.platform_api

import com.google.firebase.analytics.FirebaseAnalytics

/** The platform's own analytics (Google: Firebase). */
class AnalyticsTracker(private val firebase: FirebaseAnalytics) {
    fun logAddToWishlist() {
        firebase.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, null)
    }

    fun logSearch() {
        firebase.logEvent(FirebaseAnalytics.Event.SEARCH, null)
    }
}
