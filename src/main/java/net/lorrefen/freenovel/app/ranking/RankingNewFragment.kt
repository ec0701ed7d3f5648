/*
 * Shows a ranking screen: a list of ranking tabs, each with sub-rankings picked from a popup, and
 * a paged list of books for the chosen pair, plus a banner and a native ad. Tabs come from the
 * view model's tabs stream; each non-empty emission fills popLists and the tab adapter, and the
 * tab at mLeftPos is then chosen so its books load. fetchRanking asks the repository for a page
 * and pushes the result into the view model's books subject, which the books subscriber turns into
 * controller models, refresh state and load-more state. mLeftPos and mRightPos are the shared
 * selection read by the fetch, the popup and both tracking callbacks, so tabs must arrive before
 * any books are fetched.
 */
package net.lorrefen.freenovel.app.ranking

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import app.binding.RankingFragmentBinding as RankingNewFragBinding
import app.model2.RankBook
import group.deny.free.analytics.SensorsTracker
import group.deny.highlight.Highlighter
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.AdBindingFragment
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.ranking.adapter.RankingTabAdapter
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONException
import org.json.JSONObject
import parameter.Constraints
import parameter.HighlightParameter
import parameter.MarginOffset
import app.common.data.ComponentResource as Resource
import app.common.data.ResourceState as Status
import util.dpToPx
import java.util.concurrent.TimeUnit

class RankingNewFragment : AdBindingFragment<RankingNewFragBinding>(), ScreenAutoTracker {
    val section by lazy { arguments?.getString("section") ?: "" }
    /**
     * A missing or non-numeric "type" gives -1, so no tab matches it in the tabs subscriber and
     * mLeftPos stays 0.
     */
    private val rankId by lazy { arguments?.getString("type")?.toIntOrNull() ?: -1 }
    /**
     * Defaults to 0, which names the screen "main_ranking" and hides the top panel; only 1 shows
     * the panel.
     */
    private val source by lazy { arguments?.getInt("source") ?: 0 }

