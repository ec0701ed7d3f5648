/*
 * Keeps one app-wide pool of AppLovin MAX ads, keyed by ad unit, and maps each screen page name to
 * the unit it currently uses. refreshAdConfigs fetches AdConfig records from
 * UserSession.reportApi(), stores them by page and calls requestAd for each one that shouldRefresh
 * allows. requestAd picks a unit and routes the page by name to the interstitial, rewarded, native
 * or banner loader. Each loader appends an AdState to the unit's list and reports LOADING, LOADED
 * or FAILED per page through loadingStates, while callers take ads back out with consumeAdByPage.
 * The context and activity fields must be set before loading, and the lifecycle callbacks fetch
 * configs again on create and whenever the user id changes.
 */
package net.lorrefen.freenovel.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.android.play.core.appupdate.d_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import app.model2.AdConfig
import net.lorrefen.freenovel.ads.AdState.BannerState
import net.lorrefen.freenovel.ads.AdState.InterstitialState
import net.lorrefen.freenovel.ads.AdState.NativeState
import net.lorrefen.freenovel.ads.AdState.RewardedState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import session.UserSession

/**
 * The lifecycle callbacks below only run once this object is added as an observer to a lifecycle.
 */
class AdManager private constructor() : DefaultLifecycleObserver {
    companion object {
        /**
         * Created on first access under a lock, so every caller shares the same maps and subjects.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }

    private val appConfigSource get() = UserSession.reportApi()
    /**
     * Holds the subscription from the latest refreshAdConfigs call, so a new call can drop the
     * previous one from disposables.
     */
    private var refreshDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    lateinit var context: Context
    lateinit var activity: Activity
    /**
     * Lets callers check before reading context, because reading an unassigned lateinit property
     * throws.
     */
    val hasContext get() = ::context.isInitialized
    /**
     * Receives the rewarded ad's hide, click and display-failure events, and its onAdLoaded
     * signals the reward, not the load.
     */
    var rewardedCallback: AdListener? = null
    /**
     * Its onAdLoaded fires when an interstitial is displayed or rewarded, not when it finishes
     * loading.
     */
    var interstitialCallback: AdListener? = null
    /**
     * Maps a page name to the unit chosen by the last requestAd for that page. Several pages may
     * share one unit, so load results are sent to every page mapped to it.
     */
    val pageToAdUnit = mutableMapOf<String, String>()
    /**
     * Maps a unit id to its queued ads. Entries whose needsReload is true are purged before each
     * load or consume.
     */
    val adItemsByUnit = mutableMapOf<String, MutableList<AdState>>()
    /**
     * Maps a page name to its config, and the whole map is replaced on every refresh.
     */
    val adConfigs: MutableMap<String, AdConfig> by lazy { mutableMapOf() }
    /** The reader's names: each page's unit, and each unit's ads (every AdsItem is an AdState). */
    val pageUnitIds get() = pageToAdUnit
    @Suppress("UNCHECKED_CAST")
    val adPool get() = adItemsByUnit as MutableMap<String, MutableList<AdsItem>>
    /**
     * Holds the last UserSession.userId() seen, and onResume compares against it to detect a
     * change of user.
     */
    private var connectionState = 0

    /**
     * Set to true as soon as a config list arrives, before that list is stored.
     */
    val adReady = MutableLiveData<Boolean>()
    /**
     * Emits (page, state) pairs. Because it is a BehaviorSubject, a new subscriber first receives
     * the most recent pair, whichever page that pair was for.
     */
    val loadingStates = BehaviorSubject.create<Pair<String, LoadingState>>()

    /**
     * Does nothing if the page's current unit already has an ad that is available or loading. A
     * page with no unit yet is looked up under the key "0".
     */
    fun requestAd(config: AdConfig) {
        var unit = config.id
        val ids = config.ids
        val page = config.page
        val adIdItems = adItemsByUnit[pageToAdUnit[page] ?: "0"]
        adIdItems?.let {
            if (it.any { adItem -> adItem.isAvailable() || adItem.state == LoadingState.LOADING }) {
                return
            }
        }
        // With ids "a,b,c", one of the three is picked at random. With a single entry such as "a",
        // the split has size 1 and config.id is kept instead.
        val split = ids.split(",")
        unit = if (split.size < 2) {
            unit
        } else {
            split[(0 until split.size).random()]
        }
        // The mapping is stored before loading, so the loaders' per-page broadcasts, which search
        // pageToAdUnit by unit, include this page.
        pageToAdUnit[page] = unit
        when (page) {
            "reader_claim_interstitial", "mine_withdraw", "get_readerpopup_interstitial",
            "new_chapter", "welfare_interstitial", "plug_screen", "get_welfarepopup_interstitial",
            "everyday_open_interstitial", "rewards_withdraw"
            -> {
                loadInterstitialAd(unit, page)
            }

            "reader_rewarded", "welfare_task", "welfare", "everyday_open_rewarded"-> {
                loadRewardedAd(unit, page)
            }

            "every_chapter_ads", "ranking_native", "detail", "home_native", "search_native" -> {
                loadNativeAd(unit, page)
            }

            "bookshelf_banner", "welfare_banner", "mine_banner",
            "RewardPopup_banner", "home_banner", "reader_bottom",
            "search_banner", "ranking_banner" -> {
                loadBannerAd(unit, page)
            }

            else -> {
                // Page names outside the fixed lists are matched by substring. Any other page is
                // not loaded, though its unit mapping is already stored.
                if(page.contains("h5_rewarded")){
                    loadRewardedAd(unit, page)
                }else if(page.contains("h5_interstitial")){
                    loadInterstitialAd(unit, page)
                }

            }
        }
    }

    /**
     * Caps the queue at three ads: after purging, sizes 0, 1 and 2 each add one more ad, and size
     * 3 returns.
     */
    private fun loadNativeAd(unit: String, page: String) {
        val adItem = adItemsByUnit.getOrPut(unit) { ArrayList<AdState>() }
        adItem.removeAll { it.needsReload() }
        if (adItem.size > 2) {
            return
        }
        loadingStates.onNext(Pair(page, LoadingState.LOADING))
        val maxNativeAdLoader = MaxNativeAdLoader(unit, context)
        val nativeState = NativeState(unit, maxNativeAdLoader, null)
        adItem.add(nativeState)
        // The listener gets the queued state and this manager, so load results are written back
        // into the entry already in the list.
        maxNativeAdLoader.setNativeAdListener(NativeAdListener(page, nativeState, this))
        maxNativeAdLoader.loadAd()
    }

    /**
     * Applies the same three-ad cap as loadNativeAd, but marks its state LOADING before the
     * request starts.
     */
    private fun loadBannerAd(adUnitId: String, page: String) {
        val adItem = adItemsByUnit.getOrPut(adUnitId) { ArrayList<AdState>() }
        adItem.removeAll { it.needsReload() }
        if (adItem.size > 2) {
            return
        }
        loadingStates.onNext(Pair(page, LoadingState.LOADING))
        val adState = BannerState(adUnitId, null)
        adState.setState(LoadingState.LOADING)
        adItem.add(adState)
        val maxAdView = MaxAdView(adUnitId, context)
        maxAdView.setListener(
            AdViewListener(
                page,
                adState,
                maxAdView,
                this
            )
        )
        maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        maxAdView.stopAutoRefresh()
        val heightPx = d_2.u(50)
        maxAdView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )
        maxAdView.loadAd()
    }



