/*
 * Shows one channel's recommendations as an Epoxy-driven, six-span grid with pull-to-refresh,
 * paging and impression tracking. onViewCreated wires the controller to the RecyclerView and
 * subscribes on the main thread to the view model's state and events streams. Pages fetched by the
 * load-more listener are pushed into the view model's events, so they reach the list through that
 * same subscription. Item clicks are dispatched by id to links, book details, banners or genre
 * lists, and visibility callbacks are forwarded to AnalyticsViewModel. The visibility tracker is
 * attached in onResume and detached in onPause, and after a model build ChannelModelBuildListener
 * posts refreshRunnable to recheck impressions.
 */
package net.lorrefen.freenovel.app.home.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.genre.more.GenreMoreActivity
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import app.model2.StoreCategory
import app.model2.StoreRecommend
import app.model2.StoreRecommendBanner
import action.ActionPopupTracker
import org.json.JSONObject
import app.binding.ListPageBinding
import app.common.data.ComponentResource as Resource
import session.UserSession

class ChannelRecommendFragment :
    BaseFragment<ListPageBinding>(),
    ScreenAutoTracker {

    /**
     * Both tracking values are fixed to "channel", so every channel reports the same screen name
     * whatever channelId is.
     */
    override fun getScreenUrl(): String = "channel"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "channel")
        }
    }

    /**
     * Built on first access and scoped to this fragment; channelId is read at that moment, so the
     * arguments must already be set.
     */
    val viewModel: ChannelViewModel by lazy {
        ViewModelProvider(this, ChannelViewModel.Factory(channelId))[ChannelViewModel::class.java]
    }
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper

    /**
     * An absent argument bundle or key gives an empty string rather than null.
     */
    private val channelId by lazy { arguments?.getString("channel_id") ?: "" }
    /**
     * Must be set in onViewCreated before refreshRunnable can run, because the runnable removes it
     * from the controller.
     */
    private lateinit var modelBuildListener: OnModelBuildFinishedListener
    /**
     * The controller and its listeners are created once per fragment instance, so the controller
     * outlives each view.
     */
    val channelController by lazy {
        ChannelController().apply {
            setOnEpoxyItemClickedListener(object : net.lorrefen.freenovel.app.home.model_helpers.EpoxyOnItemClickListener { override fun onClick(id: Int, item: Any?, index: String?, trackAttribute: net.lorrefen.freenovel.app.home.ItemSensorData?) {
                // The click id picks the action: 0 opens a URL string, 1 a book detail page, 7 a
                // banner's app link and 8 a genre list. Other ids, and items of the wrong type, do
                // nothing.
                when (id) {
                    0 -> if (item is String) {
                        val url = item
                        println("HomeNew--> url--> $url")
                        ActionPopupTracker().open(requireContext(), url, "channel")
                    }

                    // item.first must be a String or the cast throws. The position comes from
                    // item.second: a String is used as is, a StoreRecommend gives its posId, and
                    // anything else gives "0".
                    1 -> if (item is Pair<*, *>) {
                        val bookId = item.first as String
                        val books = ArrayList<Any?>()

                        requireContext().apply {
                            val posId = if (item.second is String) {
                                item.second as String
                            } else if (item.second is StoreRecommend) {
                                (item.second as StoreRecommend).let {
                                    it.posId.toString().also { _ ->
                                        books.addAll(it.books)
                                        books.size
                                    }
                                }
                            } else {
                                "0"
                            }

                            mapOf(
                                "position" to posId,
                                "book_id" to bookId
                            )
                            UserSession.getInstance()

                            BookDetailActivity.start(
                                this,
                                bookId,
                                source = "channel"
                            )
                            // Without a track attribute, both the group and page indexes are
                            // reported as 0 and the recommend id as null.
                            SensorsTracker.trackItemClick(
                                trackAttribute?.indexInGroup ?: 0,
                                trackAttribute?.indexInPage ?: 0,
                                trackAttribute?.recommendId,
                                "channel",
                                null,
                                bookId
                            )
                        }
                    }

                    7 -> if (item is StoreRecommendBanner) {
                        val url = item.appLink
                        ActionPopupTracker().open(requireContext(), url, "channel")
                        mapOf("position" to channelId, "url" to url)
                        UserSession.getInstance()
                    }

                    // Any non-null item is cast to StoreCategory, so another type throws
                    // ClassCastException.
                    8 -> if (item != null) {
                        item as StoreCategory
                        GenreMoreActivity.start(
                            requireContext(),
                            item.type.toString(),
                            item.name,
                            item.id
                        )

                        // The same event name is logged to both mFbLogger and mFirebase.
                        ThirdPartyTracker.mFbLogger.logEvent("home_genre_click", null)
                        ThirdPartyTracker.mFirebase.logEvent("home_genre_click", null)
                    }
                }
            } })
            // The visibility callbacks pass their arguments straight to the matching saViewModel
            // schedule method, adding "channel" as the page where that method takes one.
            setOnBookItemVisibleChangeListener { visible, bookInfoAttribute ->
                saViewModel.scheduleBookEvent(
                    visible,
                    "channel",
                    bookInfoAttribute
                )
            }
            setOnBookItemFullVisibleChangeListener { recommendBookProperties, isVisible, bookPos ->
                saViewModel.scheduleRecommendEvent(
                    isVisible,
                    recommendBookProperties,
                    "channel",
                    bookPos
                )
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.scheduleBannerEvent(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    visible,
                    eventId,
                    groupId
                )
            }
        }
    }
    /**
     * Reads the RecyclerView's current layout manager, so it must first be used after
     * onViewCreated installs the grid. The six-span fallback is used only if no layout manager is
     * set.
     */
    val loadMoreListener by lazy {
        object : LoadMoreRecyclerViewScrollListener(mBinding.recyclerView.layoutManager ?: GridLayoutManager(requireContext(), 6)) {
            override fun fetchMoreData() {
                setIsLoadMore(true)
                channelController.showLoadMore()
                val vm = viewModel
                val moreBooksSize = channelController.getMoreBooksSize()
                // The Single never fails: an empty page becomes Idle, a non-empty one Content, and
                // an error becomes Resource.error. Each result is pushed into vm.events. The call
                // passes the controller's current more-books count, null, 10 and the channel id.
                val disposable = vm.repository.fetchHistoryPage(moreBooksSize, null, 10, vm.channelId)
                    .map { Resource(if (it.isEmpty()) app.common.data.ResourceState.Idle else app.common.data.ResourceState.Content, it) }
                    .onErrorReturn { Resource.error(it) }
                    .doOnSuccess { vm.events.onNext(it) }
                    .subscribe()
                // The request is held by the view model's disposables rather than the fragment's.
                vm.disposables.add(disposable)
            }
        }
    }
    /**
     * Created the first time a visibility callback fires.
     */
    private val saViewModel: AnalyticsViewModel by lazy {
        ViewModelProvider(this, AnalyticsViewModel.Factory())[AnalyticsViewModel::class.java]
    }
    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    val refreshRunnable by lazy {
        Runnable {
            // The runnable is posted with a delay, so the fragment may be detached or hidden by
            // the time it runs.
            if (this.isDetached || !this.isVisible) {
                return@Runnable
            }
            // Clearing states first makes items already on screen count as new impressions instead
            // of being treated as already seen.
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
            // Once the listener is removed, later model builds no longer post this delayed
            // recheck.
            channelController.removeModelBuildListener(modelBuildListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller outlives the view, so the status layout and all four controller listeners
        // are released here.
        stateHelper.statusLayout = null
        channelController.setOnBookItemVisibleChangeListener(null)
        channelController.setOnBannerVisibleChangeListener(null)
        channelController.setOnBookItemFullVisibleChangeListener(null)
        channelController.setOnEpoxyItemClickedListener(null)
    }

    override fun onPause() {
        super.onPause()
        // While detached, the tracker reports no visibility changes between pause and the next
        // resume.
        epoxyVisibilityTracker.detach(mBinding.recyclerView)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.recyclerView)
        // Waits for the next pre-draw so the check sees laid-out children; items still on screen
        // after returning to the page count again.
        OneShotPreDrawListener.add(mBinding.root) {
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setDefaultEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            // Retry shows the refresh spinner before calling refresh, just as a manual pull does.
            setDefaultErrorContent("Something went wrong") {
                mBinding.refreshLayout.isRefreshing = true
                viewModel.refresh()
            }
        }
        mBinding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        epoxyVisibilityTracker.apply {
            // An item counts as partially visible once 75% of it is on screen.
            partialImpressionThresholdPercentage = 75
        }
        modelBuildListener = ChannelModelBuildListener(this)
        channelController.addModelBuildListener(modelBuildListener)
        mBinding.recyclerView.apply {
            // Six spans per row; the controller's spanSizeLookup sets each model's width, so a
            // span size of 3 puts two items in a row.
            layoutManager = GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = channelController.spanSizeLookup
            }
            adapter = channelController.adapter

            addItemDecoration(ChannelItemDecoration())
            // This is the first use of loadMoreListener, after the grid is set, so it takes the
            // GridLayoutManager above.
            addOnScrollListener(loadMoreListener)
        }

        // hide() hides the source's concrete type, and observeOn delivers results on the main
        // thread so the views can be updated.
        addDisposables(
            viewModel.state.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // The page's title goes on the toolbar, its sections to the list; an error shows the error state.
                .subscribe(com.applovin.exoplayer2.i.n_2(this, 13))
        )
        addDisposables(
            viewModel.events.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // A page of books is added under its title, an empty page (Idle) ends the list, an error shows the retry footer.
                .subscribe(com.elritix.data.DispatchingCallback(this, 13))
        )
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ListPageBinding {
        // Inflated without a parent, so the root's XML layout params are not applied until the
        // view is attached.
        return ListPageBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))
    }

}
