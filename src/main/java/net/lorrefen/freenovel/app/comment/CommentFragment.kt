/*
 * Shows a paged list of comments for one book, with two sort orders, pull-to-refresh, load-more
 * paging, likes and an add-comment dialog. onAttach copies the arguments, so bookId is set before
 * onViewCreated first touches the lazily created view model. Every reload path clears the adapter
 * and then calls changeSort(sortOrder). Pages from commentsSubject are then appended, and each
 * page also ends the refresh and load-more spinners. View model streams are observed on the main
 * thread.
 */
package net.lorrefen.freenovel.app.comment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.binding.CommentListBinding as BookCommentListFragBinding
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import app.model2.Book

import net.lorrefen.freenovel.BaseFragment as BaseBindingFragment
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment
import net.lorrefen.freenovel.widgets.DefaultStateHelper

import org.json.JSONObject

class CommentFragment : BaseBindingFragment<BookCommentListFragBinding>(), ScreenAutoTracker {


    var bookId: String = ""
    /**
     * 1 sorts by most liked and 2 by latest, as the two sort buttons set it. The default of 1
     * matches the liked button being preselected in onViewCreated.
     */
    var sortOrder: Int = 1

    companion object {
        const val DEFAULT_POSITION = 0
    }
    var position: Int = 0

    var autoRefresh = true

    /**
     * The factory reads bookId on first access, so that access must come after onAttach. A
     * non-numeric id such as "" makes toInt throw.
     */
    val viewModel: CommentViewModel by viewModels { CommentViewModel.Factory(bookId.toInt()) }

    val commentAdapter: CommentListAdapter by lazy { CommentListAdapter() }
    val adapter get() = commentAdapter
    /** Set when the list is to jump to one comment once loaded (the loader clears both), and after a sort change. */
    @JvmField var scrollToTarget = false
    @JvmField var targetPosition = 0
    @JvmField var sortChanged = false

    /**
     * Updated from every detailSubject emission, after which the whole adapter is redrawn.
     */
    var commentFilter: Book? = null

    override fun getTrackProperties(): JSONObject = androidx.emoji2.text.flatbuffer.a_2.c("\$title", "comment_all")
    override fun getScreenUrl(): String = "comment_all"

    var stateHelper: DefaultStateHelper? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the screen opened with this request code returns RESULT_OK, the list is emptied and
        // reloaded in the current sort. Other results are ignored.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                commentAdapter.setNewData(null)
                viewModel.changeSort(sortOrder)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookCommentListFragBinding {
        return BookCommentListFragBinding.inflate(inflater, container, false)

    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            bookId = getString("book_id") ?: ""
            position = getInt("position")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(commentAdapter) {
            // The adapter lives as long as the fragment, so a recreated view starts from an empty
            // list before addData appends new pages.
            data.clear()
        }

        mBinding.commentListRefresh.setScrollUpChild(mBinding.commentListRv)
        mBinding.commentListRv.adapter = commentAdapter
        mBinding.commentListRv.layoutManager = LinearLayoutManager(context)
        mBinding.commentListRv.addOnItemTouchListener(CommentLikeClickListener(this))

        // A scroll to the end asks for the next page. loadMoreComplete in the comments subscriber
        // re-arms the trigger.
        commentAdapter.setOnLoadMoreListener({
            viewModel.nextPage()
        }, mBinding.commentListRv)

        mBinding.commentSortLiked.isSelected = true


        stateHelper = DefaultStateHelper(mBinding.commentListState).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retrying after an error reloads the list in the current sort.
            setDefaultErrorContent(getString(R.string.something_went_wrong), View.OnClickListener { viewModel.changeSort(sortOrder) })
        }


        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }

        // Both sort buttons keep exactly one button selected, clear the list and reload it in the
        // new order.
        disposables.add(mBinding.commentSortLiked.clicks()
            .subscribe {
                sortOrder = 1
                mBinding.commentSortLiked.isSelected = true
                mBinding.commentSortLatest.isSelected = false
                commentAdapter.setNewData(null)
                viewModel.changeSort(sortOrder)
            })

        disposables.add(mBinding.commentSortLatest.clicks()
            .subscribe {
                sortOrder = 2
                mBinding.commentSortLatest.isSelected = true
                mBinding.commentSortLiked.isSelected = false
                commentAdapter.setNewData(null)
                viewModel.changeSort(sortOrder)
            })

        disposables.add(mBinding.addComment.clicks()
            .subscribe {
                // The dialog opens only through whenSessionReady.
                whenSessionReady {
                    CommentDialogFragment.newInstance(1, bookId.toInt(), 0).show(childFragmentManager, "CommentDialogFragment")
                }
            })

        addDisposables(mBinding.commentListRefresh.refreshes()
            .doOnNext {
                // Pull to refresh clears the adapter and reloads the current sort.
                commentAdapter.setNewData(null)
                viewModel.changeSort(sortOrder)
            }
            .subscribe())

        val detail = viewModel.detailSubject
        // hide() passes the stream on without exposing the subject, so this screen cannot push
        // values into it.
        addDisposables(detail.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { commentFilter = it }
            .doOnNext { commentAdapter.notifyDataSetChanged() }
            .subscribe())

        val comments = viewModel.commentsSubject
        // Each emission stops the refresh spinner and marks load-more done. The page's items are
        // appended only when resource.data is non-null, so an emission without data just ends both
        // spinners.
        addDisposables(comments.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                mBinding.commentListRefresh.isRefreshing = false
                resource.data?.let { commentAdapter.addData(it.data) }
                commentAdapter.loadMoreComplete()
            })

        val likeResult = viewModel.likeResultSubject
        // Each result is an (index, comment) pair. The comment replaces the adapter row at that
        // index.
        addDisposables(likeResult.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource ->
                resource.data?.let { (index, comment) -> commentAdapter.setData(index, comment) }
            }
            .subscribe())

        val like = viewModel.likeSubject
        // Only the first like event in each 1000 ms window passes, and repeated taps within that
        // second are dropped. The passing event redraws the tapped row.
        addDisposables(like.hide()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (index, _) -> commentAdapter.notifyItemChanged(index) }
            .subscribe())
    }
}
