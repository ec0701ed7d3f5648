/*
 * Shows a web page in a WebView with JavaScript and DOM storage enabled, a progress bar, a title
 * bar and a menu, and exposes a JsBridge to the page under the name "JsBridge". Whenever a page
 * starts, or an http(s) link is followed, answerPage sets the bridge's callback: a new
 * BridgeHandler for hosts ending in an entry of d_2.r, null otherwise. BridgeHandler turns page
 * calls into app actions: ads go through a child AdDelegateFragment, the menu and title go through
 * the activity-scoped MenuViewModel, and other calls open dialogs, toasts or event logs. Results
 * for ads and purchases go back to the page through InteractorProxy.dispatchCallback.
 */
package net.lorrefen.freenovel.app.web

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import action.ActionPopupTracker
import app.binding.WebPageBinding
import com.airbnb.epoxy.n0_2
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import config.AppConfig
import group.deny.free.analytics.ThirdPartyTracker
import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.app.share.ShareDialogFragment
import org.json.JSONObject
import session.UserSession
import web.bridge.InteractorProxy
import web.bridge.JsBridge
import web.bridge.JsBridgeHandler
import java.io.File

/**
 * The in-app web page: a WebView with the page's JS bridge (web.bridge.JsBridge, answered by
 * [BridgeHandler] on the app's own hosts alone, see [answerPage]), its menu (back, refresh, forward,
 * report and the page's own items) and a progress bar. Args: the url, whether the title bar shows, and
 * the page's pop-up position.
 */
class ExternalWebFragment : Fragment() {
    lateinit var binding: WebPageBinding
    lateinit var appName: String
    lateinit var interactorProxy: InteractorProxy
    lateinit var bridge: JsBridge

    val url by lazy { arguments?.getString(ARG_URL).orEmpty() }
    val popUpPosition by lazy { arguments?.getString(ARG_POP_POSITION).orEmpty() }
    val menuViewModel: MenuViewModel by activityViewModels()

