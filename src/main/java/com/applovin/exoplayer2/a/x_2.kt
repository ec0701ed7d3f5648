/*
 * Holds one callback class that serves as an Rx Consumer, an Rx Function and a listener callback,
 * and uses its constructor's int `c` to pick which body runs against the captured object `d`.
 * `accept` switches on `c` over cases 0–19 plus a catch-all. Each case casts `d` to a repository,
 * ad manager, fragment, dialog or view model, then applies the incoming value to that object's UI,
 * fields or subject. `apply` and `invoke` ignore the case switch and use `c` as a plain argument
 * instead. Both fields are fixed at construction, so pairing a `c` with the wrong kind of `d`
 * fails only when the callback first fires.
 */
package com.applovin.exoplayer2.a

import analytics.AnalyticsTracker
import android.graphics.Color
import android.view.View
import group.deny.free.util.showToast
import com.applovin.exoplayer2.l.p as p_2
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import com.elritix.data.BenefitsDataRepository
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import app.model2.ActOperationList
import app.model2.AdConfig
import app.model2.Book
import app.model2.Message
import app.model2.Pagination
import app.model2.Recommend
import app.model2.User
import io.reactivex.functions.Consumer as g_2
import io.reactivex.functions.Function as h_2
import kotlin.jvm.internal.Ref
import net.lorrefen.freenovel.ads.AdManager
import net.lorrefen.freenovel.app.comment.CommentFragment
import net.lorrefen.freenovel.app.genre.GenreFragment
import net.lorrefen.freenovel.app.history.HistoryFragment
import net.lorrefen.freenovel.app.home.HomeViewModel
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment
import net.lorrefen.freenovel.app.settings.email.EmailState
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment
import app.common.data.ComponentResource
import app.common.data.ResourceState
import kotlin.jvm.functions.Function1 as l_2

/**
 * Shared callback object: [c] selects which body runs and [d] is the captured receiver.
 */
