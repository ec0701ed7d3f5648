/*
 * Shows a paged list of books for one genre, from the type, name and id given in its arguments.
 * Results arrive through the view model's resultSubject on the main thread. Each Content result
 * appends books to the controller and picks a loading or ended footer, while errors and loading
 * switch the full-screen state only while no books are loaded. More pages are requested by the
 * scroll listener and the error retry at controller.offset, and pull-to-refresh starts again at
 * initialPage. Taps open the book detail, and row visibility changes go to AnalyticsViewModel.
 */
package net.lorrefen.freenovel.app.genre.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.GenreListBinding
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import app.common.data.ResourceState

class GenreMoreFragment : BaseFragment<GenreListBinding>(), ScreenAutoTracker {

    /**
     * Set only in onAttach and only when arguments exist, so a fragment without arguments fails on
     * first use.
     */
    private lateinit var mType: String
    private lateinit var mTitle: String
    private lateinit var mClassId: String
    lateinit var stateHelper: DefaultStateHelper

    /**
     * This is lazy because mType and mClassId are only set in onAttach. An mType that does not
     * parse as an Int (a deep link without class_type gives "") is the models' default type 0.
     */
    val genreViewModel by lazy {
        ViewModelProvider(
            this,
            GenreMoreViewModel.GenreMoreViewModelFactory(mType.toIntOrNull() ?: 0, mClassId)
        )[GenreMoreViewModel::class.java]
    }

    private val sensorsViewModel by lazy {
        ViewModelProvider(this, AnalyticsViewModel.Factory())[AnalyticsViewModel::class.java]
    }

    /**
     * The listeners reach the view models lazily, so building the controller does not create
     * AnalyticsViewModel.
     */
    val controller by lazy {
        GenreMoreController().apply {
            setOnBookItemClickedListener { bookId, _, _, _ ->
                BookDetailActivity.start(requireContext(), bookId, source = "genre_books")
            }
            setOnBookItemVisibleChangeListener { isVisible, sensorData ->
                sensorsViewModel.scheduleBookEvent(isVisible, "genre_books", sensorData)
            }
        }
    }
    private val visibilityTracker by lazy { EpoxyVisibilityTracker() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // Missing keys default to "", matching what GenreMoreActivity puts in.
            mType = it.getString("class_type", "")
            mTitle = it.getString("class_name", "")
            mClassId = it.getString("class_id", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding
        // An empty name keeps whatever title the toolbar already has.
        if (mTitle.isNotEmpty()) {
            binding.toolbar.title = mTitle
        }
        visibilityTracker.apply {
            // A row counts as partially seen once 75 percent of it is on screen.
            partialImpressionThresholdPercentage = 75
            attach(binding.genreListList)
        }
        val context = requireContext()
        binding.genreListList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
            addItemDecoration(GenreMoreItemDecoration())
            // loadMoreListener is first touched here, after the layout manager above is set, so
            // its lazy block picks up that LinearLayoutManager.
            addOnScrollListener(loadMoreListener)
        }
        stateHelper = DefaultStateHelper(binding.genreListState).apply {
            setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            // The error view only appears while offset is 0, so a retry normally reloads from the
            // first position.
            setDefaultErrorContent("Something went wrong") {
                stateHelper.showLoading()
                genreViewModel.loadPage(controller.offset)
            }
        }
        // Pull-to-refresh resets the load-more state and loads the list again from its first page.
        binding.genreListRefresh.setOnRefreshListener { loadMoreListener.resetState(); controller.clearData(); genreViewModel.loadPage(initialPage) }
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        // hide() exposes the subject only as an Observable, and observeOn keeps the view updates
        // on the main thread.
        val disposable = genreViewModel.resultSubject.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { result ->
                val state = result.state
                // The refresh spinner is shown only while the state is Loading and is cleared by
                // any other result.
                binding.genreListRefresh.isRefreshing = state == ResourceState.Loading
                when {
                    state == ResourceState.Empty -> stateHelper.showEmptyView("There is nothing")
                    state == ResourceState.Content -> {
                        stateHelper.showContentView()
                        // A null payload appends nothing but still goes on to set a footer.
                        controller.addBooks(
                            result.data?.data ?: listOf()
                        )
                        // The result ends paging only when data is non-null and next is null, and
                        // a null data counts as having more.
                        if (result.data?.let { it.next != null } != false) {
                            controller.showLoadMore()
                        } else {
                            controller.showLoadMoreEnded()
                        }
                    }
                    state is ResourceState.Error -> {
                        if (controller.offset == 0) stateHelper.showErrorView(extra = state.message)
                        // An error sets the failed footer, and the full-screen error state when no books are shown.
                        controller.showLoadMoreFailed()
                    }
                    else -> if (controller.offset == 0) stateHelper.showLoading()
                }
                // Every result clears the in-progress flag that fetchMoreData set, which allows
                // the next load request.
                loadMoreListener.setIsLoadMore(false)
            }
            .subscribe()
        // Subscriptions live in disposables, which onDestroyView clears.
        disposables.add(disposable)
    }

    /**
     * The layout is inflated without a parent and bound directly.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): GenreListBinding =
        GenreListBinding.bind(inflater.inflate(R.layout.genre_list_frag, null, false))

    override fun getScreenUrl(): String = "genre_books"
    /**
     * The class id is the value reported as the dialog argument for this screen.
     */
    override fun getDialogArgs(): String = mClassId
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "genre_books")

    /**
     * The lazy block reads the list's layout manager and only falls back to a new, unattached one
     * if none is set yet.
     */
    private val loadMoreListener by lazy {
        val layoutManager = mBinding.genreListList.layoutManager
        object : LoadMoreRecyclerViewScrollListener(
            layoutManager ?: LinearLayoutManager(requireContext())
        ) {
            /**
             * With 20 books shown, this marks loading, shows the loading footer and requests
             * loadPage(20).
             */
            override fun fetchMoreData() {
                setIsLoadMore(true)
                controller.showLoadMore()
                genreViewModel.loadPage(controller.offset)
            }
        }
    }

    /**
     * Clearing before super stops results from touching the binding of a view being destroyed.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
    /**
     * The refresh handler uses this first position, 0.
     */
    companion object { const val initialPage = 0 }
}