    /** Shows the ads the page asks for (h5_rewarded*, h5_interstitial*). */
    val adDelegate: AdDelegateFragment
        get() = childFragmentManager.findFragmentByTag("AdDelegateFragment") as AdDelegateFragment? ?: AdDelegateFragment().also {
            // commitNow attaches the delegate before the caller uses it; later calls then find it
            // by tag, so one instance serves each child manager.
            childFragmentManager.beginTransaction().add(it, "AdDelegateFragment").commitNow()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebPageBinding.bind(inflater.inflate(R.layout.external_web_frag, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appName = getString(R.string.app_name)
        // The default is true, so only an explicit false argument hides the title bar.
        binding.toolbar.visibility = if (arguments?.getBoolean(ARG_SHOW_TITLE, true) != false) View.VISIBLE else View.GONE
        // Back steps through the web history first and finishes the activity only when there is
        // none.
        binding.toolbar.setNavigationOnClickListener { if (binding.webView.canGoBack()) binding.webView.goBack() else activity?.finish() }
        binding.webRefreshLayout.setOnRefreshListener(ExternalWebRefreshListener(this))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        interactorProxy = InteractorProxy(binding.webView)
        bridge = JsBridge(requireContext())
        // Must come after the bridge is created, because answerPage writes the lateinit bridge; it
        // also sets the callback for the first page before loading starts.
        answerPage(url)
        // Added before loadUrl so the first loaded page already sees the object.
        binding.webView.addJavascriptInterface(bridge, "JsBridge")
        binding.webView.webChromeClient = ProgressClient()
        binding.webView.webViewClient = `ExternalWebFragment$onViewCreated$5`(this)
        binding.webView.loadUrl(url)
    }

    /** The bridge answers a page on one of the app's hosts (d_2.r) alone: another site's page gets no handler. */
    fun answerPage(pageUrl: String?) {
        // A null or empty url parses to no host, which gives a null callback; otherwise any host
        // ending with one of the entries gets a handler.
        val host = android.net.Uri.parse(pageUrl.orEmpty()).host
        bridge.callback = if (host != null && d_2.r.any { host.endsWith(it) }) BridgeHandler() else null
    }

    /** The menu's actions: back, refresh, forward, report (with a picture of the page). */
    fun onMenuAction(action: Action) {
        when (action) {
            Action.BACK -> if (binding.webView.canGoBack()) binding.webView.goBack() else activity?.finish()
            Action.REFRESH -> binding.webView.reload()
            // Does nothing when there is no forward history.
            Action.FORWARD -> if (binding.webView.canGoForward()) binding.webView.goForward()
            // The screenshot is taken when the action runs, before the dialog covers the page, and
            // only its file path goes into the arguments.
            Action.REPORT -> WebReportDialog().apply {
                arguments = bundleOf("web_url" to this@ExternalWebFragment.binding.webView.url.orEmpty(), "photo_file" to screenshot())
            }.show(childFragmentManager, "WebReportDialog")
        }
    }

    private fun screenshot(): String {
        val view = binding.webView
        // Bitmap.createBitmap throws for a zero width or height, so a view that has not been laid
        // out yet yields an empty path.
        if (view.width <= 0 || view.height <= 0) return ""
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A fixed name in the cache directory, so each report overwrites the previous picture.
        val file = File(requireContext().cacheDir, "web_report.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    inner class ProgressClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.webProgress.progress = newProgress
            binding.webProgress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            binding.toolbar.title = title
            // Also published to the view model, so the menu shows the same title as the toolbar.
            menuViewModel.title.value = title.orEmpty()
        }
    }

    /** What the page's bridge calls do here; the bridge posts each call to the main thread. */
    inner class BridgeHandler : JsBridgeHandler() {
        override fun canShowAd(placement: String) = adDelegate.isAdReady(placement)

        override fun close() {
            activity?.finish()
        }

        override fun dispatchMetas(meta: Bundle) {
            meta.getString("title")?.let { menuViewModel.title.value = it }
        }

        override fun isUriValid(uri: String?) = !uri.isNullOrBlank() && android.net.Uri.parse(uri).scheme != null

        /** Purchases go through the store's billing, which this build has not: nothing is bought. */
        override fun launchPurchase(productIds: JSONObject, consumed: Boolean, activityTheme: String) {
            // The page is answered at once with success false.
            interactorProxy.dispatchCallback("launchPurchase", JSONObject().put("success", false))
        }

        override fun logEvent(event: String, bundle: Bundle) {
            // The same event goes to both trackers.
            ThirdPartyTracker.mFirebase.logEvent(event, bundle)
            ThirdPartyTracker.mFbLogger.logEvent(event, bundle)
        }

        override fun login() {
            n0_2.u()
        }

        override fun openUri(uri: String?) {
            // Falls back to n0_2.u() when ActionPopupTracker.open returns false.
            if (!ActionPopupTracker().open(requireContext(), uri, "h5")) n0_2.u()
        }

        override fun setupMenus(menus: List<Bundle>) {
            menuViewModel.menuItems.value = menus
        }

        override fun showAd(placement: String, channel: String?) {
            // The page hears success true from the delegate's completion callback, or success
            // false at once when showAd returns false.
            val shown = adDelegate.showAd(placement, null) {
                interactorProxy.dispatchCallback("showAd", JSONObject().put("placement", placement).put("success", true))
            }
            if (!shown) interactorProxy.dispatchCallback("showAd", JSONObject().put("placement", placement).put("success", false))
        }

        override fun showContextMenu() {
            MenuDialog().apply {
                onActionClick = { onMenuAction(it) }
                // A page-supplied menu item opens through openUri, using its "link" string.
                onItemClick = { openUri(it.getString("link")) }
            }.show(childFragmentManager, "MenuDialog")
        }

        override fun showMessageToast(message: String?) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        override fun startShare(shareId: String, platformName: String?, link: String?, shareText: String?) {
            ShareDialogFragment().apply {
                // shareText is used both as the title, empty when null, and as the description.
                arguments = bundleOf("title" to shareText.orEmpty(), "des" to shareText, "link" to link)
            }.show(childFragmentManager, "ShareDialogFragment")
        }

        /**
         * An empty string when the store holds no pending token.
         */
        override fun getToken() = UserSession.token

        override fun getUserId() = UserSession.userId()

        override fun getUuid() = AppConfig.DEVICE_ID
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_SHOW_TITLE = "show_title"
        const val ARG_POP_POSITION = "pop_position"

        @JvmStatic
        fun newInstance(url: String, showTitle: Boolean, popUpPosition: String = "") = ExternalWebFragment().apply {
            arguments = bundleOf(ARG_URL to url, ARG_SHOW_TITLE to showTitle, ARG_POP_POSITION to popUpPosition)
        }
    }
}
