/*
 * Shows a paged list of messages with pull-to-refresh, load-more, and full-page loading, empty and
 * error states. The view model publishes the outcome of each request on a subject. The view
 * subscribes on the main thread and sends each resource either into the adapter, replacing or
 * appending rows, or to the state helper, depending on whether rows are already shown. Refresh,
 * retry and the first load request offset zero, while load-more requests the current row count as
 * its offset. The subscription is held in disposables5 and is cleared when the view is destroyed.
 */
package net.lorrefen.freenovel.app.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.MessageListBinding
import decoration.SpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import app.common.data.ResourceState
import app.ui.DimenUtils

class MessageFragment : ScreenAutoTracker, BaseFragment<MessageListBinding>() {
    companion object {
        /**
         * Offset of the first page; it matches the zero the view model uses when it starts.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Lazy and held by the fragment instance, so a recreated view binds the same adapter and keeps
     * its rows.
     */
    val adapter by lazy {
        MessageListAdapter()
    }
    /**
     * The factory supplies the repository, and the provider keeps the view model for as long as
     * this fragment's store lives, including across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            MessageViewModel.MessageViewModelFactory()
        ).get(MessageViewModel::class.java)
    }
    /**
     * Holds only the view's subscription to results. It is cleared, not disposed, so it can accept
     * a new subscription when the view is created again.
     */
    private val disposables5 = CompositeDisposable()
    /**
     * Assigned in onViewCreated; reading it or mStateHelper earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper
    fun messageAdapter() = adapter

    /**
     * Page properties for the analytics screen tracker; the dollar sign is escaped so the key is
     * the literal "$title".
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "notification")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding {
        return MessageListBinding.bind(inflater.inflate(R.layout.message_list_frag, container, false))
    }

    override fun getScreenUrl(): String? {
        return "notification"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables5.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding as MessageListBinding

        binding.toolbar.title = getString(R.string.message_list_title)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        adapter.apply {
            bindToRecyclerView(binding.messageList)
            disableLoadMoreIfNotFullPage()
            setEnableLoadMore(true)
        }

        // The spinner starts off; before any rows exist, loading is shown by the state helper
        // instead.
        binding.messageListRefresh.isRefreshing = false
        binding.messageListRefresh.setScrollUpChild(binding.messageList)
        binding.messageList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@MessageFragment.adapter
        }
        stateHelper = DefaultStateHelper(binding.messagePageState)
        stateHelper.setEmptyContent(R.drawable.img_msg_empty_state, "There is Nothing.")
        // Retry shows the full-page loader and starts again from offset zero.
        stateHelper.setDefaultErrorContent("Something went wrong") {
            stateHelper.showLoading()
            viewModel.loadMessages(DEFAULT_POSITION)
        }

        // Gap between rows and at the sides, converted from dp to whole pixels.
        val verticalDivider = DimenUtils.dipToPxFloat(12.0f).toInt()
        val horizontalDivider = DimenUtils.dipToPxFloat(16.0f).toInt()
        binding.messageList.addItemDecoration(
            SpaceItemDecoration(
                LinearLayoutCompat.VERTICAL,
                verticalDivider,
                horizontalDivider,
                true
            )
        )

        // Replaces the listener set above, so the navigation icon finishes the activity instead of
        // calling onBackPressed.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        // The Loading resource for offset zero is ignored while rows exist, and the isRefreshing
        // check below makes the new page replace the old rows.
        binding.messageListRefresh.setOnRefreshListener {
            viewModel.loadMessages(DEFAULT_POSITION)
        }

        adapter.setOnLoadMoreListener({
            // The offset is the number of rows already shown; with 20 rows, the next request is
            // loadMessages(20).
            viewModel.loadMessages(adapter.data.size)
        }, binding.messageList)

        // BehaviorSubject replays its latest resource on subscribe, so a recreated view shows the
        // last result without starting a new request.
        viewModel.resultSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                with(binding.messagePageState) {
                    val componentResource = it
                    if (componentResource.data != null && componentResource.data.isNotEmpty()) {
                        // A refresh or the first page replaces the rows; a later page is appended.
                        if (binding.messageListRefresh.isRefreshing || adapter.data.isEmpty()) {
                            adapter.setNewData(componentResource.data)
                        } else {
                            adapter.addData(componentResource.data)
                        }
                        stateHelper.showContent()
                        // Rows are shown whatever their state, but the load-more footer is
                        // completed and the spinner is stopped only for Content.
                        if (componentResource.state == ResourceState.Content) {
                            adapter.loadMoreComplete()
                            binding.messageListRefresh.isRefreshing = false
                        }
                    } else {
                        // With no rows, the failure takes the whole page; with rows, only the
                        // load-more footer reports it.
                        if (componentResource.state is ResourceState.Error) {
                            if (adapter.data.isEmpty()) {
                                binding.messageListRefresh.isRefreshing = false
                                stateHelper.showError()
                            } else {
                                adapter.loadMoreFail()
                                binding.messageListRefresh.isRefreshing = false
                            }
                        } else if (componentResource.state == ResourceState.Empty) {
                            if (adapter.data.isEmpty()) {
                                binding.messageListRefresh.isRefreshing = false
                                stateHelper.showEmpty()
                            } else {
                                adapter.loadMoreEnd()
                                binding.messageListRefresh.isRefreshing = false
                            }
                        } else if (componentResource.state == ResourceState.Loading) {
                            if (adapter.data.isEmpty()) {
                                binding.messageListRefresh.isRefreshing = false
                                stateHelper.showLoading()
                            }
                        }
                    }
                }
            }.also { disposables5.add(it) }
    }
}
