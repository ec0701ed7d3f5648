/*
 * Shows a keyword search's results as an Epoxy list, with a status layout for loading, empty,
 * empty-with-recommendations and error states, and an optional native ad. The search starts in
 * onCreate from the fragment arguments. onViewCreated builds the controller, list and ad, then
 * subscribes on the main thread to the view model's state, event and params streams.
 * showSearchState turns each first-page result into list content or a status, while
 * SearchLoadMoreListener fetches further pages. Visibility tracking and the EventBus subscription
 * are attached in onResume and removed in onPause, so both are active only while the fragment is
 * resumed.
 */
package net.lorrefen.freenovel.app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.applovin.exoplayer2.m.p_2
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.SearchResultBinding
import org.greenrobot.eventbus.Subscribe
import group.deny.free.analytics.SensorsTracker
import group.deny.free.widgets.StatusLayout
import io.reactivex.internal.functions.Functions
import app.model2.Book
import net.lorrefen.freenovel.AdBindingFragment
import net.lorrefen.freenovel.ConsumerDispatcher
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.bookdetail.GenericClickListener
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

class SearchResultFragment : AdBindingFragment<SearchResultBinding>(), ScreenAutoTracker {

    /**
     * Wraps the binding's status layout; it is set in onViewCreated, so any use before that
     * throws.
     */
    lateinit var stateHelper: DefaultStateHelper
    /**
     * Assigned in onViewCreated; SearchLoadMoreListener reaches it through the fragment to show
     * the load-more footer.
     */
    lateinit var mController: SearchResultController
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    /**
     * Kept so the runnable can remove this same instance from the controller after its first
     * visibility check.
     */
    lateinit var modelBuildListener: OnModelBuildFinishedListener
    /**
     * Kept so onDestroyView can destroy the ad through its loader; it stays null when the page has
     * no native ad.
     */
    var nativeAd: AdState.NativeState? = null
    /**
     * Read from the arguments in onCreate and sent with click tracking; it stays empty when no
     * argument is given.
     */
    var keyword: String = ""
    var searchText: String = ""

    /**
     * Ad pages this fragment uses; the name matches the one requested in onViewCreated.
     */
    override fun getPages(): ArrayList<String> {
        return arrayListOf(
            "search_native",
        )
    }

    /**
     * Filled outside this file; showEmptyResult picks between the two empty views by whether it
     * holds any book.
     */
    val recommendBooks by lazy {
        mutableListOf<Book>()
    }

    val mEmptyAdapter by lazy {
        SearchEmptyRecommendAdapter()
    }
    val emptyAdapter get() = mEmptyAdapter

