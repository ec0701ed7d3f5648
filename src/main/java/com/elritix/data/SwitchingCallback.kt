/*
 * Packs many small callbacks into one class. Each instance pairs a target with a kind number, and
 * each interface method casts the target to the type that kind expects before running the matching
 * branch. One instance can act as an RxJava Consumer, an RxJava Function, a Play services task
 * Continuation or a banner click listener, so the kind must match the branches of the method that
 * actually gets called. A target or value of the wrong type fails at its cast with a
 * ClassCastException. The apply branch for kind 2 reuses this class with kind 1 as its own success
 * consumer.
 */
package com.elritix.data

import group.deny.free.util.showToast
import android.graphics.Color
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.h1_2
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.transform.CacheTransform
import io.reactivex.Emitter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import net.lorrefen.freenovel.ConsumerDispatcher as EventConsumer
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel
import net.lorrefen.freenovel.app.bookdetail.CommentDialogFragment
import net.lorrefen.freenovel.app.bookdetail.CommentScoreListener
import net.lorrefen.freenovel.app.bookdetail.ScoreView
import net.lorrefen.freenovel.app.bookdetail.index.BookIndexFragment
import net.lorrefen.freenovel.app.comment.CommentProofreadVoteConsumer
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment
import net.lorrefen.freenovel.app.history.HistoryFragment
import net.lorrefen.freenovel.app.home.channel.ChannelViewModel
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItem
import net.lorrefen.freenovel.app.library.LibraryFragment
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel as ProofreadViewModel
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadVoteCallback
import net.lorrefen.freenovel.app.reader.proofread.PostProofreadDialog
import net.lorrefen.freenovel.app.rewards.RewardsFragment
import net.lorrefen.freenovel.app.rewards.mission.MissionViewModel
import net.lorrefen.freenovel.app.search.SearchActivity
import net.lorrefen.freenovel.app.search.SearchViewModel2
import net.lorrefen.freenovel.app.settings.SettingsViewModel
import net.lorrefen.freenovel.app.settings.email.EmailState
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailViewModel
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailViewModel
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel
import net.lorrefen.freenovel.app.web.WebReportDialog
import app.model2.ActOperation
import app.model2.BookExtension
import app.model2.Channel
import app.model2.Message
import app.model2.Pagination
import app.model2.ProofreadInfo
import app.model2.Score
import app.model2.StoreRecommendBanner
import app.model2.User
import app.model2.FeedItem as UserFeedBackInfo
import app.model2.UserWelfareInfo
import action.ActionPopupTracker
import app.common.data.ComponentResource
import app.common.data.ResourceState
import errors.ApiErrorParser
import elritix.io.component.widget.BannerView
import analytics.AnalyticsTracker
import java.util.concurrent.CountDownLatch

/**
 * target is stored untyped and only cast inside a branch. A kind with no branch of its own in a
 * method falls to that method's else branch.
 */
class SwitchingCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Consumer<Any?>, Function<Any?, Any?>, Continuation<Any?, Any?>, BannerView.ItemClickListener {
	/**
	 * Picks the branch by kind and takes value as the emitted item. Several branches ignore value
	 * and act only on the target's state.
	 */
	override fun accept(value: Any?) {
		when(kind) {
			0 -> {
				target as UserAuthRepository
				val it = value as AuthModel
				target.store.database.g(h1_2.i(it, 6))
			}
			1 -> {
				target as DataStore
				val it = value as UserVipOwnerModel
				// Kind 1 is the success side effect that apply kind 2 wires up, so a fetched VIP
				// owner model is saved before that chain's map step runs.
				target.database.j(it)
			}
			2 -> {
				target as Emitter<Any?>
				val it = value as String
				// The incoming string is not read; every emission is turned into
				// CacheTransform.EMPTY on the emitter.
				target.onNext(CacheTransform.EMPTY)
			}
			3 -> {
				target as BookDetailViewModel
				val it = value as BookExtension
				target.statusSubject.onNext(it)
			}
			4 -> {
				target as CommentDialogFragment
				val it = value as String
				// Both controls are disabled before either path below runs, so the comment cannot
				// be edited or resubmitted from this dialog while it is pending.
				target.mBinding.commentEditSubmit.isEnabled = false
				target.mBinding.commentEditInput.isEnabled = false
				// When the score view is showing with a score above 0, the comment goes to
				// CommentScoreListener, the score is submitted first, and the return skips the
				// direct post. With a score of 0 or a hidden score view, the comment goes straight
				// to postComment.
				if (target.mBinding.scoreView.visibility == View.VISIBLE) {
					if (target.mBinding.scoreView.getScore() > 0) {
						target.mBinding.scoreView.setOnSubmitListener(CommentScoreListener(
								target,
								it
						))
						target.mBinding.scoreView.notifyScoreChanged()
						return
					}
				}
				target.commentViewModel.postComment(
						target.bookId,
						target.chapterId,
						target.type,
						it,
						target.indexOfParagraph
				)
			}
			5 -> {
				target as ScoreView
				val it = value as ComponentResource<Score>
				// Only a Content result changes visibility; Loading, Idle and Error leave the view
				// as it is. data is asserted non-null, and isScore true hides the view.
				if (it.state == ResourceState.Content) {
					target.visibility = if (it.data!!.isScore) View.GONE else View.VISIBLE
				}
			}
			6 -> {
				target as BookIndexFragment
				val viewModel = target.viewModel
				// The emitted value is ignored. The selected ids are read from the view model and
				// added to the adapter's purchasedChapters.
				val it = Pair(viewModel.selectedIds, viewModel.loading)
				val adapter = target.adapter
				val selectedIds = it.first
				val loading = it.second
				adapter.purchasedChapters.addAll(selectedIds)
				// The redraw runs only when rows exist.
				if (adapter.itemList.isNotEmpty()) {
					adapter.notifyDataSetChanged()
				}
			}
			7 -> {
				target as UserFeedBackFragment
				val it = value as ComponentResource<List<UserFeedBackInfo>>
				when (it.state) {
					ResourceState.Content -> {
						target.mStateHelper.showContent()
						val dataList: List<UserFeedBackInfo>? = it.data
						if (dataList != null) {
							// An active pull-to-refresh means this page replaces the list.
							// Otherwise it is a load-more page appended to the existing rows.
							if (target.binding!!.userFeedRefresh.isRefreshing) {
								target.binding!!.userFeedRefresh.isRefreshing = false
								target.adapter.setNewData(dataList)
							} else {
								target.adapter.addData(dataList)
								target.adapter.notifyDataSetChanged()
							}
						}
						// Runs even when data is null, so every Content result ends the load-more
						// footer's loading state.
						target.adapter.loadMoreComplete()
					}
					ResourceState.Idle -> {
						// Idle with no rows shows the empty state; with rows, it marks that no
						// more pages follow.
						if (target.adapter.data.isEmpty()) {
							target.mStateHelper.showEmpty()
						} else {
							target.mStateHelper.showContent()
							target.adapter.loadMoreEnd()
						}
					}
					ResourceState.Loading -> {}
					is ResourceState.Error -> {
						// The full-screen error appears only when nothing is loaded yet. Existing
						// rows stay visible and only the footer shows the failure.
						if (target.adapter.data.size == 0) {
							target.mStateHelper.showError()
						}
						target.adapter.loadMoreFail()
					}
					else -> {}
				}
			}
			8 -> {
				target as HistoryFragment
				val it = value as Long
				// Returns early while the fragment is being removed or detached. Otherwise binding
				// is asserted non-null and the list scrolls to the top. The Long value is not
				// read.
				if (target.isRemoving || target.isDetached) {
					return
				} else {
					target.binding!!.list.smoothScrollToPosition(0)
				}
			}
			9 -> {
				target as ChannelViewModel
				val it = value as ComponentResource<List<app.model2.Book>>
				target.events.onNext(it)
			}
			10 -> {
				(target as LibraryFragment).onDeleteClick(value as Unit)
			}
			11 -> {
				target as MainViewModel
				val it = value as UserWelfareInfo
				// Welfare info is forwarded only when the stored user type is 0, and the new type
				// is stored afterwards. Starting from 0, userType values 0, 2, 2 emit the first
				// two and drop the third, because lastPosition is already 2 by then.
				if (target.lastPosition == 0) {
					target.userSubject.onNext(it)
				}
				target.lastPosition = it.userType
			}
			12 -> {
				target as CommentsListDialog
				val it = value as CharSequence
				val binding = target.mBinding
				val text = binding.commentInput.text
				// Reads the text from the binding rather than the emitted value. Any length above
				// 0 enables submit, whitespace included, and null text counts as 0.
				binding.submitButton.isEnabled = (text?.length ?: 0) > 0
			}
			13 -> {
				target as ProofreadViewModel
				val it = value as Pair<*, *>
				println()
				//新的投票事件
				val info = it.second as ProofreadInfo
				// Asks for the opposite of the current vote state, so a voted item is unvoted and
				// an unvoted one is voted.
				val vote = target.repository.vote(info.id, !info.hasVoted())
				val voteConsumer = CommentProofreadVoteConsumer(info, target, it, 1)
				// Success and error side effects are attached to the vote request. The empty
				// subscribe callbacks absorb any error, and the returned Disposable is not kept.
				io.reactivex.internal.operators.single.SingleDoOnError(
						io.reactivex.internal.operators.single.SingleDoOnSuccess(vote, voteConsumer),
						ProofreadVoteCallback(info, target, it)
				).subscribe({}, {})
			}
			14 -> {
				target as RewardsFragment
				// Featured content is fetched only when lastPosition is above 2 and the check on
				// the saved last_show_open_ad_time value (0 if absent) returns false.
				if (target.mainViewModel.lastPosition > 2
						&& !com.google.android.play.core.appupdate.d_2.L(com.facebook.share.internal.m_2.j.getLong("last_show_open_ad_time", 0L))) {
					target.rewardsViewModel.let {
						// The subscription joins the view model's disposables, and EventConsumer
						// kind 20 receives the successful result.
						it.disposables.add(
								io.reactivex.internal.operators.single.SingleDoOnSuccess(
										it.repository.fetchFeatured(),
										EventConsumer(it, 20)
								).subscribe()
						)
					}
				}
			}
			15 -> {
				target as SearchActivity
				// A null search text becomes an empty query. Focus is cleared after the search
				// starts.
				target.showSearchResult(target.mBinding.searchView.text ?: "")
				target.mBinding.searchView.clearFocus()
			}
			16 -> {
				target as SearchViewModel2
				val it = value as ComponentResource<Pagination<app.model2.SearchBook>>
				target.state.onNext(it)
				// The next page number comes from the pagination. A result without data, such as
				// an error, sets page to 0.
				target.page = it.data?.next ?: 0
			}
			17 -> {
				target as SettingsViewModel
				val it = value as String
				target.platformSubject.onNext(it)
			}
			18 -> {
				target as BindEmailOrForgotPwdFragment
				val it = value as Message
				// Restores the send-code controls and moves the flow to code entry; the Message
				// content is not read here.
				target.mInputEmailRoot.loadingProgress.visibility = View.GONE
				target.mInputEmailRoot.sendStatus.text = target.getString(com.richnovel.app.R.string.email_send_code)
				target.mInputEmailRoot.sendCodeButton.isClickable = true
				target.mViewModel.setState(EmailState.VERIFY_CODE)
			}
			19 -> {
				target as BindEmailViewModel
				val it = value as User
				target.verifyResultSubject.onNext(it)
			}
			20 -> {
				target as ChangeEmailFragment
				val it = value as CharSequence
				// The clear icon follows this field. Sending needs both this text and the current
				// email field to be non-empty; for example, typing "a" while the current email is
				// empty keeps the button disabled.
				target.mInputEmailRoot.clearTextTwo.visibility = if(it.length > 0)View.VISIBLE else View.GONE
				target.mInputEmailRoot.btnSendCode.isEnabled = it.length > 0 && target.mInputEmailRoot.currentEmailInput.text.toString().length > 0
			}
			21 -> {
				target as ChangeEmailViewModel
				val it = value as Message
				target.nextStepEvents.onNext(it)
			}
			22 -> {
				target as ResetPwdFragment
				val it = value as Message
				// Maps the state ordinal to 1-based steps, and a null state gives -1 so no branch
				// runs. Step 1 restores the send-code controls, step 2 the verify controls and
				// step 3 the set-password controls, and each shows a toast built from the
				// message's code and desc. Ordinals past the third are ignored.
				when (target.viewModel.state.value?.ordinal?.plus(1) ?: -1) {
					1 -> {
						target.mInputEmailRoot.loadingProgress.visibility = View.GONE
						target.mInputEmailRoot.sendCodeButton.isClickable = true
						target.mInputEmailRoot.sendStatus.text = target.getString(com.richnovel.app.R.string.email_send_code)
						val message = AnalyticsTracker.getErrorMessage(target.requireContext(), it.code, it.desc)
						showToast(target.requireContext(), message)
					}
					2 -> {
						target.mVerifyCodeRoot.continueLoadingProgress.visibility = View.GONE
						target.mVerifyCodeRoot.btnContinue.isClickable = true
						// Code 9055 also recolors the code entry field.
						if (it.code == 9055) {
							target.mVerifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"))
							target.mVerifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"))
						}
						val message = AnalyticsTracker.getErrorMessage(target.requireContext(), it.code, it.desc)
						showToast(target.requireContext(), message)
					}
					3 -> {
						target.mSetPwdRoot.completeLoadingProgress.visibility = View.GONE
						target.mSetPwdRoot.btnComplete.isClickable = true
						val message = AnalyticsTracker.getErrorMessage(target.requireContext(), it.code, it.desc)
						showToast(target.requireContext(), message)
					}
				}
			}
			23 -> {
				target as ResetPwdViewModel
				val it = value as Throwable
				// Parses the throwable once for its code and once for its desc, then emits both as
				// a Message to resendEvents.
				target.resendEvents.onNext(Message(ApiErrorParser.parse(it).code, ApiErrorParser.parse(it).desc))
			}
			else -> {
				// Any kind without a branch, negative or above 23, dismisses a WebReportDialog.
				target as WebReportDialog
				target.dismiss()
			}
		}
	}

