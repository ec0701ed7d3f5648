/*
 * Shows one recommend page as a sectioned list. The RecommendViewModel for the id in the arguments
 * is created on first use and starts fetching, and its subject's values are observed on the main
 * thread to fill the toolbar and a HomeDelegateAdapter. Pull-to-refresh and the error view's retry
 * both call loadRecommend again. Item clicks come back through onItemClick, which maps a flat list
 * position to its section adapter to track a more action or open a book.
 */
package net.lorrefen.freenovel.app.home.recommend

import action.ViewModeClickHelper
import app.home.adapter.HomeDelegateAdapter
import app.home.adapter.ItemClickListener2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.richnovel.app.R
import app.binding.ListPageBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import session.UserSession
import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.model2.SubRecommend
import app.home.adapter.*

class SubRecommendFragment : BaseFragment<ViewBinding>(), ItemClickListener2 {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    // Scoped to this fragment, so the same instance and its cached result survive a view rebuild.
    // The factory reads mRecommendId only when the first instance is created.
    val mViewModel by lazy {
        ViewModelProvider(this, RecommendViewModel.Factory(mRecommendId)).get(RecommendViewModel::class.java)
    }

    private val mRecommendId by lazy {
        // Falls back to -1 when the fragment has no arguments or no id.
        arguments?.getInt("recommend_id", -1) ?: -1
    }

    lateinit var mAdapter: HomeDelegateAdapter

    lateinit var stateHelper: DefaultStateHelper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as ListPageBinding
        stateHelper = DefaultStateHelper(binding.statusLayout)
        stateHelper.setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
        stateHelper.setDefaultErrorContent(
            "Something went wrong",
            View.OnClickListener { mViewModel.loadRecommend() },
        )
        val recyclerView = binding.recyclerView
        val layoutManager = VirtualLayoutManager(requireContext())
        mAdapter = HomeDelegateAdapter(layoutManager)
        (this.binding as ListPageBinding).recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter

        (this.binding as ListPageBinding).refreshLayout.setOnRefreshListener { mViewModel.loadRecommend() }
        (this.binding as ListPageBinding).toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        addDisposables(
            mViewModel.subRecommend.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                // The page's title goes on the toolbar and one section adapter per recommend, by its type, to the list.
                .subscribe(com.applovin.exoplayer2.i.n_2(this, 14))
        )
    }

    override fun onItemClick(viewId: Int, position: Int, data: Any?) {
        when (viewId) {
            0 -> {
                // viewId 0 is a section's more action. The position is the flat list position,
                // resolved to the section adapter that owns it.
                val adapter = mAdapter.getAdapterForPosition(position)
                ViewModeClickHelper().track(requireContext(), adapter.getMoreAction(), "channel")
            }
            1 -> {
                val adapterInner = mAdapter.getAdapterForPosition(position)
                // findOffsetPosition converts the flat position into the index inside that
                // section, which is then passed to getBookItem.
                val itemPosition = mAdapter.findOffsetPosition(position)
                val bookId = adapterInner.getBookItem(itemPosition).id
                val bookCoverUrl = adapterInner.getBookItem(itemPosition).cover?.vert
                BookDetailActivity.start(requireContext(), bookId.toString(), bookCoverUrl, "channel")
                // The parameter map is not passed on.
                mapOf("position" to mRecommendId.toString(), "book_id" to bookId.toString())
                UserSession.trackEvent()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated with no parent, so root layout attributes that need a parent are not applied at
        // inflate time.
        return ListPageBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))
    }
}