    /**
     * Scoped to this fragment, so it outlives configuration changes; it is first created when
     * onCreate starts the search.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, SearchViewModel2.Factory()).get(SearchViewModel2::class.java)
    }
    val saViewModel by lazy {
        ViewModelProvider(this, AnalyticsViewModel.Factory()).get(AnalyticsViewModel::class.java)
    }

    val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    // Re-runs the visibility check once after a model build, then stops listening for builds.
    val runnable by lazy {
        object : Runnable {
            override fun run() {
                // Checked again because the post runs 200 ms later, when the fragment may already
                // be gone or hidden.
                if (!isDetached && isVisible) {
                    epoxyVisibilityTracker.clearVisibilityStates()
                    epoxyVisibilityTracker.requestVisibilityCheck()
                    mController.removeModelBuildListener(modelBuildListener)
                }
            }
        }
    }

    override fun getScreenUrl(): String {
        return "search"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "search")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keyword = it.getString("args_keyword", "")
        }
        // Starts the search before any view exists; the view subscribes to the results in
        // onViewCreated.
        mViewModel.search(keyword)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the state, event and params subscriptions added in onViewCreated, since their
        // handlers touch this view's binding.
        this.disposables.dispose()

        nativeAd?.let {
            // Does nothing when no loader was given.
            it.nativeAdLoader?.destroy(it.nativeAd)
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes onResume, so items are not tracked and keyword events are not received while
        // paused.
        epoxyVisibilityTracker.detach(mBinding.resultList)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        // Empty keywords are ignored, so the current results stay.
        if (event.keyword.isEmpty()) return
        mViewModel.search(event.keyword)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the fragment is registered at most once;
        // EventBus throws on a second register.
        EventBus.getDefault().register(this)
        epoxyVisibilityTracker.attach(mBinding.resultList)

        // Runs once just before the next draw, when the list is laid out, so items already on
        // screen are counted as seen again.
        OneShotPreDrawListener.add(mBinding.root) {
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = SearchResultController()

        // A null position is tracked as 0.
        controller.setOnBookItemClickedListener { bookId, _, _, position ->
            BookDetailActivity.start(requireContext(), bookId, source = "search")
            SensorsTracker.trackSearchBookClick(bookId, keyword, position ?: 0)
        }
        // Each visibility change schedules an analytics event under the search page; the same
        // position fills both position arguments.
        controller.bookItemVisibleChangeListener = { bookId, visible, position ->
            saViewModel.scheduleBookEvent(
                visible,
                "search",
                ItemSensorData(bookId, position, position)
            )
        }
        mController = controller

        // The runnable removes this listener after its first visibility check, so later builds
        // post nothing.
        modelBuildListener = SearchModelBuildListener(this)
        controller.addModelBuildListener(modelBuildListener)

        // Partial impressions count once 75% of an item is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        val resultList = mBinding.resultList
        // No item animator, so list changes show at once without animation.
        resultList.itemAnimator = null
        resultList.layoutManager = LinearLayoutManager(requireContext())
        resultList.adapter = mController.adapter
        resultList.addItemDecoration(PaddedItemDecoration())

        loadMoreListener = SearchLoadMoreListener(
            this,
            mBinding.resultList.layoutManager ?: LinearLayoutManager(requireContext())
        )

        resultList.addOnScrollListener(loadMoreListener)

        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            setDefaultErrorContent("Something went wrong", GenericClickListener(this@SearchResultFragment, 10))
        }

        // Native Ad
        val nativeState = adDelegateFragment.getAdForPage("search_native", true)
        if (nativeState is AdState.NativeState) {
            this.nativeAd = nativeState
            val adLoader = nativeState.nativeAdLoader
            if (adLoader != null) {
                // Maps the native ad's fields to the views in the ad layout.
                val builder = MaxNativeAdViewBinder.Builder(R.layout.item_native_media_ad_intro)
                    .setTitleTextViewId(R.id.ad_title)
                    .setBodyTextViewId(R.id.ad_desc)
                    .setIconImageViewId(R.id.ad_img)
                    .setMediaContentViewGroupId(R.id.ad_media)
                    .setAdvertiserTextViewId(R.id.ad_advertiser)
                    .setCallToActionButtonId(R.id.ad_action)
                    .build()
                val adView = MaxNativeAdView(builder, requireContext())
                // Renders the loaded ad into the view before the controller places it in the list.
                adLoader.render(adView, nativeState.nativeAd)
                mController.adView = adView
            }
        }

        val stateSubject = mViewModel.state
        // hide() hands out a plain Observable, so this code cannot push into the subject; values
        // are observed on the main thread because the handler changes views.
        stateSubject.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { showSearchState(it) }
            .also { disposables.add(it) }

        val eventSubject = mViewModel.events
        eventSubject.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(p_2(this, 15))
            .also { disposables.add(it) }

        // For each value the ConsumerDispatcher step runs first and the empty-state check runs
        // after it, so the check sees any change the dispatcher made.
        val paramsSubject = mViewModel.paramsSubject
        paramsSubject.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext(ConsumerDispatcher(this, 22))
            // Books that arrive after an empty result are shown under it.
            .subscribe { if (stateHelper.statusLayout?.state == StatusLayout.State.EMPTY) showEmptyResult() }
            .also { disposables.add(it) }
    }

    /** No book found: the recommended books (case 22 fills them in) under the empty text, or the plain empty view without them. */
    fun showEmptyResult() {
        // With no recommended books this shows the plain empty view; otherwise it shows the
        // recommend variant of the empty state.
        if (recommendBooks.isEmpty()) stateHelper.showEmpty()
        else stateHelper.statusLayout?.changeState(StatusLayout.State.EMPTY_RECOMMEND, false)
    }

    /** A new search's first page: loading, the books (or the empty view), or the error. */
    fun showSearchState(it: app.common.data.ComponentResource<app.model2.Pagination<app.model2.SearchBook>>) {
        // A fresh first page ends any load-more in progress, whatever the new state is.
        loadMoreListener.setIsLoadMore(false)
        when (val state = it.state) {
            is app.common.data.ResourceState.Loading -> stateHelper.showLoading()
            is app.common.data.ResourceState.Content -> {
                // A null pagination or book list counts as no books.
                val books = it.data?.data.orEmpty()
                mController.resetLoadMoreState()
                mController.setBooks(books)
                // For example, 20 books allow further pages, while 0 books stop them and lead to
                // the empty view.
                loadMoreListener.setHasMoreData(books.isNotEmpty())
                if (books.isEmpty()) showEmptyResult() else stateHelper.showContent()
            }
            is app.common.data.ResourceState.Error -> {
                // The message is set before showing, so the error view carries this request's
                // text.
                stateHelper.setErrorMessage(state.message)
                stateHelper.showError()
            }
            else -> stateHelper.showContent()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding {
        // Inflated without attaching; the fragment adds the root to the container itself.
        return SearchResultBinding.bind(inflater.inflate(R.layout.search_result_frag, container, false))
    }
    companion object { const val initialPosition = 0 }
}
