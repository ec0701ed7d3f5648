/*
 * A dialog anchored to the bottom of the screen that lists comments for a book, chapter or
 * paragraph and lets the user post and like them. Its arguments become a RequestCommentModel,
 * which configures CommentsViewModel; that view model pages the comments and handles likes.
 * BookDetailCommentViewModel sends new comments. onViewCreated subscribes to subjects on both view
 * models and renders their results on the main thread. All these subscriptions live in one
 * CompositeDisposable, which onDestroyView disposes.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import session.UserSession
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.requestLogin
import com.airbnb.epoxy.toast
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import app.binding.CommentDialogBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.model2.Comment
import net.lorrefen.freenovel.app.bookdetail.BookDetailCommentViewModel
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import util.NetworkUtils as NetworkUtil

class CommentsListDialog : DialogFragment() {
    /**
     * Each argument defaults to 0 when its key is absent or when no arguments were set.
     */
    private val mBookId: Int by lazy {arguments?.getInt("book_id", 0) ?:0}
    private val mType: Int by lazy {arguments?.getInt("type", 0) ?:0}
    private val mChapterId: Int by lazy {arguments?.getInt("chapter_id", 0) ?:0}
    private val mIndexOfParagraph: Int by lazy {arguments?.getInt("index_of_paragraph", 0) ?:0}

    /**
     * Used only to send new comments; its results arrive on resultSubject.
     */
    val mCommentViewModel by lazy {
        ViewModelProvider(this, BookDetailCommentViewModel.Factory())
            .get(BookDetailCommentViewModel::class.java)
    }

    private val requestCommentModel by lazy {
        RequestCommentModel(
            mBookId,
            mType,
            chapterId = mChapterId,
            indexOfParagraph = mIndexOfParagraph,
        )
    }
    /**
     * Built through a factory that carries requestCommentModel, so it reads the arguments when it
     * is first accessed in onViewCreated.
     */
    val mViewModel by lazy {
        ViewModelProvider(
            this,
            CommentsViewModel.CommentsViewModelFactory(requestCommentModel)
        ).get(CommentsViewModel::class.java)
    }
    private val mAdapter by lazy { CommentsListAdapter() }
    fun commentsAdapter() = mAdapter
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onViewCreated; mStateHelper throws if it is read before then.
     */
    private var stateHelper: DefaultStateHelper? = null
    val mStateHelper get() = stateHelper!!
    val adapter get() = mAdapter
    val type get() = mType

    lateinit var mBinding: CommentDialogBinding

    companion object {
        /**
         * Used with matches, so the whole trimmed text must fit one alternative: digits only
         * ("1234"), a token repeated four or more times in a row ("hahahaha" as "ha" four times),
         * text starting with five or more digits ("12345abc"), or text containing three or more
         * consecutive whitespace characters ("a   b"). Content that matches is silently not sent.
         */
        @JvmField val CONTENT_FILTER_REGEX =
            "(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)".toRegex()

    }

    /**
     * Disposing here stops every subscription made in onViewCreated before the binding's views go
     * away, so no late emission touches them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    /**
     * Both the fragment and the Dialog are made non-cancelable, so Back and taps outside do
     * nothing; only the close button dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the window is sized in onStart instead.
        mBinding = CommentDialogBinding.bind(
            layoutInflater.inflate(R.layout.dialog_comment_list, null, false)
        )
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Makes the window full width, as tall as its content and anchored to the bottom. The
        // keyboard is kept visible and the window resizes above it, so the input stays reachable.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Type 2 gets its own title; every other type shares the same one.
        mBinding.dialogTitle.text =  if(mType == 2){
            resources.getString(R.string.reader_setting_send_comments)
        }else{
            resources.getString(R.string.dialog_comment_loading_des)
        }

        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            setEmptyContent(
                R.drawable.img_list_empty_state,
                "There is Nothing."
            )
            // Retry from the error state asks CommentsViewModel to reload the comment list.
            setDefaultErrorContent(
                "Something went wrong",
                View.OnClickListener {
                    mViewModel.refreshComment()
                })
        }
        mBinding.closeButton.setOnClickListener {
            dismiss()
        }

        mBinding.commentList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.commentList.adapter = mAdapter

        // Scrolling near the end asks CommentsViewModel for the next page; the result arrives
        // through commentsSubject.
        mAdapter.setOnLoadMoreListener({
            mViewModel.loadMoreComment()
        }, mBinding.commentList)

        disposables.add(
            mBinding.etComment.textChanges()
                .doOnNext { text ->
                    mBinding.btnSubmit.isSelected = text.isNotBlank()
                    // The submit button shows the current character count and is selected only
                    // when the text is not blank. For example, "ab" shows 2 and "   " shows 0.
                    mBinding.btnSubmit.text = if (text.isNotBlank()) {
                        "${text.length}"
                    } else {
                        "0"
                    }
                }
                .subscribe()
        )
        // keeps the comment on a single line
        disposables.add(
            mBinding.etComment.afterTextChangeEvents()
                .map { it.editable }
                .doOnNext { editable ->
                    val index = editable?.indexOf('\n') ?: -1
                    // Deleting the newline edits the text again and fires another after-change
                    // event. So pasted text with several newlines loses them one per pass until
                    // none remain.
                    if (index >= 0) {
                        editable?.delete(index, index + 1)
                    }
                }
                .subscribe()
        )

        // Taps within 400 ms of an accepted tap are dropped, and empty or filtered text does
        // nothing.
        disposables.add(
            mBinding.btnSubmit.clicks()
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .filter {
                    val content = mBinding.etComment.text.toString().trim()
                    content.isNotEmpty() && !CONTENT_FILTER_REGEX.matches(content)
                }
                .map { mBinding.etComment.text.toString().trim() }
                .doOnNext { content ->
                    mBinding.btnSubmit.isEnabled = false
                    // The button stays disabled until resultSubject emits, which blocks duplicate
                    // posts while a send is in flight.
                    mCommentViewModel.sendComment(mBookId, mType, mChapterId, mIndexOfParagraph, content)
                }
                .subscribe()
        )

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as Comment
            // Only the like counter is registered as a child click target in the adapter. Without
            // a network connection, the like is not attempted.
            if (view?.id == R.id.comment_item_like_num) {
                if (!NetworkUtil.isAvailable(context)) {
                    context.toast(getString(R.string.no_network))
                } else {
                    addLike(position, item)
                }
            }
        }

        disposables.add(
            mViewModel.commentsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    val page = resource.data
                    // A missing page is treated as a failure for both the load-more footer and the
                    // whole-list state.
                    if (page == null) {
                        mAdapter.loadMoreFail()
                        stateHelper?.setNetworkError()
                    } else {
                        stateHelper?.setNormal()
                        // The first page replaces the list and later pages are appended. The empty
                        // check runs after setNormal, so an empty first page ends in the empty
                        // state.
                        if (page.isFirstPage) {
                            mAdapter.setNewData(page.data)
                        } else {
                            mAdapter.addData(page.data)
                        }
                        if (page.hasMore) {
                            mAdapter.loadMoreComplete()
                        } else {
                            mAdapter.loadMoreEnd()
                        }
                        if (mAdapter.data.isEmpty()) {
                            stateHelper?.setEmpty()
                        }
                    }
                }
                .subscribe()
        )

        disposables.add(
            mCommentViewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The button is re-enabled for every result, success or not. Only a result
                    // carrying data clears the input and reloads the list.
                    mBinding.btnSubmit.isEnabled = true
                }
                .subscribe { result ->
                    if (result.data != null) {
                        mBinding.etComment.setText("")
                        mViewModel.refreshComment()
                    }
                }
        )

        // A like result replaces the row at the given position with the updated comment, which the
        // adapter redraws with its new icon and count.
        disposables.add(
            mViewModel.likeStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { resource ->
                    resource.data?.let { (position, comment) ->
                        mAdapter.setData(position, comment)
                    }
                }
                .subscribe()
        )

        // Like requests from all rows share one throttle of one per second; others in that window
        // are dropped, not queued.
        disposables.add(
            mViewModel.likeSubject.hide()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { (position, item) ->
                    mViewModel.likeComment(position, item)
                }
                .subscribe()
        )
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun addLike(position: Int, comment: Comment) {
        val like = { mViewModel.likeSubject.onNext(position to comment) }
        // A userId above 0 counts as logged in. Otherwise the login flow starts and the like is
        // not kept for later.
        if (UserSession.userId() > 0) {
            like()
        } else {
            requestLogin()
        }
    }

    /**
     * This override and the next three call super and then only forward visibility changes to the
     * Sensors Data tracking helper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
