/*
 * Sends asynchronous GET requests through one shared OkHttpClient, adding accept, agent, app,
 * device, language, timezone and operator headers taken from d_2. The response or error goes to
 * the caller's Callback.
 */
package com.elritix.compontent.jsbridge.offline.net

import com.google.android.play.core.appupdate.d_2
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient {

    /**
     * okhttp client
     */
    private val okClient by lazy {
        // Built on the first get and reused for all later requests.
        OkHttpClient.Builder().build()
    }

    fun get(url: String, callback: Callback) {
        val request: Request = Request.Builder()
            .url(url)
            .header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            .header("User-Agent", d_2.UA)
            .header("X-App-Version", d_2.APP_VERSION)
            .header("X-App-Fc", d_2.l)
            .header("Device-Uuid", d_2.DEVICE_ID)
            .header("Accept-Language", d_2.LANG)
            .header(
                "X-TIMEZONE",
                d_2.TIMEZONE
            )
            .header("X-OPERATOR", d_2.OPERATOR_INFO)
            .build()
        // enqueue returns at once, and the callback runs later on an OkHttp thread.
        okClient.newCall(request).enqueue(callback)
    }
}