	/**
	 * Returns a derived value or an Rx chain depending on kind. Kinds without a branch fetch the
	 * user through a ResetPwdViewModel's repository.
	 */
	override fun apply(input: Any): Any? {
		return when(kind) {
			2 -> {
				target as DataStore
				// Fetches the VIP owner and saves it through this class with kind 1. It then maps
				// the result with DispatchingCallback kind 2 and recovers errors through j0_2 kind
				// 1, and both of those get the original input.
				io.reactivex.internal.operators.single.SingleDoOnSuccess(
						target.network.getUserVipOwner(),
						SwitchingCallback(target, 1)
				).map(DispatchingCallback(input, 2))
						.onErrorReturn(com.google.firebase.crashlytics.internal.common.j0_2(input, 1)::apply)
			}
			5 -> {
				target as CommentsListDialog
				// Ignores input and returns the trimmed comment text.
				target.mBinding.commentInput.text.toString().trim()
			}
			6 -> {
				target as PostProofreadDialog
				// Trims the text, then removes every newline, so "a\nb " becomes "ab".
				target.binding.proofread.text.toString().trim().replace("\n", "")
			}
			7 -> {
				target as MissionViewModel
				val it = input as Pair<Int,String>
				target.checkInRepository.fetchDetail(
						it.first, it.second
				).map(com.google.firebase.crashlytics.internal.common.j0_2(it, 6))
						.onErrorReturn { error -> ComponentResource<Any?>(ResourceState.Error(error)) }
			}
			8 -> {
				target as BindEmailViewModel
				target.repository.fetchUser()
			}
			else -> {
				target as ResetPwdViewModel
				target.repository.fetchUser()
			}
		}
	}

	/**
	 * Counts the latch down once per completed task, for every kind. The task result is not read
	 * and null is returned.
	 */
	override fun then(task: Task<Any?>): Any? {
		target as CountDownLatch
		target.countDown()
		return null
	}

	override fun onItemClick2(view: View?, position: Int, item: Any?) {
		when(kind) {
			3 -> {
				target as HomeBannerItem
				if (item is StoreRecommendBanner) {
					// Wraps the raw position into the banner list; for example, position 7 with 3
					// banners gives index 1. An empty list gives 0 instead of dividing by zero.
					// Items other than StoreRecommendBanner are ignored.
					val index = if (target.banners.isEmpty()) 0 else position % target.banners.size
					target.listener?.invoke(index, item)
				}
			}
			else -> {
				target as LibraryFragment
				val tracker = ActionPopupTracker()
				val context = target.requireContext()
				// The item must be an ActOperation; its url is launched with the source tag
				// "library".
				if (!tracker.launch(context, (item as ActOperation).url, "library")) {
					com.airbnb.epoxy.n0_2.u()
				}
			}
		}
	}
}
