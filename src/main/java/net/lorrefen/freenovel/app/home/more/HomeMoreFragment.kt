/*
 * Shows one recommendation list as a RecyclerView of books, with pull-to-refresh, a toolbar titled
 * after the list, and a state view for loading, error and empty. The id from the arguments goes to
 * the view model factory. The view model loads when it is created and pushes Resource values into
 * a BehaviorSubject. This fragment observes that subject on the main thread and turns each value
 * into adapter data and state-view changes. Retry, refresh and item clicks are handled by separate
 * listener classes that call back into this fragment's public members.
 */
package net.lorrefen.freenovel.app.home.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.richnovel.app.R
import app.binding.HomeMoreBinding
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import resource.Resource

class HomeMoreFragment :
    BaseFragment<HomeMoreBinding>(),
    ScreenAutoTracker {
    /**
     * Set only in onAttach, and only when arguments exist. Reading it before then, or without
     * arguments, throws UninitializedPropertyAccessException.
     */
    lateinit var mID: String

    lateinit var stateHelper: DefaultStateHelper

    /**
     * Public so that HomeMoreItemClickListener can read rows and ids by position.
     */
    val mAdapter: HomeMoreAdapter by lazy {
        HomeMoreAdapter()
    }

    /**
     * Built on first access, which happens in onViewCreated, after onAttach has set mID. Because
     * it is scoped to this fragment, the same view model and its loaded data outlive a recreated
     * view.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, HomeMoreViewModel.HomeMoreViewModelFactory(mID))
            .get(HomeMoreViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mID = it.getString("tj_id") ?: ""
        }
    }

    override fun onDestroyView() {
        // Disposes the bookSubject subscription made in onViewCreated, so its callbacks stop
        // touching binding once the view is gone.
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.homeMoreList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.homeMoreList.adapter = mAdapter
        binding!!.homeMoreList.addItemDecoration(HomeMoreItemDecoration())

        binding!!.homeMoreState.let {
            stateHelper = DefaultStateHelper(it).apply {
                setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.",)
                setDefaultErrorContent(
                    "Something went wrong",
                    View.OnClickListener { mViewModel.fetchBook() }
                )
            }
        }

        binding!!.homeMoreList
            .addOnItemTouchListener(HomeMoreItemClickListener(this))

        binding!!.homeMoreRefresh.setOnRefreshListener(HomeMoreRefreshListener(this))

        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        val bookSubject = mViewModel.bookSubject
        // Because bookSubject is a BehaviorSubject, subscribing replays its latest value, so a
        // recreated view gets the last result at once. observeOn moves every view update to the
        // main thread, whatever thread the emission arrived on.
        disposables.addAll(
            bookSubject.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext {
                    when (it.status) {
                        Resource.Status.LOADING -> {
                            stateHelper.showLoading()
                        }
                        Resource.Status.ERROR -> {
                            // The error view replaces the list only when no rows are loaded yet.
                            // If rows are already shown, a failed refresh keeps them and only
                            // stops the spinner.
                            if (mAdapter.data.isNullOrEmpty()) {
                                stateHelper.showError(it.error)
                                binding!!.homeMoreRefresh.isRefreshing = false
                            } else {
                                stateHelper.showContent()
                                binding!!.homeMoreRefresh.isRefreshing = false
                            }
                        }
                        Resource.Status.SUCCESS -> {
                            // The toolbar takes the list's name, and null data gives a null title.
                            binding!!.toolbar.title = it.data?.name
                            // Content is shown first and then replaced by the empty state for a
                            // null or empty list. In that case the adapter's rows are cleared.
                            binding!!.homeMoreRefresh.isRefreshing = false
                            stateHelper.showContent()
                            val list = it.data?.books
                            if (list.isNullOrEmpty()) {
                                mAdapter.setNewData(list)
                                stateHelper.showEmpty()
                            } else {
                                mAdapter.setNewData(list)
                            }
                        }
                    }
                }
                .subscribe()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMoreBinding {
        return HomeMoreBinding.bind(inflater.inflate(R.layout.home_more_list_frag, container, false))
    }

    override fun getTrackProperties(): JSONObject? {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "recommend_more")
    }

    override fun getScreenUrl(): String? {
        // The same "recommend_more" label is passed as the source when a book is opened from this
        // list.
        return "recommend_more"
    }
}
