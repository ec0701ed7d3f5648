/*
 * Shows a paged, pull-to-refresh list of events with loading, empty and error states, fed by
 * ActivityCenterViewModel. Every request goes through viewModel.search with a keyword. The view
 * model publishes results on dataSubject, and the subscription here decides whether a page
 * replaces or extends the list, then keeps the page's nextId as the keyword for the next
 * load-more. A load-more turns pull-to-refresh off until the next result turns it back on. The
 * view model lives as long as the fragment rather than its view, so a recreated view resubscribes
 * and gets the latest result at once.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.ActCenterBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.common.data.ResourceState
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject

class ActivityCenterFragment : BaseFragment<ActCenterBinding>(), ScreenAutoTracker {
    companion object {
        const val DEFAULT_INT2 = 0
    }

    override fun getScreenUrl(): String {
        return "event_center"
    }

    override fun getTrackProperties(): JSONObject {
        val properties = JSONObject()
        // The dollar sign is escaped so the key is the literal "$title" and not a string template.
        properties.put("\$title", "event_center")
        return properties
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActCenterBinding {
        return ActCenterBinding.bind(inflater.inflate(R.layout.activity_center_frag, container, false))
    }

    /**
     * Scoped to this fragment, so loaded rows and queued requests survive a recreation of the
     * view.
     */
    val viewModel by lazy {
        ViewModelProvider(this, ActivityCenterViewModel.Factory()).get(ActivityCenterViewModel::class.java)
    }
    lateinit var mStateHelper: DefaultStateHelper

    lateinit var mAdapter: ActivityAdapter
    val disposables7 = io.reactivex.disposables.CompositeDisposable()
    /**
     * Keyword for the next request: empty until a page arrives, then that page's nextId as text.
     * The error retry reuses it, so if no page has arrived yet, the retry asks for the first page
     * again.
     */
    var keyword = ""

    override fun onActivityResult(pRequestCode: Int, pResultCode: Int, pData: Intent?) {
        super.onActivityResult(pRequestCode, pResultCode, pData)
        // Request code 100 with RESULT_OK empties the list and reloads from the first page.
        if (pRequestCode == 100 && pResultCode == Activity.RESULT_OK) {
            mStateHelper.showLoading()
            mAdapter.setNewData(emptyList())
            viewModel.search("")
        }
    }

    override fun onDestroyView() {
        // Uses clear rather than dispose so that the same container can take the new subscription
        // when the view is created again. Without this, the old subscription would keep writing
        // into the destroyed binding.
        disposables7.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mStateHelper = DefaultStateHelper((binding as ActCenterBinding).statusLayout).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.actcenter_empty_hint))
        }
        mAdapter = ActivityAdapter()
        mAdapter.bindToRecyclerView((binding as ActCenterBinding).actcenterList)
        mAdapter.disableLoadMoreIfNotFullPage()
        (binding as ActCenterBinding).actcenterList.layoutManager = LinearLayoutManager(requireContext())
        (binding as ActCenterBinding).actcenterList.adapter = mAdapter
        (binding as ActCenterBinding).actcenterList.addItemDecoration(ItemSpacingDecoration())
        mStateHelper.setDefaultErrorContent(getString(R.string.error_hint_text_common)) {
            viewModel.search(keyword)
        }

        (binding as ActCenterBinding).actcenterList.addOnItemTouchListener(ActivityItemClickListener(this))
        (binding as ActCenterBinding).actcenterRefresh.setOnRefreshListener(ActivityCenterRefreshListener(this))
        mAdapter.setOnLoadMoreListener({
            if (!(binding as ActCenterBinding).actcenterRefresh.isRefreshing) {
                // Pull to refresh waits until this page has arrived.
                (binding as ActCenterBinding).actcenterRefresh.isEnabled = false
                viewModel.search(keyword)
            }
        }, (binding as ActCenterBinding).actcenterList)

        disposables7.add(
            viewModel.dataSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A request for the empty keyword is a first page: stop the refresh spinner
                    // and replace the list. Otherwise append to what is shown; a recreated view's
                    // empty list takes every row loaded so far.
                    (binding as ActCenterBinding).actcenterRefresh.isEnabled = true
                    val firstPage = viewModel.lastKeyword.isEmpty()
                    if (firstPage) (binding as ActCenterBinding).actcenterRefresh.isRefreshing = false
                    val page = it.data
                    // An error or a missing page shows the full error state only while nothing is
                    // listed. Otherwise the load-more footer shows a failure that can be retried.
                    if (it.state is ResourceState.Error || page == null) {
                        if (mAdapter.data.isEmpty()) mStateHelper.showError() else mAdapter.loadMoreFail()
                        return@subscribe
                    }
                    keyword = page.nextId.toString()
                    if (firstPage || mAdapter.data.isEmpty()) mAdapter.setNewData(viewModel.rows.toMutableList<Any>()) else mAdapter.addData(page.list)
                    // More pages are expected only while nextId is positive and the page had rows.
                    // A nextId of 0 or an empty page ends load-more.
                    if (page.nextId > 0 && page.list.isNotEmpty()) mAdapter.loadMoreComplete() else mAdapter.loadMoreEnd()
                    if (mAdapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                }
        )
    }
}
