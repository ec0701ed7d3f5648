/*
 * Shows a bottom-anchored, non-cancellable list of proofread entries for one paragraph, reading
 * book, chapter, paragraph index and content from its arguments. It builds a
 * ProofreadListViewModel from those values, renders pageState through ProofreadsListAdapter and a
 * DefaultStateHelper, and asks the view model for more pages when the adapter requests them. A tap
 * on a row's like count goes through onLikeClick into likeSubject, and the view model's answer on
 * likeStateSubject repaints that row's like icon. A button opens PostReviseDialog with the same
 * arguments, and lifecycle events are forwarded to FragmentTrackHelper.
 */
package net.lorrefen.freenovel.app.reader.dialog.proofread

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import group.deny.free.util.showToast
import com.airbnb.epoxy.n0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import app.binding.CommentsDialogBinding as DialogProofreadListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model2.ProofreadInfo
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import app.common.data.ResourceState
import session.UserSession
import app.ui.DimenUtils
import util.NetworkUtils
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadDialog as PostReviseDialog
import java.util.concurrent.TimeUnit

class ProofreadListDialog : DialogFragment() {

    companion object {
        const val DEFAULT_ZERO = 0

        // Matches digit-only, heavily repeated, long-number or space-padded text
        private val invalidContentRegex =
            Regex("(?:^\\d+$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")

        /**
         * Acts only on taps on the like-count view: it stops with a toast when offline, publishes
         * position and item to likeSubject when UserSession.userId() is positive, and otherwise
         * calls n0_2.u() without publishing anything.
         */
        fun onLikeClick(
            dialog: ProofreadListDialog,
            adapter: BaseQuickAdapter<*, *>,
            view: View?,
            position: Int
        ) {
            // The item is read before the view id is checked, so every child click needs a valid
            // position.
            val item = adapter.data[position] as ProofreadInfo
                if (view?.id == R.id.comment_item_like_num) {
                    if (!NetworkUtils.isNetworkAvailable(dialog.context)) {
                        showToast(dialog.context, dialog.getString(R.string.no_network))
                        return
                    }
                    fun addLike() {
                        // The item is the adapter's own instance, so when the view model later
                        // updates its vote fields the list data changes with it.
                        dialog.viewModel.likeSubject.onNext(position to item)
                    }

                    if (UserSession.userId() > 0) { // 用户登陆
                        addLike()
                    } else {
                        n0_2.u()
                    }
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val theme = R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        // Both the fragment and the dialog are made non-cancellable, so back presses and outside
        // touches leave it open; closeButton and the error action are what call dismiss().
        isCancelable = false
        return Dialog(requireContext(), theme).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
    /**
     * Missing arguments fall back to 0 or an empty string rather than failing.
     */
    private val bookId by lazy { arguments?.getInt("book_id", 0) ?: 0 }
    private val chapterId by lazy {
        arguments?.getInt("chapter_id", 0) ?: 0
    }
    private val indexOfParagraph
        by lazy { arguments?.getInt("index_of_paragraph", 0) ?: 0 }
    private val content
        by lazy { arguments?.getString("content", "") ?: "" }

    private val requestModel by lazy {
        RequestProofreadListModel(bookId, chapterId, indexOfParagraph, content)
    }
    /**
     * ViewModelProvider keeps one view model per fragment owner, so the first page is fetched when
     * it is created and not again while that owner lives.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            ProofreadListViewModel.ProofreadListViewModelFactory(
                requestModel
            )
        )[ProofreadListViewModel::class.java]
    }
    private val disposables = CompositeDisposable()

    val adapter: ProofreadsListAdapter by lazy {
        ProofreadsListAdapter()
    }
    /**
     * Assigned in onCreateView and used from onViewCreated onward; reading it earlier throws.
     */
    lateinit var binding: DialogProofreadListBinding
    val proofreadAdapter get() = adapter
    var stateHelper: DefaultStateHelper? = null
    val mStateHelper get() = stateHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogProofreadListBinding
            .bind(layoutInflater.inflate(R.layout.dialog_proofread_list, container, false))
            .also {
                binding = it
            }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends every subscription made in onViewCreated when the view goes away; the view model's
        // own requests are cleared separately in its onCleared.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to content,
            // pinned to the bottom, with the keyboard kept shown and the window resized around it.
            setLayout(-1, -2)
            setGravity(Gravity.BOTTOM)
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error content's action only dismisses the dialog, while the state_button handler set
        // on each state below retries the load.
        stateHelper = DefaultStateHelper(binding.statusLayout)

        stateHelper?.run {
            setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            setDefaultErrorContent("Something went wrong") {
                dismiss()
            }
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        binding.commentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.commentsList.adapter = adapter
        // Without an item animator, repainting one like row causes no change animation.
        binding.commentsList.itemAnimator = null

        //发布校对
        binding.postReviseButton.setOnClickListener {


            // The new dialog receives the same four values this dialog was opened with.
            var bundle = Bundle().apply {
                putInt("book_id", bookId)
                putInt("chapter_id", chapterId)
                putInt("index_of_paragraph", indexOfParagraph)
                putString("content", content)
            }
            PostReviseDialog().apply {
                arguments = bundle
                show(requireFragmentManager(), null)
            }
        }

        // When the list reaches its end the adapter requests the next page; the view model tracks
        // which page that is.
        adapter.setOnLoadMoreListener({ viewModel.loadProofreads() }, binding.commentsList)
        // Child clicks fire only for views registered with addOnClickListener, which
        // ProofreadsListAdapter does for the like count.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onLikeClick(this, adapter, view, position)
        }

        // pageState is a BehaviorSubject, so this subscription immediately receives the latest
        // state, such as the Loading from the initial fetch.
        disposables.add(viewModel.pageState
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                run {
                    val data = it.data
                    val state = it.state
                    if (data != null) {
                        // Each emission's list replaces the adapter's items; emissions without
                        // data, such as Loading and Error, leave the rows as they are.
                        adapter.replaceData(data.data)
                    }
                    // The state helper draws the matching empty, error or loading view, and its
                    // state_button calls loadProofreads again.
                    stateHelper?.setState(state) {
                        when (it.action) {
                            R.id.state_button -> {
                                viewModel.loadProofreads()
                            }
                        }
                    }
                    // Complete(true) finishes the load-more footer and Complete(false) marks it
                    // failed; LoadMore and other states leave it untouched.
                    if (state is ResourceState.Complete) {
                        if (state.loadMoreSuccess) {
                            adapter.loadMoreComplete()
                        } else {
                            adapter.loadMoreFail()
                        }
                    }
                }
            }
            .subscribe()
        )

        /*** 点赞 执行---点赞结果回调 */
          disposables.add(viewModel.likeStateSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
              // Results that carry no position and item are ignored.
              val (index, comment) = it.data ?: return@doOnNext
              // Only Complete and Error are handled; Complete(false) still repaints the icon, and
              // since vote was not changed it shows the previous state.
              when (it.state) {
                  is ResourceState.Complete -> {
                      // getViewByPosition returns null for a row that is not on screen, and then
                      // nothing is repainted here.
                      val view = adapter.getViewByPosition(index, R.id.comment_item_like_num)
                      (view as AppCompatTextView?)?.let { view ->
                          run {
                              when {
                                  // A liked row is disabled and gets the liked icon sized to its
                                  // minimum width and height; vote is 1 here, so the padding
                                  // branch yields 2 dp.
                                  comment.vote == 1 -> {//Add点赞成功
                                      view.isEnabled = false
                                      val drawable = ContextCompat.getDrawable(
                                              requireContext(),
                                              R.drawable.ic_comment_liked
                                          ).apply {
                                              val l = this?.minimumWidth ?: 0
                                              val h = this?.minimumHeight ?: 0
                                              this?.setBounds(0, 0, l, h)
                                          }
                                      view.setCompoundDrawables(drawable, null, null, null)
                                      view.compoundDrawablePadding =
                                              if (comment.vote < 1) {
                                                  0
                                              } else {
                                                      DimenUtils.dipToPxFloat(2f).toInt()
                                          }
                                  }
                                  // An unliked row is re-enabled with the unlike icon; vote is
                                  // below 1 here, so its padding is always 0.
                                  comment.vote <= 0 -> {//Del点赞成功
                                      view.isEnabled = true
                                      val drawable = ContextCompat.getDrawable(
                                          requireContext(),
                                          R.drawable.ic_comment_unlike
                                      ).apply {
                                          val l = this?.minimumWidth ?: 0
                                          val h = this?.minimumHeight ?: 0
                                          this?.setBounds(0, 0, l, h)
                                      }
                                      view.setCompoundDrawables(drawable, null, null, null)
                                      view.compoundDrawablePadding =
                                          if (comment.vote < 1) {
                                              0
                                          } else {
                                              DimenUtils.dipToPxFloat(2f).toInt()
                                          }
                                  }
                          }
                          }
                      }
                  }
                  is ResourceState.Error -> {
                      // A failed request only shows a toast, and the row keeps its previous look.
                      showToast(context, "Like failure！")
                  }
                  else -> {}
              }
          }.subscribe())

        /*处理点赞回调*/
        disposables.add(viewModel.likeSubject
            .hide()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .subscribe()
        )

        // 统计Fragment页面时长
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Each tracking override calls super first, then forwards the same event to
     * FragmentTrackHelper.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