    /**
     * Returns an available ad for the page, or null. If the page has no unit, it emits FAILED for
     * that page without requesting anything.
     */
    fun consumeAdByPage(page: String, isShow: Boolean): AdState? {
        val adUnit = pageToAdUnit[page]
        if(adUnit==null || adUnit.isEmpty()){
            loadingStates.onNext(Pair(page, LoadingState.FAILED))
            return null
        }
        // A unit with no list gets a fresh list that is not stored, so it counts as empty below.
        val adsItem = adItemsByUnit[adUnit] ?: ArrayList()
        adsItem.removeAll { it.needsReload() }
        var result: AdState? = null
        // Keeps the last available ad in list order, not the first. For example, with [A
        // available, B loading, C available] it returns C.
        for (ad in adsItem) {
            if (ad.isAvailable()) {
                result = ad
            }
        }
        if (isShow) {
            // When the ad is shown, native and banner ads are used once and dropped. Rewarded and
            // interstitial states stay queued, and their listeners reload the same SDK object
            // after it is hidden.
            if (result != null && result !is RewardedState && result !is InterstitialState) {
                adsItem.remove(result)
            }
        }
        // An empty list triggers a new request from the stored config, and requestAd will not skip
        // it because nothing is available or loading.
        if (adsItem.isEmpty()) {
            getAdConfig(page)?.let {
                requestAd(it)
            }
        }
        return result
    }

