package config

import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * The values each API request carries (RequestHeaderInterceptor adds them as headers) and the API's
 * base URL. Language and time zone follow the device's current settings; the install's own values
 * (device id, channel, media source) can be set by the start once it knows them.
 */
object AppConfig {
    /** The setting that names the API's base URL; the local API server sets it when it starts. */
    const val BASE_URL_PROPERTY = "freenovel.api.base_url"

    /** The API's base URL (host root, ending in "/"): the setting, else the local server's address. */
    val BASE_URL: String
        get() = System.getProperty(BASE_URL_PROPERTY) ?: "http://127.0.0.1:8080/"

    val LANG: String
        get() = Locale.getDefault().language

    val TIMEZONE: String
        get() = TimeZone.getDefault().id

    var UA: String = System.getProperty("http.agent") ?: ""

    var APP_VERSION = "1.0"

    var DEVICE_ID = UUID.randomUUID().toString()

    var appFc = ""

    var appMediaSource = ""

    var OPERATOR_INFO = ""

    var BUILD_CHANNEL = ""
}
