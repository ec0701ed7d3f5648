/*
 * Shows one discover channel as an Epoxy list on a six-span grid, with pull-to-refresh, paging and
 * impression tracking. The channel id and name come lazily from the fragment arguments, and the id
 * builds the ExclusiveViewModel. onViewCreated wires the state helper, the HomeController and the
 * scroll listener. It then subscribes to the view model's result subject, which moves the page
 * between loading, error and content. Visibility changes reported by the controller go to
 * AnalyticsViewModel. The visibility tracker is attached in onResume and detached in onPause, and
 * onDestroyView clears the controller's listeners.
 */
package net.lorrefen.freenovel.app.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.HomePageBinding
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.applovin.exoplayer2.m.p_2
import com.dorteno.app.ui.ranking.epoxy_models.ViewClickHandler
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.BookListConsumer
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import net.lorrefen.freenovel.app.home.HomeController
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject

class ExclusiveFragment : BaseFragment<ViewBinding>(), ScreenAutoTracker {
    /**
     * Assigned in onViewCreated, and onDestroyView relies on that having run.
     */
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * A missing argument gives an empty id, not null.
     */
    private val channelIdLazy =
        lazy {
            arguments?.getString("channel_id").orEmpty()
        }
    /**
     * A channel named Romance gives "channel_Romance", and a missing name gives "channel_". This
     * label names the screen, the analytics title and the channel passed with every impression
     * event.
     */
    private val channelNameLazy =
        lazy {
            "channel_${arguments?.getString("channel_name").orEmpty()}"
        }
    /**
     * The first access fixes the channel id given to the factory. Because the provider is scoped
     * to this fragment, a recreated view gets the same view model back.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ExclusiveViewModel.Factory(channelId)).get(ExclusiveViewModel::class.java)
    }
    private val saViewModel by lazy {
        ViewModelProvider(this, AnalyticsViewModel.Factory()).get(AnalyticsViewModel::class.java)
    }
    lateinit var exclusiveController: HomeController
    private val channelId: String by channelIdLazy
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    private lateinit var modelBuildListener: OnModelBuildFinishedListener
    val channelName by channelNameLazy
    /**
     * Does nothing once the fragment is detached or hidden. Otherwise it resets and rechecks every
     * item's visibility, then removes modelBuildListener from the controller.
     */
    val refreshRunnable by lazy {
        Runnable {
            if (!isDetached && isVisible) {
                epoxyVisibilityTracker.clearVisibilityStates()
                epoxyVisibilityTracker.requestVisibilityCheck()
                exclusiveController.removeModelBuildListener(modelBuildListener)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        // Inflated without attaching, so the fragment itself adds the root to the container.
        return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // createBinding always returns a HomePageBinding, so this cast and the later ones hold.
        val binding = mBinding as HomePageBinding
        val stateLayout = binding.stateLayout
        val refreshLayout = binding.refreshLayout
        val recyclerView = binding.pageList
        mStateHelper =
            DefaultStateHelper(stateLayout).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyContent(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing),
                )
                setDefaultErrorContent(
                    getString(R.string.something_went_wrong),
                    ViewClickHandler(this@ExclusiveFragment, 2),
                )
            }

        refreshLayout.setScrollUpChild(recyclerView)
        epoxyVisibilityTracker.apply {
            // An item counts as partly seen only once at least 75 percent of it is on screen.
            partialImpressionThresholdPercentage = 75
        }
        // A new controller is made for each view, so its listeners and models never outlive the
        // view that shows them.
        exclusiveController = HomeController(channelName)
        exclusiveController.run {
            setOnEpoxyItemClickedListener(ExclusiveClickListener(this@ExclusiveFragment))
            setOnBookItemVisibleChangeListener { show, bookSensorData ->
                saViewModel.scheduleBookEvent(
                    show,
                    channelName,
                    bookSensorData,
                )
            }
            setOnBookItemFullVisibleChangeListener { recommendId: String, visible: Boolean, position: Int ->
                saViewModel.scheduleRecommendEvent(visible, recommendId, channelName, position)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.scheduleBannerEvent(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    visible,
                    eventId,
                    groupId,
                )
            }
        }
        modelBuildListener = ExclusiveVisibilityListener(this)
        // Registered before the adapter is attached, so the first model build is seen as well.
        exclusiveController.addModelBuildListener(modelBuildListener)
        // With no animator, rebuilt models replace old ones without change animations.
        recyclerView.itemAnimator = null
        recyclerView.layoutManager =
            GridLayoutManager(requireContext(), 6).apply {
                spanSizeLookup = exclusiveController.spanSizeLookup
            }
        recyclerView.adapter = exclusiveController.adapter

        recyclerView.addItemDecoration(ExclusiveItemDecoration())
        val layoutManager = recyclerView.layoutManager ?: GridLayoutManager(requireContext(), 6)
        loadMoreListener = ExclusiveLoadMoreScrollListener(this, layoutManager)
        recyclerView.addOnScrollListener(loadMoreListener)
        // A pull reloads the channel from the network and lets the list load more again.
        refreshLayout.setOnRefreshListener {
            loadMoreListener.setHasMoreData(true)
            exclusiveController.refreshData()
            viewModel.complete(true)
        }
        // hide() exposes only the observable side of the subject. Results are moved to the main
        // thread because every branch touches views.
        val resultSubject = viewModel.resultSubject
        val resultDisposable =
            resultSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { result ->
                    val state = result.state
                    // Loading is compared by equality, while Error is matched by type so that its
                    // message can be read.
                    if (state == app.common.data.ResourceState.Loading) {
                        mStateHelper.showLoading()
                    } else if (state is app.common.data.ResourceState.Error) {
                        refreshLayout.isRefreshing = false
                        // The error page replaces an empty list; over shown sections only a toast appears.
                        if (exclusiveController.adapter.itemCount == 0) {
                            mStateHelper.setErrorMessage(state.message)
                            mStateHelper.showError()
                        } else {
                            group.deny.free.util.showToast(requireContext(), state.message)
                        }
                    } else if (result.data != null) {
                        refreshLayout.isRefreshing = false
                        exclusiveController.setHomePage(result.data)
                        mStateHelper.showContent()
                    }
                }
        val messageSubject = viewModel.messageSubject
        val messageDisposable =
            messageSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(p_2(this, 1))
        // Both subscriptions go into the fragment's disposables rather than the view model's.
        disposables.addAll(resultDisposable, messageDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the helper's reference to the layout of the destroyed view.
        mStateHelper.statusLayout = null
        // The controller field outlives the view, so these are cleared to stop callbacks into
        // analytics and click handling for a view that no longer exists.
        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
    }

    override fun getScreenUrl(): String = channelName

    override fun getTrackProperties(): JSONObject =
        JSONObject().apply {
            put(
                "\$title",
                channelName,
            )
        }

    override fun onPause() {
        super.onPause()
        // Detaching while paused stops impressions from being counted for a hidden page.
        epoxyVisibilityTracker.detach((mBinding as HomePageBinding).pageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach((mBinding as HomePageBinding).pageList)
        // Re-check item visibility once the page has been laid out again.
        (mBinding as HomePageBinding).root.doOnPreDraw {
            epoxyVisibilityTracker.clearVisibilityStates()
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    /**
     * Loads the next batch of a channel. It first marks the scroll listener as loading and shows
     * the load-more footer on the controller. The fetch starts from getMoreBooksSize() on the
     * controller. An empty page becomes Idle and a page with items becomes Content, so 0 books
     * gives Idle and 10 gives Content. A failure becomes an Error resource instead of an error
     * signal, so subscribe() receives no error. BookListConsumer handles each outcome in
     * doOnSuccess. The disposable is held by the view model, so the request is tied to the view
     * model's lifetime and not to the view's.
     */
    fun loadMore() {
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        val exclusiveViewModel = viewModel
        val disposable =
            exclusiveViewModel.repository
                .fetchHistoryItem(exclusiveController.getMoreBooksSize(), exclusiveViewModel.channelId, null, null)
                .map { app.common.data.ComponentResource(if (it.list.isEmpty()) app.common.data.ResourceState.Idle else app.common.data.ResourceState.Content, it) }
                .onErrorReturn { app.common.data.ComponentResource(app.common.data.ResourceState.Error(it)) }
                .doOnSuccess(BookListConsumer(exclusiveViewModel, 7))
                .subscribe()
        exclusiveViewModel.disposables.add(disposable)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
