/*
 * Hosts ad display for a set of pages passed in its arguments. On attach it reports each page's
 * initial loading state to registered listeners, ties the shared AdManager to its lifecycle, and
 * relays AdManager and view model streams to those listeners. Showing an ad consumes one from
 * AdManager for the page, installs a rewarded or interstitial callback, and logs show events to
 * several trackers. It then reports whether a config exists for that page. Subscriptions and
 * listeners are dropped on detach.
 */
package net.lorrefen.freenovel.ads

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import app.feedback.repository.ReportApi as IAdRepository
import tracking.AdTracker
import session.UserSession

class AdDelegateFragment : Fragment() {
    val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    val adManager by lazy { AdManager.instance }

    val viewModel: AdsDelegateViewModel by viewModels { AdsDelegateViewModel.ViewModelFactory() }
    val adRepository: IAdRepository by lazy {
        UserSession.adRepository()
    }

    var interstitialShown = false
    var rewardedShown = false
    var adShown = false

    /**
     * Read once from the ARG_PAGES argument; missing arguments give an empty list, so onAttach
     * then reports no states.
     */
    val pages: ArrayList<String> by lazy {
        arguments?.getStringArrayList(ARG_PAGES) ?: arrayListOf()
    }

    private val pageAdReadyState: MutableMap<String, LoadingState> by lazy { mutableMapOf() }

    val listeners = mutableListOf<AdDelegateListener>()

    /**
     * Adding the same listener twice is ignored, so each listener gets each event once.
     */
    fun addListener(listener: AdDelegateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }


    fun getAdForPage(page: String, preload: Boolean): AdState? {
        return adManager.consumeAdByPage(page, preload)
    }

    /**
     * The remove flag is passed on as the preload argument of consumeAdByPage.
     */
    fun getAdState(page: String, remove: Boolean) = getAdForPage(page, remove)
    /**
     * Every show helper here goes through showAd with no priority, so they differ only in name and
     * callback.
     */
    fun showInterstitial(page: String, onClose: (() -> Unit)? = null) = showAd(page, null, onClose)
    @JvmName("showInterstitialOnClosed")
    fun showInterstitial(page: String, onClosed: () -> Unit) = showAd(page, null, onClosed)
    fun showInterstitialAd(page: String, onAdClosed: (() -> Unit)? = null) = showAd(page, null, onAdClosed)
    fun tryShowAd(page: String) = showAd(page, null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pages.forEach {
            pageAdReadyState[it] = LoadingState.NONE
            // A page counts as LOADED when any ad item of its mapped unit is available. An
            // unmapped page looks up unit "0", and if that unit has no items the page reports
            // LOADING.
            val state =
                if (adManager.adItemsByUnit[adManager.pageToAdUnit[it] ?: "0"]
                        ?.any { it.isAvailable() } == true
                ) {
                    LoadingState.LOADED
                } else {
                    LoadingState.LOADING
                }
            notifyLoadingState(it to state)
        }
        // AdManager observes this fragment's lifecycle. Its context is set from the application
        // context only when it has none, so the first attached fragment supplies it.
        lifecycle.addObserver(adManager)
        val applicationContext = requireContext().applicationContext
        if (!adManager.hasContext) {
            adManager.context = applicationContext
        }

        adManager.adReady.observe(this, AdsStateObserver(this))
        disposables.add(adManager.loadingStates.hide().subscribe { notifyLoadingState(it) })
        val stateSubject = viewModel.stateSubject
        // Each view model state is delivered on the main thread as onAdLoaded, with the pair's
        // first value and true.
        disposables.add(
            stateSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { pair ->
                    listeners.forEach { it.onAdLoaded(pair.second.page, pair.first, true, pair.second) }
                    if (pair.second.visible) com.airbnb.epoxy.n0_2.p(true)
                }
        )
    }

    /**
     * Listeners are cleared and all subscriptions disposed, so no events reach listeners after
     * detach.
     */
    override fun onDetach() {
        super.onDetach()
        listeners.clear()
        disposables.dispose()
    }

    /**
     * False when the page has no ad config; otherwise whatever shouldRefresh returns for that
     * config.
     */
    fun isAdReady(page: String): Boolean {
        return adManager.adConfigs[page]?.let { adManager.shouldRefresh(it) } ?: false
    }

    fun notifyLoadingState(pair: Pair<String, LoadingState>) {
        listeners.forEach {
            it.onLoadingStateChanged(pair.first, pair.second)
        }
    }

    fun decrementShowNum(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }

    fun showAd(
        page: String,
        priority: Int? = null,
        callback: (() -> Unit)? = null,
    ): Boolean {
        // Consumes the page's ad with preload true; a null result returns false without logging.
        val ad = adManager.consumeAdByPage(page, true)
        if (ad != null) {
            if (ad is AdState.RewardedState) {
                adManager.rewardedCallback = RewardedAdListener(this, page, callback, null)
                // The AppLovin user identifier is set to the session user id before the rewarded
                // ad is shown.
                AppLovinSdk.getInstance(context).setUserIdentifier(
                    UserSession.userId().toString()
                )
                ad.rewardedAd?.let {
                    // Show events go to the tracking libraries only when the ad reports ready.
                    if (it.isReady) {
                        it.showAd()
                        val mediaSource = AdTracker.MEDIA_SOURCE
                        val params = bundleOf("position" to page, "media_source" to mediaSource)
                        val values = mapOf("position" to page, "media_source" to mediaSource)
                        ThirdPartyTracker.mFbLogger.logEvent("ad_show", params)
                        ThirdPartyTracker.mFirebase.logEvent("ad_show", params)
                        AppsFlyerLib.getInstance()
                            .logEvent(ThirdPartyTracker.mContext, "ad_show", values)
                    }
                }
            } else if (ad is AdState.InterstitialState) {
                rewardedShown = false
                interstitialShown = false
                adManager.interstitialCallback = InterstitialAdListener(this, page, callback)
                ad.interstitialAd?.let {
                    if (it.isReady) {
                        it.showAd()
                        val mediaSource = AdTracker.MEDIA_SOURCE
                        val params = bundleOf("position" to page, "media_source" to mediaSource)
                        val values = mapOf("position" to page, "media_source" to mediaSource)
                        ThirdPartyTracker.mFbLogger.logEvent("ad_show", params)
                        ThirdPartyTracker.mFirebase.logEvent("ad_show", params)
                        AppsFlyerLib.getInstance()
                            .logEvent(ThirdPartyTracker.mContext, "ad_show", values)
                    }
                }
                // The show count is decremented for every interstitial consumed, even when it was
                // not ready.
                decrementShowNum(page)
            }
            val config = adManager.getAdConfig(page)
            // Returning true and setting adShown depend only on a config existing for the page,
            // not on whether showAd ran.
            if (config != null) {
                SensorsTracker.sensorsApi?.track("ad_show", JSONObject().apply {
                    put("position", page)
                    put("ad_unit_id", config.id)
                })
                adShown = true
                return true
            }
        }
        return false
    }

    companion object {
        private const val ARG_PAGES = "pages"
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun dispatchPageEvent(fragment: AdDelegateFragment, page: String) {
            fragment.listeners.forEach {
                it.onAdLoadFailed(page)
            }
        }
    }
}
