/*
 * Home screen fragment that feeds a HomeController into a six-span grid with pull-to-refresh and
 * load-more paging, and reports book, recommendation and banner visibility to an analytics view
 * model. It shows one banner ad and one native ad from the ad delegate. Each ad is requested when
 * the view is created, and again when the delegate reports that page as LOADED while the slot is
 * still empty. Visibility tracking runs only between onResume and onPause. View model state and
 * events are observed on the main thread and handed to dispatcher objects.
 */
package net.lorrefen.freenovel.app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HomePageBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.free.util.AppUtils
import group.deny.highlight.SwitchClickListener
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.AdBindingFragment
import net.lorrefen.freenovel.ConsumerDispatcher
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject

class HomeFragmentNew : AdBindingFragment<HomePageBinding>(), ScreenAutoTracker {
    // 1 while less than a day has passed since the first install, else 0
    private val newUser by lazy {
        // 24 * 60 * 60 * 1000 gives 86,400,000 ms. An install at time T checked at T + 23 h yields
        // 1, and at T + 25 h yields 0.
        val aDayTimeMillis = 24 * 60 * 60 * 1000L
        if (System.currentTimeMillis() < AppUtils.getFirstInstallTime(requireContext()) + aDayTimeMillis) 1 else 0
    }
    /**
     * Lazy, so newUser and its requireContext call run on first access, which must happen while
     * the fragment is attached. The value is fixed for this view model's lifetime.
     */
    val viewModel by lazy { ViewModelProvider(this, HomeViewModel.Factory(newUser)).get(HomeViewModel::class.java) }
    private val saViewModel by lazy { ViewModelProvider(this, AnalyticsViewModel.Factory()).get(AnalyticsViewModel::class.java) }
    lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    /**
     * Forces a fresh visibility pass and then unregisters modelBuildListener, so the listener's
     * work stops after the first successful run. It does nothing when the fragment is detached or
     * hidden.
     */
    val refreshRunnable by lazy {
        Runnable {
            if (!isDetached && isVisible) {
                epoxyVisibilityTracker.clearVisibilityStates()
                epoxyVisibilityTracker.requestVisibilityCheck()
                homeController.removeModelBuildListener(modelBuildListener)
            }
        }
    }
    lateinit var homeController: HomeController
    /**
     * Takes the list of the first position-1 entry in the app-wide point-wall data. It is null
     * when the data or a matching entry is missing, and it is cached after the first read.
     */
    private val appPointWallData by lazy {
        ((requireContext().applicationContext as FreeNovelApp)
            .pointWallList
            ?.positionList
            ?.find { it.position == 1 }
            ?.list)
    }
    private lateinit var modelBuildListener: OnModelBuildFinishedListener
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    private var bannerAd: MaxAdView? = null
    private var nativeAd: AdState.NativeState? = null
    /**
     * These keys must match the strings checked in onLoadingStateChanged and passed to
     * getAdForPage.
     */
    override fun getPages(): ArrayList<String> {
        return arrayListOf(
            "home_banner",
            "home_native",
        )
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        when (page) {
            "home_native" -> {
                // Reloads only while no native state is held, so a repeated LOADED does not
                // replace an ad already shown.
                if (loadingState == LoadingState.LOADED && nativeAd == null) {
                    loadNativeAd()
                }
            }

            "home_banner" -> {
                if (loadingState == LoadingState.LOADED && bannerAd == null) {
                    loadBannerAd()
                }
            }
        }
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "home")
        }
    }

    override fun getScreenUrl(): String {
        return "home"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner view outlives the fragment's view (onDestroyView only stops and detaches it),
        // so it is destroyed only here.
        bannerAd?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The native ad is released through its own loader. The release is skipped when the state
        // carries no loader.
        nativeAd?.let {
            val adLoader = it.nativeAdLoader ?: return@let
            adLoader.destroy(it.nativeAd)
        }

        // Drops the callbacks that point back into this fragment and its destroyed view.
        // onViewCreated builds a new controller with new listeners.
        stateHelper.statusLayout = null
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)

        // The parameter is set before auto-refresh is stopped. Clearing the parent container
        // detaches the banner so a recreated view can host it again.
        bannerAd?.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        bannerAd?.stopAutoRefresh()
        bannerAd?.let {
            (it.parent as? ViewGroup)?.removeAllViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused keeps impressions from being counted for a screen the user can't
        // see.
        epoxyVisibilityTracker.detach(mBinding.pageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.pageList)
        // Runs once before the next draw, after layout, so items already on screen are reported
        // again from a cleared state.
        OneShotPreDrawListener.add(mBinding.root) {
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateHelper = DefaultStateHelper(mBinding.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setDefaultErrorContent(
                getString(R.string.something_went_wrong),
                SwitchClickListener(this@HomeFragmentNew, 5),
            )
        }
        mBinding.refreshLayout.scrollUpChild = mBinding.pageList
        // A partial impression needs 75% of an item's area on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        homeController = HomeController("home").apply {
            setOnEpoxyItemClickedListener(HomeItemClickListener(this@HomeFragmentNew))
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                saViewModel.scheduleBookEvent(isVisible, "home", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isVisible, index ->
                saViewModel.scheduleRecommendEvent(isVisible, recommendId, "home", index)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, isVisible, eventId, groupId ->
                saViewModel.scheduleBannerEvent(bannerType, bannerId, bannerPosition, isVisible, eventId, groupId)
            }
        }
        modelBuildListener = HomeModelBuiltListener(this)
        homeController.addModelBuildListener(modelBuildListener)

        // The delegate may not have these ads yet; if so, onLoadingStateChanged retries on LOADED.
        loadNativeAd()
        loadBannerAd()

        // The grid has six spans, and the controller's lookup decides each model's width. For
        // example, a model taking 2 spans puts three items per row.
        val lm = GridLayoutManager(requireContext(), 6).apply {
            spanSizeLookup = homeController.spanSizeLookup
        }
        mBinding.pageList.apply {
            layoutManager = lm
            adapter = homeController.adapter
            addItemDecoration(HomeItemDecoration())
            // The listener is kept in a field so other code can reach it; the fallback manager
            // applies only if no layout manager is set.
            loadMoreListener = HomeLoadMoreListener(this@HomeFragmentNew, layoutManager ?: GridLayoutManager(requireContext(), 6))
            addOnScrollListener(loadMoreListener)
        }
        mBinding.refreshLayout.setOnRefreshListener(HomeRefreshListener(this))

        // hide() exposes the subjects as plain observables. Both subscriptions go into
        // disposables, so whatever disposes that collection also ends delivery to this fragment.
        disposables.addAll(
            viewModel.stateSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ConsumerDispatcher(this, 11)),
            viewModel.eventSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(com.google.firebase.crashlytics.internal.common.CallbackDispatcher(this, 8)),
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    private fun loadBannerAd() {
        // Nothing happens without an ad delegate or when the state for the page is not a
        // BannerState. bannerAd is assigned even when adView is null.
        if (hasAdDelegate()) {
            (adDelegateFragment.getAdForPage("home_banner", true) as? AdState.BannerState)
                ?.also {
                    val adView = it.adView
                    bannerAd = adView
                    adView?.also { view ->
                        view.startAutoRefresh()
                        homeController.setBannerView(view)
                    }
                }
        }
    }

    private fun loadNativeAd() {
        if (hasAdDelegate()) {
            (adDelegateFragment.getAdForPage("home_native", true) as? AdState.NativeState)
                ?.also {
                    // The state is stored before the loader is checked. A state without a loader
                    // therefore still blocks later reloads.
                    nativeAd = it
                    it.nativeAdLoader?.also { ad ->
                        val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(R.layout.item_native_ad_intro)
                            .setTitleTextViewId(R.id.ad_title)
                            .setBodyTextViewId(R.id.ad_desc)
                            .setIconImageViewId(R.id.ad_img)
                            .setAdvertiserTextViewId(R.id.ad_advertiser)
                            .setCallToActionButtonId(R.id.ad_action)
                            .build()
                        // The binder maps the ad's title, body, icon, advertiser and
                        // call-to-action onto views in item_native_ad_intro. The rendered view is
                        // then handed to the controller for display in the list.
                        val nativeAdView = MaxNativeAdView(nativeAdViewBinder, requireContext())
                        ad.render(nativeAdView, it.nativeAd)
                        homeController.setNativeAdView(nativeAdView)
                    }
                }
        }
    }

    companion object {
        const val defaultTab = 0
    }
}
