/*
 * Shows the feedback list with pull-to-refresh, paging and a state view for loading, empty and
 * error. The ViewModel pushes each page result into resultSubject, and the fragment handles it on
 * the main thread. The refresh spinner decides whether a page replaces the rows or is appended to
 * them. Load-more uses the current row count as the offset, while refresh, error retry and a
 * successful return from the submit screen reload from offset 0.
 */
package net.lorrefen.freenovel.app.feedback.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.UserFeedBinding
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackActivity
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import app.common.data.ResourceState

class UserFeedBackFragment : BaseFragment<UserFeedBinding>(), ScreenAutoTracker {
    val viewModel by lazy { ViewModelProvider(this, UserFeedBackViewModel.Factory()).get(UserFeedBackViewModel::class.java) }
    val adapter: UserFeedBackAdapter = UserFeedBackAdapter()
    lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper

    fun toStringArray(list: List<String>): Array<String> {
        return list.toTypedArray()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the submit screen started from the header below. Setting the
        // spinner makes the next Content result replace the list rather than append to it.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.loadPage(INITIAL_PAGE)
            mBinding!!.userFeedRefresh.isRefreshing = true
        }
    }

    override fun onDestroyView() {
        mBinding!!.userFeedRefresh.isRefreshing = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading viewModel here creates it, and its init starts loading offset 0. The
        // subscription is made before stateHelper is assigned below, which works because
        // observeOn(mainThread) posts each emission to run after onViewCreated returns.
        val disposable = viewModel.resultSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Every emission ends a pending load-more, whatever its state.
                    adapter.loadMoreComplete()
                    when (it.state) {
                        ResourceState.Loading -> stateHelper.showLoading()
                        ResourceState.Content -> {


                            stateHelper.showContent()
                            with(adapter) {
                                val list = it.data
                                if (list == null || list.isEmpty()) {
                                    // A null or empty page marks the end, so the footer stops
                                    // requesting more.
                                    loadMoreEnd()
                                } else {
                                    // A refresh replaces the list, anything else appends to it
                                    if (mBinding!!.userFeedRefresh.isRefreshing) setNewData(list) else addData(list)
                                }
                            }
                        }
                        is ResourceState.Error -> {
                            // When rows are already shown, an error only marks the load-more
                            // footer as failed. With no rows, the full error view with its retry
                            // is shown.
                            if (adapter.itemCount > 0) {
                                adapter.loadMoreFail()
                            } else {
                                stateHelper.showError()
                            }
                        }
                        else -> {}
                    }
                    // This runs after the replace-or-append check has read the spinner. It leaves
                    // the spinner on only while the state is Loading.
                    mBinding!!.userFeedRefresh.isRefreshing = it.state == ResourceState.Loading
                })
        disposables.add(disposable)

        mBinding!!.toolbar.apply {
            title = getString(R.string.use_feed_toobar_title2)
            setNavigationIcon(R.drawable.ic_arrow_back_black)

            setNavigationOnClickListener { _ ->
                activity?.onBackPressed()
            }
        }

        mBinding!!.userFeedList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@UserFeedBackFragment.adapter
        }

        mBinding!!.feedHeaderText.setOnClickListener {
            startActivityForResult(Intent(requireContext(), SubmitFeedBackActivity::class.java), 100)
        }

        mBinding!!.userFeedRefresh.refreshes()
                .doOnNext {
                    // The gesture itself turns the spinner on, so the next Content result replaces
                    // the list.
                    viewModel.loadPage(INITIAL_PAGE)
                }
                .subscribe()
        mBinding!!.userFeedRefresh.scrollUpChild = mBinding!!.userFeedList

        val helper = DefaultStateHelper(mBinding!!.userFeedStatus)
        helper.setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
        // Retry from the error view reloads from offset 0.
        helper.setDefaultErrorContent("Something went wrong") {
            viewModel.loadPage(INITIAL_PAGE)
        }
        stateHelper = helper

        adapter.setOnLoadMoreListener({
            // The offset is the number of rows loaded so far, so with 20 rows the request uses
            // offset 20.
            viewModel.loadPage(adapter.data.size)
        }, mBinding!!.userFeedList)

        // Both listeners attach as item touch listeners on the list. The child listener handles
        // the image slots that the adapter registered with addOnClickListener.
        mBinding!!.userFeedList.addOnItemTouchListener(UserFeedBackItemClickListener(this))
        mBinding!!.userFeedList.addOnItemTouchListener(UserFeedBackChildClickListener(this))

    }

    override fun getScreenUrl(): String {
        return "feedback_list"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().apply {
            // The backslash keeps the dollar sign literal in the key instead of starting a string
            // template.
            put("\$title", "feedback_list")
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFeedBinding {
        return UserFeedBinding.bind(inflater.inflate(R.layout.user_feed_back_frag, container, false))
    }
}
