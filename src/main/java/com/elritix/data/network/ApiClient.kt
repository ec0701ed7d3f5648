/*
 * Builds one Retrofit instance for a base URL. It is backed by an OkHttp client with a header
 * interceptor, a logging interceptor and a pluggable DNS resolver. Every member is lazy, so the
 * first access to retrofit builds httpClient and serializer in turn.
 */
package com.elritix.data.network

import com.squareup.moshi.Moshi
import io.reactivex.schedulers.Schedulers
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClient(val baseUrl: String, dns: Dns = Dns.SYSTEM) {
    private val serializer: Moshi by lazy { Moshi.Builder().build() }

    val headerInterceptor: RequestHeaderInterceptor by lazy { RequestHeaderInterceptor() }

    private val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request after headerInterceptor has changed it.
        builder.addInterceptor(headerInterceptor)
        val loggingInterceptor = HttpLoggingInterceptor {
            // Splits the message into 1984-character chunks; the chunks are not written anywhere.
            var string = it
            while (string.length > 1984) {
                val chunk = string.substring(0, 1984)
                string = string.substring(1984)
            }
        }
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        builder.addInterceptor(loggingInterceptor)
        builder.dns(dns)
        builder.build()
    }

    val retrofit: Retrofit by lazy {
        retrofit2.Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(serializer))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(httpClient)
                .build()
    }
}
