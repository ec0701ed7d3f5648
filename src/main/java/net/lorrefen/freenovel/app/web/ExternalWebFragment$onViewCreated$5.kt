package net.lorrefen.freenovel.app.web

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import action.ActionPopupTracker
import web.bridge.InteractorProxy

/**
 * The web page's WebViewClient (InteractorProxy reads it under this name and its fragment as
 * `this$0`): pages of the web load in place, the bridge answering the app's own alone; an app link goes
 * to the in-app router.
 */
class `ExternalWebFragment$onViewCreated$5`(@JvmField val `this$0`: ExternalWebFragment) : InteractorProxy.ProxyWebViewClient() {
    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        `this$0`.answerPage(url)
        `this$0`.binding.webProgress.visibility = View.VISIBLE
    }

    @Deprecated("the String form is what older WebViews call")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) return false.also { `this$0`.answerPage(url) }
        ActionPopupTracker().open(view.context, url, "h5")
        return true
    }
}
