/*
 * Routes calls from several callback interfaces to code for many screens, view models and
 * repositories. The interfaces are RxJava Consumer, Function and SingleOnSubscribe, the toolbar
 * menu listener, and the adapter load-more and item-click listeners. Each instance holds a target
 * object and an integer kind that are fixed at construction. accept and apply switch on kind, cast
 * target and the incoming value to the types that branch expects, then update views, push into
 * subjects or call repositories. The other listener methods ignore kind and always cast target to
 * one fixed type. A caller must therefore pair each kind with the matching target and value types,
 * or the casts throw ClassCastException.
 */
package com.elritix.data

import android.content.Intent
import android.database.Cursor
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat

import group.deny.free.util.showToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.play.core.assetpacks.h1_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.ReadLogItemModel

import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailActionViewModel
import net.lorrefen.freenovel.app.bookdetail.BookDetailFragment
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment
import net.lorrefen.freenovel.app.comment.CommentFragment
import net.lorrefen.freenovel.app.featured.FeaturedFragment
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailViewModel
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackViewModel
import net.lorrefen.freenovel.app.history.HistoryActivity
import net.lorrefen.freenovel.app.history.HistoryFragment
import net.lorrefen.freenovel.app.home.ItemSensorData
import net.lorrefen.freenovel.app.home.channel.ChannelController
import net.lorrefen.freenovel.app.home.channel.ChannelRecommendFragment
import net.lorrefen.freenovel.app.library.LibraryRecommendViewModel
import net.lorrefen.freenovel.app.main.MainActivity
import net.lorrefen.freenovel.app.message.MessageFragment
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.mine.MineViewModel
import net.lorrefen.freenovel.app.reader.EndActivity
import net.lorrefen.freenovel.app.reader.IssueReportDialog
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderViewModel
import net.lorrefen.freenovel.app.search.SearchHintFragment
import net.lorrefen.freenovel.app.settings.SettingsViewModel
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment
import net.lorrefen.freenovel.app.settings.account.AccountSettingViewModel
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment
import net.lorrefen.freenovel.app.splash.SplashViewModel
import net.lorrefen.freenovel.app.web.WebReportDialog
import net.lorrefen.freenovel.widgets.BadgeActionProvider

import app.model2.ReadLogItem
import app.model.UserEntity
import app.model2.AdConfig
import app.model2.Book
import app.model2.ChapterDetail
import app.model2.EndPageBook
import app.model2.PageMessage
import app.model2.ProofreadInfo
import app.model2.Recommend
import app.model2.UserBadge
import app.sync.ReadLogSyncTask
import app.common.data.ComponentResource
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import app.common.data.ResourceState
import app.binding.BookDetailBinding2
import app.binding.MineFragmentBinding
import app.binding.ReportDialogBinding
import app.binding.ReportIssueBinding
import app.binding.SearchHintBinding
import app.binding.ToolbarContainerBinding

import errors.ApiErrorParser
import analytics.AnalyticsTracker
import viewmodel.ActionViewModel

/**
 * Kind numbers are reused with unrelated meanings across methods: kind 0 in accept handles a user
 * entity, while kind 0 in apply reads a cursor. A kind is only meaningful for the interface method
 * the instance is actually registered through.
 */
class DispatchingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, Toolbar.OnMenuItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, io.reactivex.SingleOnSubscribe<Any?> {
    /**
     * Each branch casts value to the payload it expects and returns right after its work; kinds 0
     * to 25 each have a branch, and any other number falls through to the web report counter at
     * the end.
     */
    override fun accept(value: Any?) {
        when(kind) {
            0 -> {
                val store = target as DataStore
                val user = value as UserEntity
                val token = user.token
                // pendingToken keeps the token as received, even null, while the network layer
                // gets an empty string instead of null.
                store.pendingToken = token
                store.network.setAuthToken(token ?: "")
                store.currentUser = h1_2.f(user)
                // pendingCount receives the user's uid, not a count.
                store.pendingCount = user.uid
                if (user.vipLevel == 9) {
                    val now = System.currentTimeMillis() / 1000
                }
                return
            }
            1 -> {
                val userDataRepository = target as UserDataRepository
                val it = value as BindAccountModel
                val dataStore = userDataRepository.dataContainer
                val keyValueCache = dataStore.keyValueCache
                val userId = dataStore.getUserId()
                // The storage instance and its key are both derived from the user id: for user 42
                // the JSON goes to instance "user:42:account" under key "42", so each user keeps
                // one bound-account record.
                val mmkv = MMKV.mmkvWithID("user:" + userId + ":account")
                val json = BindAccountModelJsonAdapter(keyValueCache.a.serializer).toJson(it)
                mmkv.encode(userId.toString(), json)
                return
            }
            2 -> {
                val delegateFragment = target as AdDelegateFragment
                // The pair carries a nullable Int first and a PageMessage second; every registered
                // listener is told about the page, the Int and the message, with the flag fixed to
                // true.
                val pair = value as Pair<*, *>
                val first = pair.component1() as Int?
                val second = pair.component2() as PageMessage
                val iterator = delegateFragment.listeners.iterator()
                while (iterator.hasNext()) {
                    iterator.next().onAdLoaded(second.page, first, true, second)
                }
                // The call below is made only when the message is marked visible; invisible
                // messages stop after the listeners are notified.
                if (second.visible) {
                    com.airbnb.epoxy.n0_2.p(true)
                }
                return
            }
            3 -> {
                val detailFragment = target as BookDetailFragment
                val it2 = value as ComponentResource<*>?
                if (it2 != null) {
                    val state = it2.state
                    val data2 = it2.data as ChapterDetail?
                    if (state is ResourceState.Content) {
                        if (data2 != null) {
                            val bindingBookDetail = detailFragment.mBinding!! as BookDetailBinding2
                            bindingBookDetail.bookChapterLoading.visibility = View.GONE
                            bindingBookDetail.detailChapter.visibility = View.VISIBLE
                            bindingBookDetail.chapterTitle.text = data2.name
                            bindingBookDetail.chapterContent.text = data2.content
                            // The fragment's position moves to the next chapter's id only when a
                            // next chapter exists, so on the last chapter it keeps its previous
                            // value.
                            val nextChapter = data2.nextChapter
                            if (nextChapter != null) {
                                detailFragment.position = nextChapter.id
                            }
                        }
                    } else if (state is ResourceState.Error) {
                        val it4 = detailFragment.mBinding!! as BookDetailBinding2
                        it4.bookChapterLoading.visibility = View.GONE
                        it4.detailChapter.visibility = View.GONE
                    }
                }
                return
            }
            4 -> {
                val bookDetailViewModel = target as BookDetailViewModel
                // Each emitted Book is pushed into the view model's subject, so its observers see
                // every book in arrival order.
                bookDetailViewModel.bookSubject.onNext(value as Book)
                return
            }
            5 -> {
                val commentDialogFragment = target as CommentDialogFragment
                val event = value as TextViewAfterTextChangeEvent
                commentDialogFragment.mBinding.commentCount.text = "500"
                val editable = event.editable
                // Text over 500 characters is cut back to 500: with 620 characters, delete(500,
                // 620) removes the last 120. The edit raises a new change event, which finds
                // exactly 500 and deletes nothing.
                if (editable != null && editable.length > 500) {
                    editable.delete(500, editable.length)
                }
                return
            }
            6 -> {
                val bookDetailActionViewModel = target as BookDetailActionViewModel
                val throwable = value as Throwable
                val messageSubject = bookDetailActionViewModel.messageSubject
                // The throwable is turned into a status code and description, which are wrapped in
                // an error resource for the screen to observe.
                val statusCode = ApiErrorParser.parse(throwable).code
                val statusMsg = ApiErrorParser.parse(throwable).desc
                messageSubject.onNext(ComponentResource(ResourceState.Error(statusCode, statusMsg)))
                return
            }
            7 -> {
                val bookIndexFragment = target as BookIndexFragment
                val readIds = value as Set<String>
                val catalogAdapter = bookIndexFragment.adapter
                // Clearing before adding makes the adapter's read set mirror the emitted set
                // exactly; an empty set clears every read mark, and notifyDataSetChanged redraws
                // all rows.
                catalogAdapter.readChapterIds.clear()
                catalogAdapter.readChapterIds.addAll(readIds)
                catalogAdapter.notifyDataSetChanged()
                return
            }
            8 -> {
                target as CommentFragment; value as Unit // its handler, CommentFragment.handleClickEvent, is in no class of the tree
                return
            }
            9 -> {
                val featuredFragment = target as FeaturedFragment
                val userBadge = value as UserBadge
                val msg = userBadge.message
                // When the badge has no message part the toolbar badge is left as it is.
                if (msg != null) {
                    val actionProvider = MenuItemCompat.getActionProvider(
                        (featuredFragment.binding!! as ToolbarContainerBinding).toolbar.menu.findItem(R.id.notification)
                    )
                    val provider = actionProvider as BadgeActionProvider
                    // A hidden badge uses INVISIBLE, not GONE, so it keeps its space in the
                    // toolbar action view.
                    val hideBadge = !msg.show
                    val badgeView = provider._tvBadge
                    badgeView.visibility = if (hideBadge) View.INVISIBLE else View.VISIBLE
                }
                return
            }
            10 -> {
                val feedBackDetailViewModel = target as FeedBackDetailViewModel
                // The resource is forwarded unchanged, whatever its state, to the feed subject.
                feedBackDetailViewModel.feedSubject.onNext(value as ComponentResource<List<app.model2.ReplyFeed>>)
                return
            }
            11 -> {
                val userFeedBackViewModel = target as UserFeedBackViewModel
                // As with kind 10, the feedback list resource is forwarded as-is to the result
                // subject.
                userFeedBackViewModel.resultSubject.onNext(value as ComponentResource<List<app.model2.FeedItem>>)
                return
            }
            // The value is ignored; every emission flips the library view model's edit mode once.
            12 -> {
                (target as HistoryFragment).libraryViewModel.toggleEditMode()
                return
            }
            13 -> {
                val channelRecommendFragment = target as ChannelRecommendFragment
                val resource = value as ComponentResource<*>
                // The load-more flag is cleared before the state is inspected, so a new load can
                // be requested whatever this result turns out to be.
                channelRecommendFragment.loadMoreListener.setIsLoadMore(false)
                val state = resource.state
                if (state == ResourceState.Content) {
                    val list2 = resource.data as List<Book>?
                    if (list2 != null) {
                        // When the controller already has recommended books the page is appended;
                        // otherwise the list starts a new section titled with the
                        // recommend-for-you string.
                        if (channelRecommendFragment.channelController.hasMoreBooks()) {
                            channelRecommendFragment.channelController.addMoreBooks(list2)
                        } else {
                            val channelController: ChannelController = channelRecommendFragment.channelController
                            val string = channelRecommendFragment.getString(R.string.recommend_for_you)
                            channelController.setMoreBooks(list2, string)
                        }
                    }
                } else if (state != ResourceState.Loading) {
                    // Loading changes nothing further. Idle marks the end of data and shows the
                    // ended footer. Error only shows the failed footer and leaves more data
                    // allowed.
                    if (state == ResourceState.Idle) {
                        channelRecommendFragment.loadMoreListener.setHasMoreData(false)
                        channelRecommendFragment.channelController.showLoadMoreEnded()
                    } else if (state is ResourceState.Error) {
                        channelRecommendFragment.channelController.showLoadMoreFailed()
                    }
                }
                return
            }
            14 -> {
                val libraryRecommendViewModel = target as LibraryRecommendViewModel
                // The emitted Recommend goes to removeSubject, where its observers decide what is
                // removed.
                libraryRecommendViewModel.removeSubject.onNext(value as Recommend)
                return
            }
            // The version resource is handed straight to the activity's own handler.
            15 -> {
                (target as MainActivity).onVersionResource(value as ComponentResource<app.model2.AppVersionNew>)
                return
            }
            16 -> {
                val mineFragment = target as MineFragment
                val userBadge2 = value as UserBadge
                val feedback = userBadge2.feedback
                if (feedback != null) {
                    // The help-center text is shown with the feedback message when feedback.show
                    // is true. Otherwise it is hidden and its text cleared, so no stale message
                    // remains.
                    if (feedback.show) {
                        (mineFragment.binding!! as MineFragmentBinding).helpCenterText.visibility =
                            View.VISIBLE
                    } else {
                        (mineFragment.binding!! as MineFragmentBinding).helpCenterText.visibility =
                            View.GONE
                    }
                    val binding3 = mineFragment.binding!! as MineFragmentBinding
                    binding3.helpCenterText.apply {
                        if (feedback.show) {
                            visibility = View.VISIBLE
                            text = feedback.message
                            return@apply
                        }
                        visibility = View.GONE
                        text = ""
                    }
                }
                val msg2 = userBadge2.message
                if (msg2 != null) {
                    // Unread counts above 99 are capped for display: 150 shows "99" and 42 shows
                    // "42"; a hidden badge uses INVISIBLE so it keeps its layout space.
                    if (msg2.show) {
                        (mineFragment.binding!! as MineFragmentBinding).messageBadge.visibility = View.VISIBLE
                        val messageBadge = (mineFragment.binding!! as MineFragmentBinding).messageBadge
                        val unreadNum = msg2.unreadNum
                        messageBadge.text = if (unreadNum > 99) "99" else unreadNum.toString()
                    } else {
                        (mineFragment.binding!! as MineFragmentBinding).messageBadge.visibility = View.INVISIBLE
                    }
                }
                return
            }
            17 -> {
                val issueReportDialog = target as IssueReportDialog
                val event = value as TextViewAfterTextChangeEvent
                (issueReportDialog.binding!! as ReportIssueBinding).editCount.text = "500"
                // Same 500-character limit as kind 5, applied to the issue report text.
                val editable = event.editable
                if (editable != null && editable.length > 500) {
                    editable.delete(500, editable.length)
                }
                return
            }
            18 -> {
                val proofreadListDialog = target as ProofreadListDialog
                val pair = value as Pair<*, *>
                println()
                // The first component may be any Number and is narrowed to an Int row index. Only
                // that row is redrawn after its ProofreadInfo is marked selected.
                val first = (pair.component1() as Number).toInt()
                (pair.component2() as ProofreadInfo).selected = true
                proofreadListDialog.proofreadAdapter.notifyItemChanged(first)
                return
            }
            19 -> {
                val searchHintFragment = target as SearchHintFragment
                val recommend = value as Recommend
                // recommend.data must be non-null here, or the !! throws. An empty list hides both
                // the section title and the more button.
                val it3 = searchHintFragment.binding!! as SearchHintBinding
                it3.searchRecommendTitle.visibility = if (recommend.data!!.isNotEmpty()) View.VISIBLE else View.GONE
                it3.searchMore.visibility = if (recommend.data!!.isNotEmpty()) View.VISIBLE else View.GONE
                it3.searchRecommendTitle.text = recommend.name
                // The recommend id, as a string, becomes the current keyword, and the tracking
                // events below read it.
                searchHintFragment.currentKeyword = recommend.id.toString()
                searchHintFragment.mAdapter.setNewData(recommend.data)
                // For each book in order, a book event is scheduled with its index passed in both
                // position slots, and a recommend event is scheduled alongside it.
                recommend.data!!.forEachIndexed { index, book ->
                    searchHintFragment.saViewModel.scheduleBookEvent(
                        true,
                        "search_explore",
                        ItemSensorData(book.id.toString(), index, index, null, searchHintFragment.currentKeyword)
                    )
                    searchHintFragment.saViewModel.scheduleRecommendEvent(true, searchHintFragment.currentKeyword, "search_explore", 0)
                }
                return
            }
            // The resource is forwarded to the settings view model's accounts subject.
            20 -> {
                (target as SettingsViewModel).accountsSubject.onNext(value as ComponentResource<app.model2.AppVersionNew>)
                return
            }
            21 -> {
                val accountSettingFragment = target as AccountSettingFragment
                val resource = value as ComponentResource<*>
                val state = resource.state
                // Loading and any state other than Content or Error produce no feedback.
                if (state != ResourceState.Loading) {
                    if (state == ResourceState.Content) {
                        // On success the linked-account list is rebuilt from the view model's
                        // accounts, not from the resource's data.
                        accountSettingFragment.updateLinkedAccounts(accountSettingFragment.viewModel.accounts)
                        showToast(accountSettingFragment.requireContext(), "Unbind successfully")
                    } else if (state is ResourceState.Error) {
                        val context = accountSettingFragment.requireContext()
                        val error = resource.state as ResourceState.Error
                        // The user-facing text is built from the error's code and message before
                        // being shown as a toast.
                        val message = AnalyticsTracker.errorMessage(context, error.code, error.message)
                        showToast(accountSettingFragment.requireContext(), message)
                    }
                }
                return
            }
            22 -> {
                val accountSettingViewModel = target as AccountSettingViewModel
                val throwable2 = value as Throwable
                // Same error wrapping as kind 6, pushed into the unbind state stream instead.
                val messageSubject2 = accountSettingViewModel.unbindStates
                val statusCode2 = ApiErrorParser.parse(throwable2).code
                val statusMsg2 = ApiErrorParser.parse(throwable2).desc
                messageSubject2.onNext(ComponentResource(ResourceState.Error(statusCode2, statusMsg2)))
                return
            }
            23 -> {
                val bindEmailOrForgotPwdFragment = target as BindEmailOrForgotPwdFragment
                // The value is ignored. The progress spinner is hidden and the complete button
                // made clickable again before any type-specific step.
                bindEmailOrForgotPwdFragment.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
                bindEmailOrForgotPwdFragment.mSetPwdRoot.btnComplete.isClickable = true
                // Only the bind flow posts the bind-finished event; other types stop after
                // restoring the button.
                if (bindEmailOrForgotPwdFragment.type == "bind") {
                    com.facebook.share.internal.m_2.q()
                    AnalyticsTracker.eventBus().post(AccountSettingFragment.BindFinishEvent.EVENT)
                }
                return
            }
            24 -> {
                val changeEmailFragment = target as ChangeEmailFragment
                // The value is ignored; the activity hosting the fragment is finished.
                changeEmailFragment.requireActivity().finish()
                return
            }
            25 -> {
                val splashViewModel = target as SplashViewModel
                val it6 = value as List<AdConfig>
                // Only the first config whose page is "openscreen_mrec" is used. With an empty
                // list or no match nothing is emitted, so the splash state stream gets no ad
                // config.
                var found: AdConfig? = null
                val iterator4 = it6.iterator()
                while (iterator4.hasNext()) {
                    val next = iterator4.next()
                    if (next.page == "openscreen_mrec") {
                        found = next
                        break
                    }
                }
                val adConfig = found
                if (adConfig != null) {
                    splashViewModel.stateSubject.onNext(adConfig)
                }
                return
            }
            else -> {
                // Catch-all for every kind not listed above: updates the web report's character
                // counter from the current text length.
                val webReportDialog = target as WebReportDialog
                val it7 = (value as TextViewAfterTextChangeEvent).editable
                // A null editable counts as length 0.
                val length = (if (it7 == null) 0 else it7.length)
                val format = String.format("%s/500", *arrayOf<Any?>(length))
                val spannableStringBuilder = SpannableStringBuilder(format)
                // Only the count part before "/500" is colored: length 12 gives "12/500", six
                // characters, so the span covers 0 to 2. At length 0 the text stays uncolored.
                if (length > 0) {
                    val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(webReportDialog.requireContext(), R.color.colorAccent))
                    spannableStringBuilder.setSpan(foregroundColorSpan, 0, format.length - 4, 18)
                }
                val webReportDialogDialog = webReportDialog.binding!! as ReportDialogBinding
                webReportDialogDialog.countText.text = spannableStringBuilder
                return
            }
        }
    }

    /**
     * Branches are chosen by kind: 0, 1, 2 and 5 have their own code, and every other kind syncs
     * the reader's book.
     */
    override fun apply(p0: Any): Any? {
        when(kind) {
            0 -> {
                val eventStore = target as com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
                val cursor = p0 as Cursor
                // Each cursor row carries a count in column 0 and a log source in column 1. Every
                // row is recorded as dropped for being too old, and an empty cursor records
                // nothing.
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    eventStore.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
                }
                // Nothing useful is produced, so the result is null.
                return null
            }
            1 -> {
                val bookDataRepository = target as BookDataRepository
                val it = p0 as PaginationModel<ReadLogItemModel>
                val progressDatabase = bookDataRepository.source.database
                // Each server read-log item maps field by field to a local ReadLogItem. The cover
                // is converted only when present and otherwise stays null.
                val readLog = it.data
                        .map { book: ReadLogItemModel ->
                            ReadLogItem(book.bookId,
                                    book.bookName,
                                    book.chapterId,
                                    book.chapterTitle,
                                    book.totalChapters,
                                    book.chapterCode,
                                    book.position,
                                    book.readTime,
                                    book.bookCover?.let { cover -> h1_2.h(cover).vert })
                        }
                val userId = bookDataRepository.source.getUserId()
                // The set is filled by the sync task during the transaction; being a
                // LinkedHashSet, it drops duplicate ids and keeps insertion order.
                val added = LinkedHashSet<Int>()
                // Stores the read log for the user inside one database transaction, collecting results into the set
                progressDatabase.e.database.runInTransaction(ReadLogSyncTask(progressDatabase, readLog, userId, added))
                // The set is returned only after runInTransaction finishes, so it holds whatever
                // the task added.
                return added
            }
            5 -> {
                val mineViewModel = target as MineViewModel
                val single = mineViewModel.userRepository.refreshUser()
                // onErrorComplete turns a failed refresh into normal completion, so a refresh
                // error does not end the downstream chain.
                return io.reactivex.internal.operators.completable.CompletableFromSingle(single).onErrorComplete()
            }
            2 -> {
                // The input is ignored and the target itself is returned, so every emission maps
                // to the same object.
                return target
            }
            else -> {
                val readerViewModel = target as ReaderViewModel
                // The result is whatever the repository returns for syncing the reader's current
                // book id.
                return readerViewModel.bookRepository.syncItem(readerViewModel.bookId)
            }
        }
    }

    /**
     * The tapped position is marked selected first, then the item at that position is bound. A
     * null item at that position makes the !! throw.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val endActivity = target as EndActivity
        endActivity.updateSelected(position)
        val item = endActivity.adapter.getItem(position)!!
        endActivity.bindBook(item as EndPageBook)
    }

    override fun subscribe(co: io.reactivex.SingleEmitter<Any?>) {
        val actionViewModel = target as ActionViewModel
        // Emits the repository's cached value as it is at subscription time.
        // The repository's cached value (repository.cachedValue) is in no class of the tree; nothing subscribes here.
        return
    }

    /**
     * The number of messages already in the adapter is passed as the starting point: with 20
     * loaded, loadMessages(20) is called.
     */
    override fun onLoadMoreRequested() {
        val messageFragment = target as MessageFragment
        val data = messageFragment.adapter.data
        messageFragment.viewModel.loadMessages(data.size)
    }

    /**
     * The history item opens the history screen but still returns false. Only the edit item
     * toggles edit mode and returns true, and both paths report the click to tracking.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val historyFragment = target as HistoryFragment
        if (item.itemId == R.id.bookshelf_manager_history) {
            val requireContext = historyFragment.requireContext()
            requireContext.startActivity(Intent(requireContext, HistoryActivity::class.java))
        }
        val ret: Boolean
        if (item.itemId == R.id.bookshelf_manager_edit) {
            historyFragment.libraryViewModel.toggleEditMode()
            ret = true
            SensorsDataAutoTrackHelper.trackMenuItem(item)
        } else {
            ret = false
            SensorsDataAutoTrackHelper.trackMenuItem(item)
        }
        return ret
    }

}
