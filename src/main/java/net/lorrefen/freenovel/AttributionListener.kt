/*
 * Receives AppsFlyer conversion and app-open attribution callbacks and passes decoded deferred
 * links, install sources and deep links to the FreeNovelApp instance.
 */
package net.lorrefen.freenovel

import android.net.Uri
import com.appsflyer.AppsFlyerConversionListener
import java.net.URLDecoder
import tracking.AdTracker

/**
 * AppsFlyer 归因监听器，用于接收推广归因数据和深度链接。
 *
 * 通过 AppsFlyer 归因转化回调获取安装来源信息，并处理深度链接跳转。
 *
 * @param app FreeNovelApp 实例引用，用于在归因回调中调用应用级方法
 */
class AttributionListener(val app: FreeNovelApp) : AppsFlyerConversionListener {

    /**
     * AppsFlyer 归因转化数据成功回调。
     *
     * 从归因数据中提取 media_source、af_ddl 等参数，处理深度链接，
     * 并在首次启动的非自然安装时上报来源。
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        if (conversionData != null) {
            // The flag is compared as the string "true", so a missing key becomes "" and counts as
            // not a first launch.
            val isFirstLaunch = conversionData["is_first_launch"]?.toString() ?: ""
            var mediaSource = ""
            val deferredLink = conversionData["af_ddl"]
            // af_ddl is URL-decoded and handled on every conversion callback, but its source is
            // saved as "tiktok" only on a first launch.
            if (deferredLink != null) {
                val decoded = URLDecoder.decode(deferredLink as String, "UTF-8")
                app.handleDeepLink(decoded, "", false)
                if (isFirstLaunch == "true") {
                    app.saveMediaSource("tiktok")
                }
            }
            // Only a first-launch, non-organic conversion is tracked and reported. The source is
            // media_source when that value is a String, otherwise "af"; for example, a missing
            // media_source sends event 12000 with "af".
            if (conversionData["af_status"] == "Non-organic" && isFirstLaunch == "true") {
                if (conversionData["af_status"] != null) {
                    mediaSource = if (conversionData["media_source"] != null && conversionData["media_source"] is String) {
                        conversionData["media_source"] as String
                    } else {
                        "af"
                    }
                }
                AdTracker.trackEvent(app.applicationContext, "12000", mediaSource)
                app.onNonOrganicInstall()
                val deepLinkValue = conversionData["deep_link_value"]
                if (deepLinkValue != null) {
                    app.saveMediaSource(mediaSource)
                    val uri = Uri.parse(URLDecoder.decode(deepLinkValue as String, "UTF-8")).buildUpon()
                        .appendQueryParameter("ddl_media_source", mediaSource).build()
                    app.openDeepLink(uri, mediaSource)
                }
            }
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
    }

    /**
     * App-open attribution only follows af_ddl; it saves no source and tracks nothing.
     */
    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        if (attributionData != null) {
            val deferredLink = attributionData["af_ddl"]
            if (deferredLink != null) {
                val decoded = URLDecoder.decode(deferredLink, "UTF-8")
                app.handleDeepLink(decoded, "", false)
            }
        }
    }

    override fun onAttributionFailure(errorMessage: String?) {
    }
}