    fun getAdConfig(pageName: String): AdConfig? {
        return adConfigs[pageName]
    }

    /**
     * With interval 30 and the last show 10 seconds ago, 10000 < 30000 gives false. An interval of
     * 0 or less passes at any time, and showNum 0 always fails.
     */
    fun shouldRefresh(value: AdConfig) =
        (value.interval <= 0 || System.currentTimeMillis() - value.lastShowTime >= value.interval * 1000L)
                && value.showNum != 0

    fun loadInterstitialAd(adUnitId: String, pageName: String) {
        // Returns without loading until activity is set. Any ad that survives the purge counts as
        // enough: every page mapped to the unit is told LOADED, and no new ad is requested.
        if (!::activity.isInitialized) return
        val adsItem = adItemsByUnit.getOrPut(adUnitId) { ArrayList<AdState>() }
        adsItem.let {
            "加载插屏前 $it"
            it.size
            it.removeAll { ad ->
                ad.needsReload()
            }
            "加载插屏后 $it"
            it.size
            if (it.size > 0) {
                val pages =
                    pageToAdUnit.filter { it.value == adUnitId }.keys
                for (key in pages) {
                    loadingStates.onNext(Pair(key, LoadingState.LOADED))
                }
                return
            }
        }
        val interstitialState = InterstitialState(adUnitId, null)
        adsItem.add(interstitialState)

        val pages =
            pageToAdUnit.filter { it.value == adUnitId }.keys
        for (key in pages) {
            loadingStates.onNext(Pair(key, LoadingState.LOADING))
            interstitialState.setState(LoadingState.LOADING)
        }

        val adView = MaxInterstitialAd(adUnitId, activity)
        // The SDK object is stored on the queued state, which keeps it for later display.
        interstitialState.interstitialAd = adView
        adView.isReady
        val listener: MaxRewardedAdListener = object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd?) {

                interstitialState.setState(LoadingState.LOADED)
                val pages =
                    pageToAdUnit.filter { it.value == adUnitId }.keys
                for (key in pages) {
                    loadingStates.onNext(Pair(key, LoadingState.LOADED))
                }
            }

            override fun onAdLoadFailed(failedAdUnitId: String?, error: MaxError) {
                interstitialState.setState(LoadingState.FAILED)
                val pages =
                    pageToAdUnit.filter { it.value == adUnitId }.keys
                for (key in pages) {
                    loadingStates.onNext(Pair(key, LoadingState.FAILED))
                }
            }

            // The callback's onAdLoaded is used here to signal that the ad was displayed.
            override fun onAdDisplayed(ad: MaxAd?) {
                interstitialCallback?.onAdLoaded()
            }

            // After the ad is hidden, the same MaxInterstitialAd is reloaded only if the unit is
            // still this page's unit and nothing in the list is available.
            override fun onAdHidden(ad: MaxAd?) {
                interstitialCallback?.onAdHidden()
                if (ad?.adUnitId == pageToAdUnit[pageName]) {
                    val any = adsItem.any {
                        it.isAvailable()
                    }
                    if (!any) {
                        adView.loadAd()
                    }
                }

            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
                interstitialCallback?.onAdLoadFailed()
            }

