package util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Whether the device has a connected network; a null context counts as no network.
 */
object NetworkUtils {
    @JvmStatic
    fun isAvailable(context: Context?) = isNetworkAvailable(context)

    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
