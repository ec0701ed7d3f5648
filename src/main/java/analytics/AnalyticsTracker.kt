package analytics

import android.content.Context
import com.richnovel.app.R
import org.greenrobot.eventbus.EventBus

/**
 * The text shown for a failed call: the server's own text (ResourceState.Error / Message carry code and
 * desc, see ApiErrorParser); a failure without one (code -1, no answer) reads as no network.
 */
object AnalyticsTracker {
    @JvmStatic
    fun errorMessage(context: Context, code: Int, message: String?): String =
        if (message.isNullOrBlank()) context.getString(R.string.no_network) else message

    /** The names the callers use for [errorMessage]. */
    @JvmStatic fun getErrorMessage(context: Context, code: Int, message: String?) = errorMessage(context, code, message)
    @JvmStatic fun formatError(context: Context, code: Int, message: String?) = errorMessage(context, code, message)
    @JvmStatic fun resolveMessage(context: Context, code: Int, message: String?) = errorMessage(context, code, message)

    /** The app's event bus (BindFinishEvent and the like go through it). */
    @JvmStatic fun eventBus(): EventBus = EventBus.getDefault()
}
