/*
 * Routes callbacks from RxJava streams, Play services tasks, deferred app links and list clicks to
 * handlers for many screens and view models. Each instance holds only the object to act on and an
 * integer case, and every interface method casts that object to the type its case expects before
 * acting. accept covers cases 0 to 23 plus a default, apply covers three numbered cases plus a
 * default, and the remaining methods each serve a single purpose regardless of caseId. If caseId
 * and target do not match, the first cast throws ClassCastException, so the pairing must be chosen
 * correctly wherever an instance is built.
 */
package com.google.firebase.crashlytics.internal.common

import group.deny.free.util.showToast
import android.content.Intent
import android.os.SystemClock
import android.view.View

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ActCenterBinding as ActivityCenterFragBinding
import app.binding.LibraryListBinding as BookShelfFragBinding
import app.binding.CommentListBinding as CommentFragBinding
import app.binding.FeedDetailBinding as FeedbackDetailFragBinding
import app.binding.HistoryBinding as HistoryFragBinding
import app.binding.MessageListBinding as MessageFragBinding
import app.binding.MissionBinding as MissionFragBinding
import app.binding.RankingFragmentBinding as RankingFragBinding


import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.applinks.AppLinkData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.assetpacks.h1_2
import com.richnovel.app.R
import com.elritix.data.DispatchingConsumer as DataDispatcher
import com.elritix.data.RecommendRepository
import com.elritix.data.network.model.BookModel

import session.UserSession as AppSettings


import errors.ApiErrorParser as ExceptionResolver

import group.deny.free.analytics.ThirdPartyTracker as Analytics
import group.deny.free.util.AppUtils as KeyboardUtil
import net.lorrefen.freenovel.app.library.shelf.ShelfDiffCallback

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import app.model2.BindAccount as AccountList
import app.model2.ActAllList as ActivityList
import app.model2.StoreRecommendBanner as Banner
import model.ChapterPage
import app.model2.Comment
import app.model2.StoreRecommend as DiscountInfo
import app.model2.PopupAct as FeaturedPopup
import app.model2.RankingTitle
import app.model2.Message as ResultMessage
import app.model2.User

import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.bookdetail.index.IndexViewModel
import net.lorrefen.freenovel.app.comment.CommentFragment
import net.lorrefen.freenovel.app.discover.DiscoverFragment
import net.lorrefen.freenovel.app.featured.PopupActDialog as FeaturedDialog
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog
import net.lorrefen.freenovel.app.history.HistoryFragment
import net.lorrefen.freenovel.app.home.HomeFragmentNew
import net.lorrefen.freenovel.app.home.discount.DiscountViewModel
import net.lorrefen.freenovel.app.home.epoxy_models.ChannelBannerItem
import net.lorrefen.freenovel.app.home.recommend.RecommendViewModel
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.library.LibraryRecommendViewModel as LibraryViewModel
import net.lorrefen.freenovel.app.library.shelf.BookShelfFragment
import net.lorrefen.freenovel.app.main.BottomBarController
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.message.MessageFragment
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.ranking.RankingNewFragment
import net.lorrefen.freenovel.app.reader.ReaderStatusViewModel
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadViewModel as ProofreadViewModel
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterFragment
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment
import net.lorrefen.freenovel.app.rewards.mission.MissionViewModel
import net.lorrefen.freenovel.app.settings.account.AccountSettingViewModel as AccountViewModel
import net.lorrefen.freenovel.app.settings.email.EmailState
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailViewModel
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel

import app.common.data.ComponentResource
import app.common.data.ResourceState as ComponentStatus

import tracking.AdTracker as EventReporter

import util.ErrorMessages

import elritix.io.component.widget.BannerView