    private val mViewModel by lazy { ViewModelProvider(this, RankingViewModel.RankingViewModelFactory()).get(RankingViewModel::class.java) }
    private val mainModel by lazy { ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory()).get(MainViewModel::class.java) }
    private val mSensorsViewModel by lazy { ViewModelProvider(this, AnalyticsViewModel.Factory()).get(AnalyticsViewModel::class.java) }

    val rankingTabAdapter by lazy { RankingTabAdapter() }
    /**
     * Keyed by tab index, holding that tab's sub-rankings; rebuilt from scratch on each non-empty
     * tabs emission, so keys line up with rankingTabAdapter.data.
     */
    private val popLists by lazy { SparseArray<List<RankingSelect>>() }

    /**
     * Kept so an ad is taken at most once from onLoadingStateChanged, and so it can be destroyed
     * when the view or fragment goes.
     */
    private var mNativeAd: AdState.NativeState? = null
    private var mAdView: MaxAdView? = null
    lateinit var mPopWindow: Highlighter

    /**
     * mLeftPos indexes both rankingTabAdapter.data and popLists; mRightPos indexes the sub-ranking
     * list popLists[mLeftPos].
     */
    var mLeftPos = 0
    var mRightPos = 0

    private var stateHelper: DefaultStateHelper? = null
    private var secondStateHelper: DefaultStateHelper? = null
    lateinit var mController: RankingNewController
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    /**
     * One shared instance, so removeCallbacks in the tab-select subscriber can cancel a pending
     * post before posting again.
     */
    private val visibilityRunnable by lazy { VisibilityRunnable(this) }
    internal val runnable: Runnable get() = visibilityRunnable
    internal val viewModel get() = mViewModel
    private var modelBuildListener: OnModelBuildFinishedListener? = null
    /**
     * The last books request, taken out of the view model's disposables before the next one is
     * added so they do not pile up there.
     */
    private var rankingRequest: io.reactivex.disposables.Disposable? = null
    val mRankingTabAdapter get() = rankingTabAdapter
    var tabPosition: Int get() = mLeftPos; set(value) { mLeftPos = value }
    var selectPosition: Int get() = mRightPos; set(value) { mRightPos = value }
    fun rankingSelects() = popLists
    val rankingController get() = mController
    fun loadRankingBooks(page: Int) = fetchRanking(page)
    fun rankingViewModel() = mViewModel

    /**
     * Page 1 resets the end-of-list flag; later pages show the load-more footer instead. Nothing
     * is requested until tabs are loaded. The page number is stored in the view model, so the
     * scroll listener asks page + 1 next: after page 1, scrolling to the end calls fetchRanking(2)
     * with 15 books per page.
     */
    fun fetchRanking(page: Int = 1) {
        // Marks a load in flight so the scroll listener does not fire onLoadMore again. The books
        // subscriber clears it on every emission but Loading, errors included.
        loadMoreListener.setIsLoadMore(true)
        if (page == 1) {
            loadMoreListener.setHasMoreData(true)
        } else {
            mController.showLoadMore()
        }

        if (rankingTabAdapter.data.isNotEmpty()) {
            // Falls back to rank type 1 when the tab cannot be read as a RankingTab, and to
            // sub-ranking id 0 when popLists has no entry for this tab.
            val rankTypeId = (rankingTabAdapter.data[mLeftPos] as RankingTab?)?.rankTypeId
                ?: 1
            val selectRankId = popLists[mLeftPos]?.get(mRightPos)?.rankId ?: 0
            mViewModel.page = page
            if (page == 1) {
                // A first page starts from an empty list and emits Loading, which the books
                // subscriber uses to keep the load marked in flight.
                mViewModel.bookList.clear()
                mViewModel.books.onNext(Resource(Status.Loading))
            }
            rankingRequest?.let { mViewModel.disposables.remove(it) }
            val disposable = mViewModel.repository
                .getRankingBooks(rankTypeId, selectRankId.toString(), mViewModel.section, 15, page)
                .map { mViewModel.toBooksResource(it) }
                .onErrorReturn { mViewModel.toErrorResource(it) }
                .doOnSuccess { mViewModel.books.onNext(it) }
                .subscribe()
            mViewModel.disposables.add(disposable)
            rankingRequest = disposable
        }
    }

    // Re-checks item visibility once the list is shown, then stops listening for model builds
    private class VisibilityRunnable(private val fragment: RankingNewFragment) : Runnable {
        override fun run() {
            // Runs only while the fragment is attached and shown; otherwise the build listener
            // stays registered and the next model build retries the check.
            if (!fragment.isDetached && fragment.isVisible) {
                fragment.epoxyVisibilityTracker.clearVisibilityStates()
                fragment.epoxyVisibilityTracker.requestVisibilityCheck()
                fragment.mController.removeModelBuildListener(fragment.modelBuildListener)
            }
        }
    }

    // Accent colour for the selected pop item, dark grey for the others
    fun getTabColor(selected: Boolean): Int {
        return if (selected) ContextCompat.getColor(
            requireContext(),
            R.color.colorAccent
        ) else ContextCompat.getColor(
            requireContext(),
            R.color.color_333333
        )
    }

    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        super.onLoadingStateChanged(page, loadingState)
        // The keys match getPages; an ad is picked up only when it finishes loading and none is
        // held yet, since loadBannerAd and loadNativeAd may already have taken it at view
        // creation.
        when (page) {
            "ranking_native" -> if (loadingState == LoadingState.LOADED && mNativeAd == null) {
                loadNativeAd()
            }
            "ranking_banner" -> if (loadingState == LoadingState.LOADED && mAdView == null) {
                loadBannerAd()
            }
        }
    }

    /**
     * source 0 gives "main_ranking", any other value "ranking"; getTrackProperties uses the same
     * rule for the title.
     */
    override fun getScreenUrl() = if (source == 0) "main_ranking" else "ranking"

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        properties.put("\$title", if (source == 0) "main_ranking" else "ranking")
        return properties
    }

    override fun onDestroy() {
        super.onDestroy()
        // The banner view lives past the fragment's view, so it is destroyed here, while
        // onDestroyView only detaches it from its container.
        mAdView?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (mAdView?.parent as? ViewGroup)?.removeAllViews()
        // The native ad belongs to the view's models, so it is destroyed through its loader with
        // the view.
        mNativeAd?.let {
            it.nativeAdLoader?.destroy(it.nativeAd)
        }
    }

    override fun onPause() {
        super.onPause()
        (mAdView?.parent as? ViewGroup)?.removeAllViews()
        epoxyVisibilityTracker.detach(mBinding.list)
    }

    override fun onResume() {
        super.onResume()
        mAdView?.let {
            mBinding.adContainer.removeAllViews()
            mBinding.adContainer.addView(it)
            mBinding.adContainer.visibility = View.VISIBLE
        }
        epoxyVisibilityTracker.attach(mBinding.list)
        // After the next layout, stored visibility states are cleared so items on screen are
        // checked and reported again after each resume.
        mBinding.root.doOnPreDraw {
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.topPanel.visibility = if (source == 1)
            View.VISIBLE
        else View.GONE

        mBinding.toolbar.title = getString(R.string.ranking_title)
        mController = RankingNewController()
        // Type 1 carries a RankBook and opens its detail screen; type 29 carries an anchor View
        // and opens the sub-ranking popup; type 30 reloads the first page. Other types are
        // ignored.
        mController.epoxyOnItemClickListener = { type, itemData, _, position ->
            when (type) {
                1 -> {
                    val model = itemData as RankBook
                    BookDetailActivity.start(requireContext(), model.bookId.toString(), source = "ranking")
                    // A null position is tracked as 0; the rank id and data type come from the
                    // current sub-ranking, or "null" when popLists has none for this tab.
                    SensorsTracker.trackItemClick(
                        position ?: 0,
                        position ?: 0,
                        null,
                        "ranking",
                        rankingTabAdapter.data[mLeftPos].rankTypeId.toString(),
                        model.bookId.toString(),
                        popLists[mLeftPos]?.get(mRightPos)?.rankId.toString(),
                        popLists[mLeftPos]?.get(mRightPos)?.dataType.toString()
                    )
                }
                29 -> {
                    if (itemData is View) {
                        // The popup is rebuilt on every open, so it always lists the current tab's
                        // sub-rankings with the current selection coloured.
                        mPopWindow = Highlighter(this).apply {
                            setEnableHighlight(false)
                            setInterceptBackPressed(true)
                            addHighlightParameter {
                                val parameter = HighlightParameter()
                                parameter.setHighlightView(itemData)
                                val list: List<RankingSelect> = popLists.get(mLeftPos)
                                val popView = this@RankingNewFragment.layoutInflater
                                    .inflate(R.layout.ranking_pop_select_right, null)
                                val popLayout = popView.findViewById<LinearLayout?>(R.id.ranking_pop_view)
                                if (popLayout != null) {
                                    popLayout.removeAllViews()
                                    list.forEachIndexed { index, select ->
                                        val itemView = this@RankingNewFragment.layoutInflater
                                            .inflate(R.layout.ranking_pop_item_tab, popLayout, false) as TextView
                                        // The last entry gets 20dp bottom padding instead of 10dp,
                                        // leaving space at the popup's end.
                                        if (index == list.size - 1) {
                                            itemView.setPadding(0, dpToPx(10), 0, dpToPx(20))
                                        } else {
                                            itemView.setPadding(0, dpToPx(10), 0, dpToPx(10))
                                        }
                                        itemView.text = select.rankTitle
                                        // An entry is coloured as selected when its title equals
                                        // the title at mRightPos in the current tab's own
                                        // sub-ranking list.
                                        itemView.setTextColor(
                                            getTabColor(
                                                select.rankTitle == rankingTabAdapter.data[mLeftPos]
                                                    .rankingSelectList[mRightPos].rankTitle
                                            )
                                        )
                                        // The chosen sub-ranking becomes the title and its books load.
                                        itemView.setOnClickListener(RankingPopClickListener(popLayout, list, this@RankingNewFragment))
                                        popLayout.addView(itemView)
                                    }
                                }
                                parameter.setTipsView(popView)
                                // The popup sits below the anchor view, aligned to its end edge,
                                // 13dp in from that end.
                                parameter.setConstraints(
                                    listOf(Constraints.BelowHighlight, Constraints.AlignEndOfHighlight)
                                )
                                parameter.setMarginOffset(MarginOffset(end = dpToPx(13)))
                                parameter
                            }
                            setOnDismissListener {
                                mController.setRightSelect()
                            }
                        }
                        mPopWindow.show()
                    }
                }
                30 -> {
                    fetchRanking()
                }
            }
        }
        // Each visibility change is scheduled as a book event tagged with the tab and sub-ranking
        // selected at the time it fires.
        mController.bookItemVisibleChangeListener = { bookId, isVisible, position ->
            mSensorsViewModel.scheduleBookEvent(isVisible, "ranking",
                ItemSensorData(
                    bookId,
                    position,
                    position,
                    rankingType = rankingTabAdapter.data[mLeftPos].rankTypeId.toString(),
                    rankId = popLists[mLeftPos]?.get(mRightPos)?.rankId.toString(),
                    rankingScope = popLists[mLeftPos]?.get(mRightPos)?.dataType.toString()
                ))
        }

        val listener = OnModelBuildFinishedListener {
            // Posted, so the visibility check runs later on the main thread, outside the model
            // build callback.
            mBinding.list.post(visibilityRunnable)
        }
        modelBuildListener = listener
        mController.addModelBuildListener(listener)

        // The tab area's retry fetches tabs again; the list area's retry below reloads only the
        // first page of books.
        stateHelper = DefaultStateHelper(mBinding.tabState).apply {
            showEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorRetryClickListener(getString(R.string.something_went_wrong)) {
                mViewModel.fetchRankingTabs(section)
            }
            setLifecycle(viewLifecycleOwner)
        }

        secondStateHelper = DefaultStateHelper(mBinding.listState).apply {
            showEmpty(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorRetryClickListener(getString(R.string.something_went_wrong)) {
                fetchRanking()
            }
            setLifecycle(viewLifecycleOwner)
        }

        mBinding.tabList.adapter = rankingTabAdapter
        // An item counts as partly seen once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        mBinding.list.apply {
            this.itemAnimator = null
            this.adapter = mController.adapter
            this.layoutManager = LinearLayoutManager(requireContext())
            val lm = this.layoutManager ?: GridLayoutManager(requireContext(), 6)
            this@RankingNewFragment.loadMoreListener =
                object : LoadMoreRecyclerViewScrollListener(lm) {
                    override fun fetchMoreData() {
                        // Asks the page after the one last requested, as stored in the view model
                        // by fetchRanking.
                        fetchRanking(mViewModel.page + 1)
                    }
                }
            addOnScrollListener(this@RankingNewFragment.loadMoreListener)
        }

        // Highlights the tapped ranking, shows its title row (which opens its sub-rankings) and loads its books.
        rankingTabAdapter.setOnItemClickListener(com.google.firebase.crashlytics.internal.common.CallbackDispatcher(this, 0))

        // Ads already loaded are taken now; those still loading arrive later through
        // onLoadingStateChanged.
        loadBannerAd()
        loadNativeAd()

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        mBinding.refresh.setOnRefreshListener {
            fetchRanking(1)
        }

        mViewModel.fetchRankingTabs(section)

        val tabsDisposable = mViewModel.tabs.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { resource ->
                val tabs = resource.data
                // A null or empty tab list is ignored, leaving popLists, the adapter and the
                // selection as they were.
                if (!tabs.isNullOrEmpty()) {
                    popLists.clear()
                    tabs.forEachIndexed { index, tab ->
                        popLists.put(index, tab.rankingSelectList)
                        // Picks the tab whose rank type id equals the "type" argument; with "type"
                        // = "3" and rankTypeId 3 at index 2, mLeftPos becomes 2. With several
                        // matches the last one wins.
                        if (tab.rankTypeId == rankId) {
                            mLeftPos = index
                        }
                    }
                    rankingTabAdapter.setNewData(tabs)
                    // The first ranking is chosen through the tab click handler, as a tap chooses the others: highlighted,
                    // its title row (which opens its sub-rankings) shown and its books loaded, once the tabs are laid out.
                    rankingTabAdapter.selectedPosition = -1
                    mBinding.tabList.doOnPreDraw { com.google.firebase.crashlytics.internal.common.CallbackDispatcher(this, 0).onItemClick(rankingTabAdapter, it, mLeftPos) }
                }
            }
        disposables.add(tabsDisposable)

        val booksDisposable = mViewModel.books.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { resource ->
                if (mBinding.refresh.isRefreshing) {
                    mBinding.refresh.isRefreshing = false
                }
                // A first page's Loading leaves its load in flight, so no later page is asked before it comes.
                if (resource.state != Status.Loading) loadMoreListener.setIsLoadMore(false)
                // Null data is shown as an empty list.
                mController.setRankBooks(resource.data.orEmpty())
                // An empty later page (Idle) ends the list: no more pages are asked, the end footer shows.
                if (resource.state == Status.Idle) {
                    loadMoreListener.setHasMoreData(false)
                    mController.showLoadMoreEnded()
                }
            }
        disposables.add(booksDisposable)

        disposables.add(
            mainModel.tabSelectSubject.hide()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    mBinding.root.removeCallbacks(visibilityRunnable)
                    mBinding.root.post(visibilityRunnable)
                }
                .subscribe()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingNewFragBinding {
        // Not attached here; the base fragment places the returned root.
        return RankingNewFragBinding.inflate(inflater, container, false)
    }

    override fun getPages(): ArrayList<String> {
        // The same two keys onLoadingStateChanged reacts to.
        return arrayListOf("ranking_banner", "ranking_native")
    }

    private fun loadBannerAd() {
        if (hasAdDelegate()) {
            (adDelegateFragment.getAdForPage("ranking_banner", true) as? AdState.BannerState)?.apply {
                mAdView = adView
                // Auto refresh starts each time a banner is taken; it runs until the view is
                // destroyed in onDestroy.
                adView?.startAutoRefresh()
                mBinding.adContainer.removeAllViews()
                mBinding.adContainer.addView(adView)
                mBinding.adContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun loadNativeAd() {
        if (hasAdDelegate()) {
            (adDelegateFragment.getAdForPage("ranking_native", true) as? AdState.NativeState)?.apply {
                mNativeAd = this
                // The ad is kept even without a loader, but it is only rendered and handed to the
                // controller when a loader exists.
                nativeAdLoader?.let { loader ->
                    val nativeAdView = MaxNativeAdViewBinder.Builder(R.layout.ranking_native_ad_view)
                        .setTitleTextViewId(R.id.ad_title)
                        .setBodyTextViewId(R.id.ad_desc)
                        .setIconImageViewId(R.id.ad_img)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setCallToActionButtonId(R.id.ad_action)
                        .build()
                    // The binder maps the layout's title, body, icon, advertiser and action views
                    // so the loader can fill them in render.
                    val view = MaxNativeAdView(nativeAdView, requireContext())
                    loader.render(view, nativeAd)
                    mController.setNativeAdView(view)
                }
            }
        }
    }
    companion object { const val DEFAULT_INDEX = 0 }
}
