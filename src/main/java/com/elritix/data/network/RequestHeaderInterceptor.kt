/*
 * An OkHttp interceptor that rewrites each outgoing request by appending a lang query parameter
 * and setting a fixed group of app, device and locale headers, including Authorization from the
 * mutable authToken. It then times the call and uses the response's Date header to record how far
 * the device clock is from the server clock.
 */
package com.elritix.data.network

import config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class RequestHeaderInterceptor : Interceptor {
    var authToken: String = ""

    /**
     * Seconds of device time minus server time, so a positive value means the device is ahead. It
     * keeps its last value when the Date header is missing or fails to parse.
     */
    var serverTimeOffset: Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val urlBuilder = originalRequest.url.newBuilder().apply {
            addQueryParameter("lang", AppConfig.LANG)
        }
        val newUrl = urlBuilder.build()
        val builder = originalRequest.newBuilder().apply {
            header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            header("User-Agent", AppConfig.UA)
            header("X-App-Version", AppConfig.APP_VERSION)
            header("X-App-Fc", AppConfig.appFc)
            header("X-App-MediaSource", AppConfig.appMediaSource)
            header("Authorization", authToken)
            header("Device-Uuid", AppConfig.DEVICE_ID)
            header("Accept-Language", AppConfig.LANG)
            header("X-TIMEZONE", AppConfig.TIMEZONE)
            header("X-OPERATOR", AppConfig.OPERATOR_INFO)
            header("X-App-BuildChannel", AppConfig.BUILD_CHANNEL)
            url(newUrl)
        }
        val request = builder.build()

        val t1 = System.nanoTime()
        val response = chain.proceed(request)
        val t2 = System.nanoTime()

        val requestSent = TimeUnit.NANOSECONDS.toMillis(t2 - t1)
        // Offset in seconds between the device clock and the server clock, using half the round trip as latency
        response.header("Date")?.let {
            try {
                val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                val serverDate = sdf.parse(it)
                // Half the round trip is added as latency, so 400 ms gives server Date plus 200
                // ms. With a device clock 5.2 s past that, the offset is 5, since integer division
                // drops the fraction.
                val serverTime = serverDate.time + (requestSent / 2)
                val deviceTime = System.currentTimeMillis()
                serverTimeOffset = (deviceTime - serverTime) / 1000
            } catch (_: Exception) {}
        }

        return response
    }
}