/**
 * Shared callback for many screens: [caseId] selects the handler and [target] is the object it acts on.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val caseId: Int
) : Continuation<Any?, Any?>, Function<Any?, Any?>, BannerView.ItemClickListener,
    AppLinkData.CompletionHandler, BaseQuickAdapter.OnItemClickListener, Consumer<Any?> {

    /**
     * Forwards a banner tap to the item's listener only when the tapped item is a Banner. Other
     * item types, or a null listener, make the tap a no-op.
     */
    override fun onItemClick2(view: View, position: Int, item: Any?) {
        val bannerItem = target as ChannelBannerItem
        if (item is Banner) {
            bannerItem.listener?.invoke(position, item)
        }
    }

    /**
     * The incoming value is cast per case without checking. Generic casts such as List<BookModel>
     * check only the outer type, so a list holding wrong elements fails later, when an element is
     * first used.
     */
    override fun accept(value: Any?) {
        when (caseId) {
            0 -> {
                // Caches a fetched book list. It first syncs the book rows, then runs the id-based
                // work for the current user inside runInTransaction, so that work is applied as
                // one unit after the sync call returns.
                val repository = target as RecommendRepository
                val books = value as List<BookModel>
                val bookCache = repository.store.database
                val entities = books.map { h1_2.g(it) }
                bookCache.e.database.bookDao().syncBooks(entities, true)
                val bookCache2 = repository.store.database
                // The ids keep the same order as the incoming list and are captured before the
                // transaction starts, so the transaction works on a fixed snapshot of them.
                val bookIds = books.map { it.id }
                val userId = repository.store.getUserId()
                bookCache2.e.database.runInTransaction(
                    com.applovin.exoplayer2.l.c0_2(bookIds, bookCache2, userId)
                )
            }
            // Opens the reader for the book shown on the detail page. A non-numeric id is passed
            // as 0, so "123" opens book 123 and "abc" opens book 0.
            1 -> {
                val fragment = target as BookDetailFragment
                val context = fragment.requireContext()
                ReaderActivityNew.start(
                    context,
                    fragment.mBookId.toIntOrNull() ?: 0,
                    source = "details",
                    sourceType = "2"
                )
                AppSettings.getInstance()
                mapOf("book_id" to fragment.mBookId)
                // The same event name is logged with no parameters to both trackers, so reports
                // from the two services can be compared one to one.
                Analytics.mFbLogger.logEvent("detail_read_click", null)
                Analytics.mFirebase.logEvent("detail_read_click", null)
            }
            // Appends one page of chapters to the view model's list. Observers are notified only
            // after both the list and the end flag are updated, so what they read is consistent.
            2 -> {
                val viewModel = target as IndexViewModel
                val page = value as ChapterPage
                viewModel.chapters.addAll(page.chapters)
                // Only a page marked as the end sets loadedAll. The flag is never cleared here, so
                // a later page cannot undo it.
                if (page.isEnd) {
                    viewModel.loadedAll = true
                }
                viewModel.chaptersChanged.onNext(Unit)
            }
            // Sets the comment screen's title from the selected filter. A null filter passes a
            // null title.
            3 -> {
                val fragment = target as CommentFragment
                val toolbar = (fragment.binding!! as CommentFragBinding).toolbar
                toolbar.setTitle(fragment.commentFilter?.name)
            }
            // Shows a featured popup on the discover screen. The fragment's held subscription is
            // disposed first, whether or not the popup is then shown.
            4 -> {
                val fragment = target as DiscoverFragment
                val popup = value as FeaturedPopup
                fragment.disposable?.dispose()
                // Only a resumed fragment shows the popup. Otherwise the popup is dropped without
                // being shown and without any repository call.
                if (fragment.isResumed) {
                    val dialog = FeaturedDialog()
                    val parentFragmentManager = fragment.parentFragmentManager
                    dialog.showPopupAct(parentFragmentManager, popup)
                    val viewModel = fragment.featuredViewModel
                    // The copy records the display time in whole epoch seconds, dropping the
                    // milliseconds (for example, 5,123 ms becomes 5), and that copy is what is
                    // passed to deleteBatch.
                    val shownPopup = popup.copy(displayTime = System.currentTimeMillis() / 1000)
                    viewModel.repository.deleteBatch(shownPopup)
                }
            }
            // Handles the feedback thread's paged load. Loading is ignored, Success fills the
            // list, Empty only stops the refresh spinner, and Error stops it and shows the error
            // page.
            5 -> {
                val fragment = target as FeedBackDetailFragment
                // List<Nothing> is accepted wherever the receiving adapter expects its own item list
                val resource = value as ComponentResource<List<Nothing>>
                val status = resource.state
                if (status == ComponentStatus.Success) {
                    fragment.mStateHelper.showContent()
                    val items = resource.data
                    if (items != null) {
                        // A pull-to-refresh replaces all items and passes true. A load-more
                        // appends instead, and the spinner is reset only on the refresh path.
                        if ((fragment.binding!! as FeedbackDetailFragBinding).feedDetailRefresh.isRefreshing) {
                            (fragment.binding!! as FeedbackDetailFragBinding).feedDetailRefresh.isRefreshing = false
                            fragment.adapter.setNewData(fragment.buildFeedItems(items, true))
                        } else {
                            val adapter = fragment.adapter
                            // The flag is true only while the adapter is still empty, so the first
                            // appended page is built the same way as a refreshed one, and later
                            // pages get false.
                            adapter.addData(fragment.buildFeedItems(items, adapter.data.isEmpty()))
                            fragment.adapter.notifyDataSetChanged()
                        }
                    }
                    // Runs on every Success, even when data is null, so the load-more footer never
                    // stays stuck in its loading state.
                    fragment.adapter.loadMoreComplete()
                } else if (status != ComponentStatus.Loading) {
                    if (status == ComponentStatus.Empty) {
                        fragment.mStateHelper.showContent()
                        (fragment.binding!! as FeedbackDetailFragBinding).feedDetailRefresh.isRefreshing = false
                    } else if (status is ComponentStatus.Error) {
                        (fragment.binding!! as FeedbackDetailFragBinding).feedDetailRefresh.isRefreshing = false
                        // An error after items are already shown keeps them visible. The full
                        // error page appears only when nothing has loaded yet.
                        if (fragment.adapter.data.isEmpty()) {
                            fragment.mStateHelper.showError()
                        }
                    }
                }
            }
            // Handles the result of sending feedback or a reply. Only code 200 counts as success,
            // and any other code shows the server's description as a toast.
            6 -> {
                val dialog = target as ReplyDialog
                val result = value as ResultMessage
                if (result.code == 200) {
                    dialog.permissionCallback?.invoke()
                    dialog.dismiss()
                    // -1 is Activity.RESULT_OK, so the caller sees success. If the dialog has no
                    // activity, this step is skipped.
                    dialog.activity?.setResult(-1)
                    showToast(
                        dialog.requireContext(),
                        dialog.getString(
                            if (dialog.isReply) R.string.feed_back_reply_success
                            else R.string.feed_back_success
                        )
                    )
                } else {
                    showToast(dialog.requireContext(), result.desc)
                }
            }
            // Action 2 toggles select-all and action 3 resyncs the edit-mode UI. Any other action
            // value is ignored.
            7 -> {
                val fragment = target as HistoryFragment
                val action = value as Int
                if (action != 2) {
                    if (action == 3) {
                        val selectGroup = (fragment.binding!! as HistoryFragBinding).selectGroup
                        // 0 is View.VISIBLE and 8 is View.GONE. The select group, select-all and
                        // cancel controls are visible only in edit mode.
                        selectGroup.visibility = if (fragment.historyViewModel().isEditMode) 0 else 8
                        val adapter = fragment.mAdapter
                        adapter.editMode = fragment.historyViewModel().isEditMode
                        adapter.clearSelection()
                        val editing = fragment.historyViewModel().isEditMode
                        if (editing) {
                            // The bottom bar is hidden while editing and shown again afterwards,
                            // but only when the host activity implements BottomBarController.
                            if (fragment.requireActivity() is BottomBarController) {
                                (fragment.requireActivity() as BottomBarController).hideBottomBar()
                            }
                        } else if (fragment.requireActivity() is BottomBarController) {
                            (fragment.requireActivity() as BottomBarController).showBottomBar()
                        }
                        val selectAll = (fragment.binding!! as HistoryFragBinding).selectAll
                        selectAll.visibility = if (editing) 0 else 8
                        val selectCancel = (fragment.binding!! as HistoryFragBinding).cancelButton
                        selectCancel.visibility = if (editing) 0 else 8
                        val toolbar = (fragment.binding!! as HistoryFragBinding).toolbar
                        // The toolbar is the inverse of the edit controls, so exactly one of the
                        // two is visible.
                        toolbar.visibility = if (!editing) 0 else 8
                    }
                } else {
                    // Select-all toggles off when every row is already selected. For example, with
                    // 5 of 5 selected it clears the selection, and with 3 of 5 selected it selects
                    // all 5.
                    if (fragment.mAdapter.selectedIds.size == fragment.mAdapter.data.size) {
                        fragment.mAdapter.clearSelection()
                    } else {
                        val adapter = fragment.mAdapter
                        val selectedIds = adapter.selectedIds
                        val data = adapter.data
                        selectedIds.addAll(data.map { it.bookId })
                        // Positions 0 to size-1 are added alongside the book ids, so both
                        // selection records cover every row.
                        adapter.selectedPositions.addAll(0 until adapter.data.size)
                        val selectCallback = adapter.selectedCount
                        // The total row count is emitted so that subscribers to the selected
                        // count, such as a delete button, update without waiting for a tap.
                        selectCallback.subject.onNext(adapter.data.size)
                        adapter.notifyDataSetChanged()
                    }
                    fragment.mAdapter.notifyDataSetChanged()
                }
            }
            // Handles a home-page load-more result. The loading flag is cleared first, for every
            // state, so the next scroll can request again.
            8 -> {
                val fragment = target as HomeFragmentNew
                val resource = value as ComponentResource<List<Nothing>>
                fragment.loadMoreListener.setIsLoadMore(false)
                val status = resource.state
                if (status == ComponentStatus.Success) {
                    val books = resource.data
                    if (books != null) {
                        // The first page of extra books creates a titled section, and later pages
                        // are appended to that section.
                        if (fragment.homeController.hasMoreBooks()) {
                            fragment.homeController.addMoreBooks(books)
                        } else {
                            val title = fragment.getString(R.string.title_home_more_books)
                            fragment.homeController.setMoreBooks(books, title)
                        }
                    }
                } else if (status == ComponentStatus.Empty) {
                    // An Empty result turns off further load-more requests and shows the end
                    // footer. An Error shows the failed footer but leaves load-more enabled.
                    fragment.loadMoreListener.setHasMoreData(false)
                    fragment.homeController.showLoadMoreEnded()
                } else if (status is ComponentStatus.Error) {
                    fragment.homeController.showLoadMoreFailed()
                }
            }
            9 -> {
                // Stores the next-page cursor before re-emitting the resource unchanged. A
                // resource with no data, such as an error, resets the cursor to 0.
                val viewModel = target as DiscountViewModel
                val resource = value as ComponentResource<DiscountInfo>
                val info = resource.data
                viewModel.page = if (info != null) info.nextId else 0
                viewModel.state.onNext(resource)
            }
            10 -> {
                val viewModel = target as RecommendViewModel
                // Re-emits the sub-recommendation resource to the view model's subject without
                // inspecting it.
                viewModel.subRecommend.onNext(value as ComponentResource<app.model2.SubRecommend>)
            }
            11 -> {
                // Updates the bookshelf list. A non-empty list is applied through a diff, and an
                // empty list replaces the data directly.
                val fragment = target as LibraryFragment
                val books = value as List<Nothing>
                if (!books.isEmpty()) {
                    // The diff compares the adapter's current data with the new list, so it must
                    // be computed before setNewDiffData replaces that data.
                    val result = DiffUtil.calculateDiff(ShelfDiffCallback(fragment.adapter.data, books))
                    fragment.adapter.setNewDiffData(result, books)
                } else {
                    fragment.adapter.setNewData(books)
                }
                // An empty shelf shows the empty state and also requests recommended books to fill
                // it.
                if (fragment.adapter.data.isEmpty()) {
                    fragment.stateHelper?.showEmpty()
                    fragment.viewModel.loadRecommendBooks()
                } else {
                    fragment.stateHelper?.showContent()
                }
                // The shelf edit menu item is visible only when the shelf holds at least one book.
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = !fragment.adapter.data.isEmpty()
            }
            12 -> {
                // Ignores the incoming value and re-emits the view model's current book, if there
                // is one, to its add subject.
                val viewModel = target as LibraryViewModel
                val recommend = viewModel.currentBook
                if (recommend != null) {
                    viewModel.addSubject.onNext(recommend)
                }
            }
            13 -> {
                val fragment = target as BookShelfFragment
                // Updates the delete button from the selected count. A count of 0 disables it and
                // shows the plain delete label, while any other count, or null, enables it with
                // the count formatted in (3 gives the count text for 3).
                val count = value as Int?
                (fragment.binding!! as BookShelfFragBinding).shelfDelete.isEnabled = count == null || count != 0
                val deleteView = (fragment.binding!! as BookShelfFragBinding).shelfDelete
                val text: String
                if (count == null || count != 0) {
                    val string = fragment.resources.getString(R.string.library_select_delete_count)
                    text = String.format(string, count)
                } else {
                    text = fragment.resources.getString(R.string.delete)
                }
                deleteView.text = text
            }
            14 -> {
                // Handles the message list's paged load. Success fills or ends the list, Error
                // shows the error page with a resolved message, and Loading shows the loading view
                // only during a pull-to-refresh.
                val fragment = target as MessageFragment
                val resource = value as ComponentResource<List<Nothing>>
                val status = resource.state
                if (status == ComponentStatus.Success) {
                    val messages = resource.data
                    if (messages != null) {
                        fragment.messageAdapter().loadMoreComplete()
                        // An empty page means no more messages. It shows the empty state when the
                        // list is also empty, and otherwise ends load-more.
                        if (messages.isEmpty()) {
                            if (fragment.messageAdapter().data.size == 0) {
                                fragment.mStateHelper.showEmpty()
                            } else {
                                fragment.mStateHelper.showContent()
                                fragment.messageAdapter().loadMoreEnd()
                            }
                        } else {
                            fragment.mStateHelper.showContent()
                            // During a pull-to-refresh the page replaces the list, and otherwise
                            // it is appended. The spinner is then cleared for any non-null
                            // Success.
                            if ((fragment.binding!! as MessageFragBinding).messageListRefresh.isRefreshing) {
                                fragment.messageAdapter().setNewData(messages)
                            } else {
                                fragment.messageAdapter().addData(messages)
                            }
                        }
                        (fragment.binding!! as MessageFragBinding).messageListRefresh.isRefreshing = false
                    }
                } else if (status is ComponentStatus.Error) {
                    val error = resource.state as ComponentStatus.Error
                    val context = fragment.requireContext()
                    // The code and description are turned into display text for this context
                    // before the error page is shown. The error page is shown even when messages
                    // are already listed.
                    val message = ErrorMessages.of(context, error.code, error.desc)
                    fragment.mStateHelper.setErrorMessage(message)
                    fragment.mStateHelper.showError()
                } else if (status == ComponentStatus.Loading) {
                    if ((fragment.binding!! as MessageFragBinding).messageListRefresh.isRefreshing) {
                        fragment.mStateHelper.showLoading()
                    }
                }
            }
            15 -> { target as MineFragment; value as Unit } // its handler, MineFragment.onRefreshEvent, is in no class of the tree
            16 -> {
                // Tracks changes in the current user. lastProgress holds the last seen user id,
                // and lastLoggedIn holds the last seen VIP state.
                val viewModel = target as ReaderStatusViewModel
                val user = value as User
                "requestUserInfo: user.vipState=" + user.vipState
                val currentUserId = viewModel.lastProgress
                // true is emitted only when a previous id exists and differs from the new one. The
                // first user seen just records the id.
                if (currentUserId != null) {
                    val id = user.id
                    if (currentUserId != id) {
                        viewModel.lastProgress = user.id
                        viewModel.resultSubject.onNext(true)
                    }
                }
                viewModel.lastProgress = user.id
                val currentVipState = viewModel.lastLoggedIn
                // A null stored state counts as a change, so the first VIP state received is
                // always processed. A null new state is stored, but nothing is posted or
                // scheduled.
                if (currentVipState == null || currentVipState != user.vipState) {
                    val vipState = user.vipState
                    viewModel.lastLoggedIn = vipState
                    if (vipState != null) {
                        viewModel.loggedInLiveData.postValue(vipState)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val thousand = 1000L
                        val elapsedSeconds = elapsedRealtime / thousand
                        val remaining = user.vipExpiry - System.currentTimeMillis() / thousand
                        // The timer delay in seconds is the sum of the settings time offset, the
                        // seconds left until vipExpiry, and the device uptime in seconds.
                        val delay = AppSettings.timeOffsetSeconds() + remaining + elapsedSeconds
                        // The previous timer is removed from the disposables before a new one is
                        // added, so only the latest VIP state has a tracked timer.
                        val oldTimer = viewModel.debounceDisposable
                        if (oldTimer != null) {
                            viewModel.disposables.remove(oldTimer)
                        }
                        // The timer runs on the io scheduler, and when it fires, the tick goes to
                        // DataDispatcher case 17 with this view model.
                        val timer = Observable.timer(delay, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(DataDispatcher(viewModel, 17) as Consumer<Long>)
                            .subscribe()
                        viewModel.debounceDisposable = timer
                        viewModel.disposables.add(timer)
                    }
                }
            }
            17 -> {
                // Marks the comment at the given position as voted and redraws only that row, not
                // the whole list.
                val dialog = target as CommentsListDialog
                val (position, comment) = value as Pair<Int, Comment>
                comment.isVote = 1
                dialog.commentsAdapter().notifyItemChanged(position)
            }
            18 -> {
                // Turns a failed proofread submission into an Error resource carrying the parsed
                // code and description, so subscribers receive it as a value rather than as a
                // stream error.
                val viewModel = target as ProofreadViewModel
                val error = value as Throwable
                val subject = viewModel.resultSubject
                val code = ExceptionResolver.parse(error).code
                val desc = ExceptionResolver.parse(error).desc
                subject.onNext(ComponentResource(ComponentStatus.Error(code, desc)))
            }
            19 -> {
                // Handles the activity center's paged load. nextId becomes the cursor for the next
                // request, and the refresh spinner is cleared for every state, including Loading.
                val fragment = target as ActivityCenterFragment
                val resource = value as ComponentResource<ActivityList>
                val status = resource.state
                if (status == ComponentStatus.Success) {
                    val page = resource.data
                    if (page != null) {
                        if ((fragment.binding!! as ActivityCenterFragBinding).actcenterRefresh.isRefreshing) {
                            fragment.mAdapter.setNewData(page.list)
                        } else {
                            fragment.mAdapter.addData(page.list)
                        }
                        fragment.keyword = page.nextId.toString()
                    }
                    fragment.mAdapter.loadMoreComplete()
                    fragment.mStateHelper.showContent()
                } else if (status == ComponentStatus.Empty) {
                    val data = fragment.mAdapter.data
                    if (data.isNullOrEmpty()) {
                        fragment.mStateHelper.showEmpty()
                    } else {
                        fragment.mAdapter.loadMoreEnd()
                    }
                } else if (status is ComponentStatus.Error) {
                    val errorStatus = resource.state
                    val context = fragment.requireContext()
                    val error = errorStatus as ComponentStatus.Error
                    val message = ErrorMessages.of(context, error.code, error.desc)
                    val data = fragment.mAdapter.data
                    // With no items loaded, the error page shows the resolved message. Otherwise
                    // the items stay, load-more is marked failed, and the message is shown as a
                    // toast.
                    if (data.isNullOrEmpty()) {
                        fragment.mStateHelper.showError()
                        fragment.mStateHelper.setErrorMessage(message)
                    } else {
                        fragment.mAdapter.loadMoreFail()
                        showToast(fragment.requireContext(), message)
                    }
                }
                (fragment.binding!! as ActivityCenterFragBinding).actcenterRefresh.isRefreshing = false
            }
            20 -> {
                // Passes the loaded user to the mission controller, if there is one, then reveals
                // the content and makes the top background visible.
                val fragment = target as MissionFragment
                val user = value as User
                fragment.controller?.setUser(user)
                fragment.stateHelper.showContent()
                val topBgView = (fragment.binding!! as MissionFragBinding).topBgView
                topBgView.visibility = 0
            }
            21 -> {
                val viewModel = target as AccountViewModel
                val accountList = value as AccountList
                // Forwards only the accounts list from the bound-account result to the view
                // model's subject.
                viewModel.accountsSubject.onNext(accountList.accounts)
            }
            22 -> {
                val fragment = target as BindEmailOrForgotPwdFragment
                // The email field gets focus before the soft keyboard is toggled, so the keyboard
                // opens for that field.
                fragment.mInputEmailRoot.emailInput.requestFocus()
                KeyboardUtil.toggleSoftInput(fragment.mInputEmailRoot.emailInput, true)
            }
            23 -> {
                // Ends the verify-code wait: it hides the progress indicator, makes the continue
                // button clickable again, and moves the flow to the set-password step.
                val fragment = target as ResetPwdFragment
                val progress = fragment.verifyCodeRoot.continueLoadingProgress
                progress.visibility = 8
                fragment.verifyCodeRoot.btnContinue.isClickable = true
                fragment.viewModel.setState(EmailState.SET_PWD)
            }
            else -> {
                // Any caseId outside 0 to 23, including negative values, arrives here and forwards
                // the verify-code result message.
                val viewModel = target as ResetPwdViewModel
                viewModel.verifyCodeEvents.onNext(value as ResultMessage)
            }
        }
    }

    /**
     * case 1 returns the target unchanged and ignores the value, and case 6 wraps the target pair
     * as Success. Any caseId other than 1, 5 or 6 refreshes the user on the change-email view
     * model.
     */
    override fun apply(value: Any): Any? {
        when (caseId) {
            1 -> return target
            5 -> {
                val viewModel = target as MissionViewModel
                val pair = value as Pair<*, *>
                // The pair's first element may be any Number and is truncated to an Int before
                // becoming the id string, so 7.9 gives "7". The second element must be an Int, and
                // it rides along with the check result.
                val single = viewModel.checkInRepository.checkItem((pair.first as Number).toInt().toString())
                    .map { ComponentResource(ComponentStatus.Content, it to pair.second as Int) }
                    .onErrorReturn { ComponentResource(ComponentStatus.Error(-1, it.message.orEmpty())) }
                // Because onErrorReturn turns a failure into an Error resource, the Single
                // succeeds in both outcomes, and doOnSuccess pushes either one to
                // checkInResultSubject.
                return single.doOnSuccess { viewModel.checkInResultSubject.onNext(it) }
            }
            6 -> {
                val pair = target as Pair<*, *>
                return ComponentResource(ComponentStatus.Success, pair)
            }
            else -> {
                val viewModel = target as ChangeEmailViewModel
                return viewModel.refreshUser()
            }
        }
    }

    /**
     * Opens a deferred app link inside this app. Null link data or a null target URI does nothing.
     */
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        val activity = target as MainActivity
        if (appLinkData != null) {
            val targetUri = appLinkData.targetUri
            if (targetUri != null) {
                // Adds shield=true to the target URI before it is opened, and keeps every
                // parameter the URI already had.
                val uri = targetUri.buildUpon().appendQueryParameter("shield", "true").build()
                EventReporter.trackEvent(activity, "11000", "")
                try {
                    // setPackage limits resolution to this app's own activities, and the BROWSABLE
                    // and DEFAULT categories must match their intent filters. Failures such as no
                    // matching activity are caught and printed, not thrown.
                    val intent = Intent("android.intent.action.VIEW", uri).setPackage(activity.packageName)
                        .addCategory("android.intent.category.BROWSABLE")
                        .addCategory("android.intent.category.DEFAULT")
                    activity.startActivity(intent)
                    AppSettings.getInstance()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Handles a ranking tab tap, and only when tabs exist. Choosing a different tab resets the
     * sub-selection to 0, updates the header and reloads page 1.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val fragment = target as RankingNewFragment
        val data = fragment.mRankingTabAdapter.data
        if (!data.isEmpty()) {
            val tabs = fragment.mRankingTabAdapter.data
            if (fragment.mRankingTabAdapter.selectedPosition != position) {
                fragment.mRankingTabAdapter.selectedPosition = position
                fragment.mRankingTabAdapter.notifyDataSetChanged()
                fragment.tabPosition = position
                fragment.selectPosition = 0
                val rankingSelectList = tabs[position].rankingSelectList
                // The select list is cached per tab position only the first time that tab is
                // opened, so a stored list is kept on later visits.
                if (fragment.rankingSelects().get(fragment.tabPosition) == null) {
                    fragment.rankingSelects().put(fragment.tabPosition, rankingSelectList)
                }
                val controller = fragment.rankingController
                var rankTitle = ""
                val rankTypeTitle = tabs[fragment.tabPosition]?.rankTypeTitle ?: ""
                val size = tabs[fragment.tabPosition]?.rankingSelectList?.size ?: 0
                // A rank title is shown only when the tab has more than one sub-ranking. With a
                // single one, the right title carries only the type title and an empty rank title.
                if (size > 1) {
                    val title = tabs[fragment.tabPosition]?.rankingSelectList
                        ?.get(fragment.selectPosition)?.rankTitle
                    if (title != null) {
                        rankTitle = title
                    }
                }
                controller.setRightTitleView(RankingTitle(rankTypeTitle, rankTitle))
                fragment.loadRankingBooks(1)
            }
            // Tapping any tab past index 2, whether new or already selected, emits tabScrolled.
            if (position > 2) {
                fragment.rankingViewModel().tabScrolled.onNext(true)
            }
            // The tab list is moved by half the difference between two child rows' top offsets.
            // This assumes the list uses a LinearLayoutManager.
            val manager = (fragment.binding!! as RankingFragBinding).tabList.layoutManager as LinearLayoutManager
            val firstVisible = manager.findFirstVisibleItemPosition()
            val lastVisible = manager.findLastVisibleItemPosition()
            val top = (fragment.binding!! as RankingFragBinding).tabList.getChildAt(position - firstVisible).top
            val otherTop = (fragment.binding!! as RankingFragBinding).tabList.getChildAt(lastVisible - position).top
            (fragment.binding!! as RankingFragBinding).tabList.scrollBy(0, (top - otherTop) / 2)
        }
    }

    /**
     * Copies a task's outcome into the target TaskCompletionSource. The trySet calls leave an
     * already completed source unchanged instead of throwing, and the continuation itself returns
     * null.
     */
    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.trySetResult(task.result)
        } else {
            val exception = task.exception
            completionSource.trySetException(exception!!)
        }
        return null
    }
}

/** The name the callers use (R8 named this class j0_2). */
typealias j0_2 = CallbackDispatcher
