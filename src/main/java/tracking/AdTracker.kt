package tracking

import android.content.Context
import com.facebook.share.internal.m_2
import config.AppConfig

/**
 * The install's first channel ("FC"): the code of the first attribution that came (11000 Facebook
 * deferred link, 12000 AppsFlyer non-organic, 14000 install referrer) or the default, with its media
 * source; and the last advertising id reported to the server.
 */
object AdTracker {
    const val DEFAULT_CHANNEL = "10000"

    val channel: String
        get() = m_2.j.getString("first_channel", DEFAULT_CHANNEL) ?: DEFAULT_CHANNEL

    val MEDIA_SOURCE: String
        get() = m_2.j.getString("media_source", "") ?: ""

    var identity: String
        get() = m_2.j.getString("reported_ad_id", "") ?: ""
        set(value) = m_2.j.edit().putString("reported_ad_id", value).apply()

    fun isChannelInit(context: Context): Boolean = m_2.j.contains("first_channel")

    /** Only the first channel counts; a later attribution changes nothing. */
    fun trackEvent(context: Context, code: String, source: String) {
        if (!isChannelInit(context)) {
            m_2.j.edit().putString("first_channel", code).apply()
            AppConfig.appFc = code
            if (source.isNotEmpty()) {
                saveMediaSource(context, source)
            }
        }
    }

    fun saveMediaSource(context: Context, mediaSource: String) {
        m_2.j.edit().putString("media_source", mediaSource).apply()
        AppConfig.appMediaSource = mediaSource
    }
}
