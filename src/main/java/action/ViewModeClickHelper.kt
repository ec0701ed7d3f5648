package action

import android.content.Context

/** Opens a section's "more" link through the app's link router, reported as coming from [page]. */
class ViewModeClickHelper {
    fun track(context: Context, action: String, page: String) = ActionPopupTracker().open(context, action, page)
}
