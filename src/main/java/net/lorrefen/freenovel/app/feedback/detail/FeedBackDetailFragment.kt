/*
 * Shows one feedback thread. The view model, built for the feed id taken from the fragment
 * arguments, publishes load results on feedSubject; the subscription turns each content result
 * into FeedbackItem rows for DetailAdapter. A swipe refresh, the error view's retry and the reply
 * dialog's callback all call loadData again. onCreate must read the arguments before viewModel is
 * first touched, because the lazy factory captures feedId only once. The reply button opens
 * ReplyDialog only once a header row is present.
 */
package net.lorrefen.freenovel.app.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FeedDetailBinding
import app.common.data.ResourceState
import app.model2.ReplyFeed
import androidx.core.app.ActivityCompat
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import feedback.FeedbackItem
import io.reactivex.android.schedulers.AndroidSchedulers
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject

class FeedBackDetailFragment : BaseFragment<FeedDetailBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_STATE = 0

        const val FEED_ID = "feed_id"
        const val DEFAULT_INT = 0

        @JvmStatic
        fun onReplyClick(that: FeedBackDetailFragment, view: View) {
            // The feed type comes from the header at position 0; until a load has produced that
            // header, a tap only records the click.
            if (that.adapter.data.firstOrNull() is FeedbackItem.Header) {
                val header = that.adapter.data[0] as FeedbackItem.Header
                val feedId = that.feedId
                val feedType = header.feedback.feedType
                val dialog = ReplyDialog()
                val bundle = Bundle()
                bundle.putBoolean("reply", true)
                bundle.putInt(FEED_ID, feedId)
                bundle.putInt("feed_type", feedType)
                dialog.arguments = bundle
                // The reload starts with the spinner on, so the Content branch sees isRefreshing
                // and replaces the rows rather than appending to them.
                dialog.permissionCallback = {
                    that.viewModel.loadData()
                    that.mBinding!!.feedDetailRefresh.isRefreshing = true
                }
                dialog.show(that.parentFragmentManager, "ReplyDialog")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "feedback_details")
    }

    override fun getScreenUrl() = "feedback_details"

    /**
     * Built on first access with the feedId current at that moment; touching it before onCreate
     * would bind the view model to 0.
     */
    val viewModel by lazy {
        ViewModelProvider(this, FeedBackDetailViewModel.FeedBackDetailViewModelFactory(feedId)).get(FeedBackDetailViewModel::class.java)
    }
    private lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper
    val adapter = DetailAdapter()
    /**
     * Stays 0 when there are no arguments or they lack FEED_ID.
     */
    private var feedId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            feedId = it.getInt(FEED_ID, DEFAULT_INT)
        }
    }

    /**
     * Each ReplyFeed contributes its feed, then its reply, skipping nulls. Only a feed met while
     * the list is still empty becomes the Header, and only when detailHeader is true. For [A(f1,
     * r1), B(f2)] with true the result is Header(f1), Reply(r1), UserReply(f2). With false every
     * feed becomes a UserReply; a leading null feed also turns the next feed into a UserReply.
     */
    fun buildFeedItems(feeds: List<ReplyFeed>, detailHeader: Boolean): List<FeedbackItem> {
        return mutableListOf<FeedbackItem>().apply {
            feeds.forEach {
                val feed = it.feed
                if (feed != null) {
                    if (isEmpty() && detailHeader)
                        add(FeedbackItem.Header(feed))
                    else add(FeedbackItem.UserReply(feed))
                }
                val reply = it.reply
                if (reply != null) {
                    add(FeedbackItem.Reply(reply))
                }
            }
        }
    }

    /**
     * Copies the list into a new array of the same size and order.
     */
    fun List<String>.toStringArray(): Array<String> = Array(size) { this[it] }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables.add(
            viewModel.feedSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A refresh replaces the thread; the first load builds it with its header.
                    when (it.state) {
                        ResourceState.Content -> {
                            stateHelper.showContent()
                            val items = it.data
                            if (items != null) {
                                if (mBinding!!.feedDetailRefresh.isRefreshing || adapter.data.isEmpty()) adapter.setNewData(buildFeedItems(items, true))
                                else adapter.addData(buildFeedItems(items, false))
                            }
                            // These run after every content result, even one with null data.
                            mBinding!!.feedDetailRefresh.isRefreshing = false
                            adapter.loadMoreComplete()
                        }
                        // An empty result keeps whatever rows are already shown and only stops the
                        // spinner.
                        ResourceState.Empty -> {
                            stateHelper.showContent()
                            mBinding!!.feedDetailRefresh.isRefreshing = false
                        }
                        is ResourceState.Error -> {
                            mBinding!!.feedDetailRefresh.isRefreshing = false
                            // The error view replaces the list only when no rows exist; otherwise
                            // the loaded thread stays visible.
                            if (adapter.data.isEmpty()) stateHelper.showError()
                        }
                        else -> {}
                    }
                }
        )
        mBinding!!.toolbar.apply {
            title = getString(R.string.feed_back_detail_title_2)
            setNavigationIcon(R.drawable.ic_arrow_back_black)
            setNavigationOnClickListener { ActivityCompat.finishAfterTransition(requireActivity()) }
        }
        mBinding!!.feedDetailList.layoutManager = LinearLayoutManager(requireContext())
        mBinding!!.feedDetailList.adapter = adapter
        // Each pull-to-refresh gesture clears any error or empty view before reloading, and the
        // spinner stays on until the next result arrives.
        disposables.add(mBinding!!.feedDetailRefresh.refreshes()
            .subscribe {
                stateHelper.showContent()
                viewModel.loadData()
            })
        mBinding!!.feedDetailRefresh.scrollUpChild = mBinding!!.feedDetailList
        mBinding!!.feedReplySubmit.setOnClickListener { onReplyClick(this, it) }
        // stateHelper is assigned only at the end of this chain, after the callbacks above that
        // read it have been registered.
        DefaultStateHelper(mBinding!!.feedDetailStatus).apply {
            setEmptyContent(
                R.drawable.img_list_empty_state,
                "There is Nothing."
            )
            setDefaultErrorContent(
                getString(R.string.error_hint_text_common),
                { stateHelper.showLoading(); viewModel.loadData() }
            )
        }.let { stateHelper = it }
        adapter.setEnableLoadMore(false)
        mBinding!!.feedDetailList.addOnItemTouchListener(
            FeedBackDetailImageClickListener(
                this
            )
        )
    }

    /**
     * The layout is inflated without attaching it to the container, because the fragment manager
     * adds the returned view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedDetailBinding {
        return FeedDetailBinding.bind(inflater.inflate(R.layout.feed_back_detail_frag, container, false))
    }
}