            override fun onAdClicked(ad: MaxAd?) {
                interstitialCallback?.onAdClicked()
            }

            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward) {
                interstitialCallback?.onAdLoaded()
            }

            override fun onRewardedVideoStarted(ad: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {
            }
        }
        adView.setListener(listener)
        adView.loadAd()

    }

    fun loadRewardedAd(adUnitId: String, page: String) {
        // Works like loadInterstitialAd: one queued ad per unit, and no new request while any
        // survives the purge.
        if (!::activity.isInitialized) return
        val adsItem = adItemsByUnit.getOrPut(adUnitId) { ArrayList<AdState>() }
        adsItem.removeAll { it.needsReload() }
        if (adsItem.size > 0) {
            val pages =
                pageToAdUnit.filter { it.value == adUnitId }.keys
            for (key in pages) {
                loadingStates.onNext(Pair(key, LoadingState.LOADED))
            }
            return
        }
        val rewardedState = RewardedState(adUnitId, null)
        adsItem.add(rewardedState)
        val pages =
            pageToAdUnit.filter { it.value == adUnitId }.keys
        for (key in pages) {
            loadingStates.onNext(Pair(key, LoadingState.LOADING))
        }
        val adView = MaxRewardedAd.getInstance(adUnitId, activity)
        rewardedState.rewardedAd = adView
        adView.isReady
        adView.hashCode()

        adView.setListener(object : MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                rewardedState.setState(LoadingState.LOADED)

                val pages =
                    pageToAdUnit.filter { it.value == adUnitId }.keys
                for (key in pages) {
                    loadingStates.onNext(Pair(key, LoadingState.LOADED))
                }
            }

            override fun onAdDisplayed(ad: MaxAd?) {
            }

            // Reloads the same rewarded object under the same condition as the interstitial's
            // onAdHidden.
            override fun onAdHidden(ad: MaxAd?) {
                rewardedCallback?.onAdHidden()
                if (ad?.adUnitId == pageToAdUnit[page]) {
                    val any = adsItem.any {
                        it.isAvailable()
                    }
                    if (!any) {
                        adView.loadAd()
                    }
                }

            }

            override fun onAdClicked(ad: MaxAd?) {
                rewardedCallback?.onAdClicked()
            }

            override fun onAdLoadFailed(failedAdUnitId: String?, error: MaxError) {
                rewardedState.setState(LoadingState.FAILED)
                val pages =
                    pageToAdUnit.filter { it.value == adUnitId }.keys
                for (key in pages) {
                    loadingStates.onNext(Pair(key, LoadingState.FAILED))
                }
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
                rewardedCallback?.onAdLoadFailed()
            }

            // Reward delivery is reported through the callback's onAdLoaded.
            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward) {
                rewardedCallback?.onAdLoaded()
            }

            override fun onRewardedVideoStarted(ad: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {
            }
        })
        adView.loadAd()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Configs are fetched before the user id is stored, and onResume fetches them again only
        // when the id later differs.
        refreshAdConfigs()
        connectionState = UserSession.userId()
    }

    fun refreshAdConfigs() {
        // CompositeDisposable.remove also disposes the old subscription, so an earlier response
        // still in flight cannot overwrite the new configs.
        refreshDisposable?.let {
            disposables.remove(it)
        }
        refreshDisposable = appConfigSource.listReports()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Consumer {
                // The map is cleared and refilled in one main-thread step. If two configs share a
                // page, the later one replaces the earlier one.
                adConfigs.clear()
                adReady.postValue(true)
                adConfigs.putAll(it.map { config -> config.page to config })
                // Only configs that pass shouldRefresh are preloaded. The rest are stored but not
                // loaded.
                it.forEach { config -> if (shouldRefresh(config)) requestAd(config) }
            })
            .subscribe(Consumer { }, Consumer { })
        refreshDisposable!!.let {
            disposables.add(it)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val currentState = UserSession.userId()
        // Refetches only on a change of user id, so resuming with the same user keeps the current
        // configs and ads.
        if(currentState != connectionState){
            connectionState= currentState
            refreshAdConfigs()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The callbacks are cleared on destroy, so the shared instance keeps no listener from the
        // destroyed owner.
        rewardedCallback = null
        interstitialCallback = null
    }
}
