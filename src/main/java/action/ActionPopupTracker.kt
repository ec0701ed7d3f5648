package action

import android.app.Activity
import android.content.Context
import navigation.Navigator
import session.UserSession

/**
 * The in-app router for the links of pop-ups, banners, operations and deep links. A link opens for a
 * signed-in user (a guest too); without a session it returns false and the caller starts the
 * sign-in. It also returns false for an empty link or one that no screen takes.
 */
class ActionPopupTracker {
    fun open(context: Context, deepLink: String?, from: String = "other", position: String? = null): Boolean {
        if (!UserSession.isLoggedIn() || deepLink.isNullOrBlank()) return false
        return Navigator().navigate(context, deepLink, from, position)
    }

    fun handle(context: Context, deepLink: String?, from: String = "other") = open(context, deepLink, from)
    fun handleLink(context: Context, deepLink: String?, from: String = "other") = open(context, deepLink, from)
    fun launch(context: Context, deepLink: String?, from: String = "other") = open(context, deepLink, from)
    fun navigate(context: Context, deepLink: String?, from: String = "other") = open(context, deepLink, from)
    fun openUrl(context: Context, deepLink: String?, from: String = "other") = open(context, deepLink, from)
    fun show(context: Context, deepLink: String?, from: String = "other") = open(context, deepLink, from)
    fun trackDeepLink(activity: Activity, deepLink: String, from: String, position: String?) = open(activity, deepLink, from, position)

    companion object {
        /** Java callers name the defaults form: a null position (mask bit 8) is left out. */
        @JvmStatic
        fun `trackDeepLink$default`(tracker: ActionPopupTracker, activity: Activity, deepLink: String, from: String, position: String?, mask: Int) =
            tracker.trackDeepLink(activity, deepLink, from, if (mask and 8 != 0) null else position)
    }
}
