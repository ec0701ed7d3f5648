package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens what a link names. A web address opens in the in-app web page (app link `act?url=`); an app link
 * (richnovel://navigator/<page>...) goes to the screen whose intent filter takes its path, with the
 * page it was opened from as `source_page` (and `source_position` when given).
 * Returns false when no screen takes the link.
 */
class Navigator {
    fun navigate(context: Context, url: String, sourcePage: String = "other", sourcePosition: String? = null): Boolean {
        var uri = Uri.parse(url.trim())
        if (uri.scheme == "http" || uri.scheme == "https") {
            uri = Uri.parse("richnovel://navigator/act").buildUpon().appendQueryParameter("url", url.trim()).build()
        }
        if (uri.scheme.isNullOrEmpty()) return false
        val builder = uri.buildUpon()
        if (uri.isHierarchical && uri.getQueryParameter("source_page") == null) builder.appendQueryParameter("source_page", sourcePage)
        if (uri.isHierarchical && sourcePosition != null) builder.appendQueryParameter("source_position", sourcePosition)
        val intent = Intent(ACTION_NAVIGATION, builder.build()).addCategory(Intent.CATEGORY_DEFAULT)
        intent.`package` = context.packageName
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }

    companion object {
        const val ACTION_NAVIGATION = "elritix.intent.action.NAVIGATION"
    }
}