class x_2(@JvmField val d: Any?, @JvmField val c: Int) :
    p_2.a<Any?>, h_2<Any?, Any?>, g_2<Any?> {
    /**
     * Every branch casts `d` and `t` to the exact types its code expects, so a wrong pairing
     * throws ClassCastException instead of being skipped. Any `c` outside 0–19, including negative
     * values, falls through to the final else branch.
     */
    override fun accept(t: Any?) {
        when (c) {
            // Case 0 ignores `t` and asks the data source to refresh the balance first and then
            // the points.
            0 -> (d as BenefitsDataRepository).run {
                dataSource.refreshBalance()
                dataSource.refreshPoints()
            }
            // Case 1 converts the MessageModel through `d_2.n0` and passes the result to the
            // captured function, discarding whatever that function returns.
            1 -> (d as l_2<Any?, *>).invoke(
                d_2.n0(t as MessageModel)
            )
            // Case 2 replaces the config map wholesale, so a page left out of the new list loses
            // its old config. `adReady` is posted true even when the list is empty.
            2 -> (d as AdManager).run {
                t as List<AdConfig>
                adConfigs.clear()
                adReady.postValue(true)
                if (t.isNotEmpty()) {
                    // The map is keyed by page, so of two configs that share a page the later one
                    // in the list wins; for example [A(page 1), B(page 1)] keeps only B.
                    adConfigs.putAll(t.map { it.page to it })
                    // This loop walks the full list rather than the map, so every config that
                    // passes `shouldRefresh`, duplicates by page included, triggers its own
                    // request.
                    t.forEach { if (shouldRefresh(it)) requestAd(it) }
                }
            }
            // Case 3 treats `t` as a bare signal: it re-applies the fragment's current `sortOrder`
            // to the view model and then sets `autoRefresh`.
            3 -> (d as CommentFragment).run {
                t as Unit
                viewModel.changeSort(sortOrder)
                autoRefresh = true
            }
            // The pull-to-refresh spinner is stopped before the state switch, so it clears for
            // every state, Loading included.
            4 -> (d as GenreFragment).run {
                t as ComponentResource<*>
                (binding as app.binding.GenrePageBinding).genrePageRefresh.isRefreshing = false
                when (t.state) {
                    ResourceState.Loading -> mStateHelper.showLoading()
                    ResourceState.Content -> {
                        // Both a null list and an empty list count as empty, and in that case the
                        // adapter keeps whatever data it held before.
                        if ((t.data as Collection<*>?).isNullOrEmpty()) mStateHelper.showEmpty()
                        else {
                            mStateHelper.showContent()
                            adapter.setNewData(t.data as List<Nothing>)
                        }
                    }
                    is ResourceState.Error -> {
                        // The error code and message become display text through
                        // `AnalyticsTracker.errorMessage`. States not matched here leave the page
                        // unchanged.
                        val message = AnalyticsTracker.errorMessage(
                            requireContext(),
                            (t.state as ResourceState.Error).code,
                            (t.state as ResourceState.Error).message
                        )
                        mStateHelper.setErrorMessage(message)
                        mStateHelper.showError()
                    }
                    else -> {
                    }
                }
            }
            5 -> (d as HistoryFragment).run {
                t as Int?
                val binding = this.binding!!
                // `t` is the selected count. For example, t = 3 enables the button and formats
                // `library_select_delete_count` with 3, while t = 0 disables it and shows the
                // plain `delete` string.
                binding.deleteButton.isEnabled = t != 0
                binding.deleteButton.text =
                    if (t != 0) String.format(
                        resources.getString(R.string.library_select_delete_count),
                        t
                    ) else resources.getString(
                        R.string.delete
                    )
            }
            6 -> (d as HomeViewModel).eventSubject.onNext(t as ComponentResource<List<Book>>)
            7 -> (d as LibraryFragment).run {
                t as Unit
                // The flag is toggled before action 2 is emitted, so subscribers to
                // `actionSubject` read the new value of `isAllSelected`.
                editStatusViewModel.isAllSelected = !editStatusViewModel.isAllSelected
                editStatusViewModel.actionSubject.onNext(2)
            }
            8 -> (d as net.lorrefen.freenovel.app.library.LibraryRecommendViewModel).currentBook =
                t as Recommend
            9 -> (d as net.lorrefen.freenovel.app.message.MessageViewModel).resultSubject.onNext(
                t as ComponentResource<List<app.model2.MessageList>>
            )
            10 -> (d as MineFragment).run {
                t as ActOperationList
                val binding = this.binding!!
                // The banner shows only when `total` is positive and the list is non-empty;
                // otherwise both the wrapper and the banner are hidden.
                if (t.total > 0 && !t.list.isNullOrEmpty()) {
                    // The placeholder and error drawables are set on the adapter before `setData`
                    // supplies the new items.
                    binding.mineRecommendBanner.adapter.placeholderRes = R.drawable.banner_placeholder
                    binding.mineRecommendBanner.adapter.errorRes = R.drawable.banner_placeholder
                    binding.mineRecommendBanner.setData(t.list.map { BannerItem(it) })
                    // The page indicator depends on `total`, not on the list size: a total of 1
                    // hides it and a total of 2 or more shows it.
                    if (t.total < 2) binding.mineRecommendBanner.indicatorContainer.visibility =
                        View.GONE else binding.mineRecommendBanner.indicatorContainer.visibility =
                        View.VISIBLE
                    binding.mineRecommendBannerWrap.visibility = View.VISIBLE
                    binding.mineRecommendBanner.visibility = View.VISIBLE
                } else {
                    binding.mineRecommendBannerWrap.visibility = View.GONE
                    binding.mineRecommendBanner.visibility = View.GONE
                }
            }
            11 -> (d as net.lorrefen.freenovel.app.reader.ChapterListViewModel).loadStateSubject.onNext(
                t as Book
            )
            // Case 12 renders one page of comment results and drives the adapter's load-more state
            // from the pagination total.
            12 -> (d as CommentsListDialog).run {
                t as ComponentResource<*>
                val pagination = t.data as Pagination<*>?
                when (t.state) {
                    ResourceState.Content -> {
                        mBinding.loadingLayout.visibility = View.GONE
                        mStateHelper.showContent()
                        if (pagination != null) {
                            val cList = pagination.data as List<Nothing>
                            val totalCount = pagination.total
                            // type 5 shows the total count in the dialog title
                            if (type == 5) {
                                mBinding.dialogTitle.text =
                                    String.format(
                                        getString(R.string.dialog_comment_total_des),
                                        totalCount.toString()
                                    )
                            }
                            // During a load-more the new page is appended; otherwise the new page
                            // replaces the existing rows.
                            if (adapter.isLoading) {
                                adapter.addData(cList)
                            } else {
                                adapter.setNewData(cList)
                            }
                            // The check runs after the page is added, so it counts every loaded
                            // page. For example, with total 45 and 40 rows held,
                            // `loadMoreComplete` allows another fetch, while 45 or more rows ends
                            // paging.
                            if (totalCount <= adapter.data.size) {
                                adapter.loadMoreEnd()
                            } else {
                                adapter.loadMoreComplete()
                            }
                        }
                    }
                    is ResourceState.Empty -> {
                        // Empty always ends paging, but it shows the empty view only if no earlier
                        // page has been loaded.
                        if (adapter.data.size == 0) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                        }
                        adapter.loadMoreEnd()
                    }
                    is ResourceState.Error -> {
                        // Rows already loaded stay visible on error. In every error case the
                        // load-more is marked failed and a toast is shown.
                        if (adapter.data.isEmpty()) {
                            mStateHelper.showError()
                            if (type == 5) {
                                mBinding.dialogTitle.text =
                                    getString(R.string.dialog_comment_error)
                            }
                        }
                        adapter.loadMoreFail()
                        val message = AnalyticsTracker.errorMessage(
                            requireContext(),
                            (t.state as ResourceState.Error).code,
                            (t.state as ResourceState.Error).message
                        )
                        showToast(context, message)
                    }
                    ResourceState.Loading -> {
                        // Loading never shows a spinner here; an empty adapter is simply switched
                        // to the content view.
                        if (adapter.data.isEmpty()) mStateHelper.showContent()
                    }
                    ResourceState.Idle -> {
                        // Idle shows the empty view, and for type 5 it resets the title to a count
                        // of "0".
                        mStateHelper.showEmpty()
                        if (type == 5) {
                            mBinding.dialogTitle.text =
                                String.format(getString(R.string.dialog_comment_total_des), "0")
                        }
                    }
                    else -> {
                    }
                }
            }
            13 -> (d as net.lorrefen.freenovel.app.rewards.mission.MissionViewModel).rewardResultSubject.onNext(
                t as ComponentResource<Pair<Int, String>>
            )
            14 -> (d as net.lorrefen.freenovel.app.search.SearchViewModel2).run {
                events.onNext(t as ComponentResource<Pagination<app.model2.SearchBook>>)
                // The event is emitted before `page` changes, so subscribers still see the old
                // page. `page` becomes 0 when the data or its `next` is null.
                page = (t.data as Pagination<*>?)?.next ?: 0
            }
            15 -> (d as AccountSettingFragment).run {
                user = t as User
            }
            16 -> (d as BindEmailOrForgotPwdFragment).run {
                // The Boolean value is not inspected, so any emission finishes the host activity.
                t as Boolean
                requireActivity().finish()
            }
            17 -> (d as net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailViewModel).submitEnabledSubject.onNext(
                t as Boolean
            )
            18 -> (d as ChangeEmailFragment).run {
                t as Message
                // `t` carries an error code and description. Which form gets reset depends on the
                // view model's current `EmailState`, and any other state ignores the message.
                when (viewModel.state.value) {
                    EmailState.INPUT_EMAIL -> {
                        mInputEmailRoot.run {
                            progressBar.visibility = View.GONE
                            // The send button is made clickable again and its label restored
                            // before the error toast appears.
                            btnSendCode.isClickable = true
                            sendCodeText.text = getString(R.string.email_send_code)
                            val message =
                                AnalyticsTracker.errorMessage(requireContext(), t.code, t.desc)
                            showToast(requireContext(), message)
                        }
                    }
                    EmailState.VERIFY_CODE -> {
                        mVerifyCodeRoot.run {
                            continueLoadingProgress.visibility = View.GONE
                            btnContinue.isClickable = true
                            // Code 9055 also paints the code input red; every other code only
                            // produces the toast.
                            if (t.code == 9055) {
                                editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
                                editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
                            }
                            val message =
                                AnalyticsTracker.errorMessage(requireContext(), t.code, t.desc)
                            showToast(requireContext(), message)
                        }
                    }
                    else -> {
                    }
                }
            }
            19 -> (d as ResetPwdFragment).run {
                t as User
                email = t.email
                // The address is split at its first "@": `code` receives the text before it, and
                // the suffix label shows the rest with the "@" included.
                code = t.email.substring(0, t.email.indexOf("@"))
                mInputEmailRoot.emailSuffix.text = t.email.substring(t.email.indexOf("@"))
            }
            else -> {
                (d as net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel).passwordEvents
                    .onNext(t as Boolean)
            }
        }
    }

    /**
     * `apply` returns a Pair of the IntRef's element, read once at call time, with the chapters
     * mapped through `d_2.i0`. Here `c` is passed as an argument rather than used to select a
     * case.
     */
    override fun apply(t: Any): Any? {
        val adUnlockState = d as Ref.IntRef
        return (t as SimpleBookCatalogModel).let { model ->
            adUnlockState.element to model.chapters.map { d_2.i0(it, c) }
        }
    }

    /**
     * `invoke` casts `d` to `b.a` and the listener to `b`, then calls `c` with the captured value
     * and afterwards `f` with that value and this object's int `c`, in that order.
     */
    override fun invoke(listener: Any?) {
        val eventTime = d as b.a
        (listener as b).c(eventTime)
        listener.f(eventTime, c)
    }
}
