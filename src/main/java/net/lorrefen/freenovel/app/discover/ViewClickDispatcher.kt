/*
 * Handles clicks from many screens with one listener, choosing the action by the integer `type`
 * and casting `target` to the class that branch expects. Callers must pair each type with the
 * matching class, because a mismatch throws ClassCastException at click time. Types 0 to 14 each
 * have their own branch, and any other value is handled as a UserActionDialog. Most branches only
 * dismiss a dialog, go back, or start an activity, while a few validate input, start background
 * work or send analytics.
 */
package net.lorrefen.freenovel.app.discover

import action.ActionPopupTracker
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import group.deny.free.util.showToast
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import com.richnovel.app.R
import com.elritix.data.SwitchingCallback
import app.binding.HomeMainBinding
import app.binding.ReplyFeedbackBinding
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.internal.operators.single.SingleFlatMap
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.app.bookdetail.FeedbackSubmitAction
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog
import net.lorrefen.freenovel.app.genre.GenreFragment
import net.lorrefen.freenovel.app.home.more.HomeMoreActivity
import net.lorrefen.freenovel.app.home.recommend.SubRecommendFragment
import net.lorrefen.freenovel.app.reader.AddToLibraryDialog
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog
import net.lorrefen.freenovel.app.rewards.dialog.CashOutDialog
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog
import net.lorrefen.freenovel.app.search.SearchHintFragment
import net.lorrefen.freenovel.app.settings.AboutActivity
import net.lorrefen.freenovel.app.settings.SettingsFragment
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment
import net.lorrefen.freenovel.app.settings.account.UnbindConfirmDialogFragment
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment
import net.lorrefen.freenovel.app.settings.email.changeemail.DispatchConsumer
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment
import net.lorrefen.freenovel.app.splash.SplashFragment
import net.lorrefen.freenovel.view.actiondialog.UserActionDialog

class ViewClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Does nothing if the app-level point-wall value is null. Otherwise it opens the float
            // logo's deeplink and tracks the click as "ranking" when the pager is on index 0 and
            // as "home" on any other index.
            0 -> {
                val rptr = target as net.lorrefen.freenovel.app.discover.DiscoverFragment
                val action: Int = DiscoverFragment.DEFAULT_FLAG
                val pointWallLiveData = (rptr.requireContext().applicationContext as FreeNovelApp).pointWallLiveData
                pointWallLiveData.value?.run {
                    val action = this.floatLogo
                    ActionPopupTracker().open(rptr.requireContext(), action.deeplink)
                    SensorsTracker.trackNewcomerIconClick(
                        if ((rptr.binding as HomeMainBinding).typePager.currentItem == 0) {
                            "ranking"
                        } else {
                            "home"
                        }
                    )
                }
            }
            // Submission is blocked only when the trimmed text is empty and no images are
            // attached. For example, input of "   " with one image still goes through.
            1 -> {
                val rptr = target as net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog
                val action: Int = ReplyDialog.defaultIndex
                val edText = (rptr.binding as ReplyFeedbackBinding).replyFeedBackEditInput.text.toString().trim()
                if (edText.isEmpty() && rptr.mViewImgAdapter.itemCount == 0) {
                    showToast(
                        rptr.requireContext(),
                        rptr.getString(R.string.error_report_empty_hint)
                    )
                    return
                }
                // The upload dialog is shown before the submit action starts on the computation
                // scheduler. The subscription is added to disposables3 so its owner can dispose
                // it.
                rptr.uploadDialog.show()
                val disposable = io.reactivex.Completable.fromAction(FeedbackSubmitAction(rptr, 1))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe()
                rptr.disposables3.add(disposable)
            }
            // Leaves the screen through the activity's back handling.
            2 -> {
                val rptr = target as net.lorrefen.freenovel.app.genre.GenreFragment
                val action: Int = GenreFragment.DEFAULT_PAGE
                rptr.requireActivity().onBackPressed()
            }
            // Finishes the activity and lets any shared-element return transition play.
            3 -> {
                val rptr = target as net.lorrefen.freenovel.app.home.recommend.SubRecommendFragment
                val action: Int = SubRecommendFragment.DEFAULT_TYPE
                ActivityCompat.finishAfterTransition(rptr.requireActivity())
            }
            // The dialog is dismissed first, and then the listener is told the result was false.
            4 -> {
                val rptr = target as net.lorrefen.freenovel.app.reader.AddToLibraryDialog
                val action: Int = AddToLibraryDialog.DEFAULT_RESULT
                rptr.dismiss()
                rptr.listener.onResult(false)
            }
            5 -> {
                val rptr = target as net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog
                val action: Int = ProofreadListDialog.DEFAULT_ZERO
                rptr.dismiss()
            }
            // If onConfirm is null, this branch only dismisses the dialog.
            6 -> {
                val rptr = target as net.lorrefen.freenovel.app.rewards.dialog.CashOutDialog
                val action: Int = CashOutDialog.DEFAULT_VALUE
                rptr.onConfirm?.invoke()
                rptr.dismiss()
            }
            // When firstOpen is false, the ad-failure path runs with the interstitial page ID.
            // When it is true, the listener is notified and the dialog is dismissed. Both paths
            // track a "claim" click with the dialog's position.
            7 -> {
                val rptr = target as net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog
                val action: ReceiveAwardTimesDialog.Factory = net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog.Factory
                if (!rptr.firstOpen) {
                    rptr.onAdLoadFailed(rptr.interstitialPageId)
                } else {
                    rptr.listener?.onOtherPageClosed(rptr.interstitialPageId)
                    rptr.dismiss()
                }
                SensorsTracker.trackRewardPopupClick(rptr.position, "claim")
            }
            // Passes the current keyword to HomeMoreActivity as the "tj_id" extra.
            8 -> {
                val rptr = target as net.lorrefen.freenovel.app.search.SearchHintFragment
                val action: Int = 0
                val ctx = rptr.requireContext()
                val tjId = rptr.currentKeyword
                val intent = Intent(ctx, HomeMoreActivity::class.java)
                intent.putExtra("tj_id", tjId)
                ctx.startActivity(intent)
            }
            9 -> {
                val rptr = target as net.lorrefen.freenovel.app.settings.SettingsFragment
                val action: Int = SettingsFragment.REQUEST_CODE
                val ctx = rptr.requireContext()
                ctx.startActivity(Intent(ctx, AboutActivity::class.java))
            }
            // Uses a safe call, so nothing happens if the fragment is detached from its activity.
            10 -> {
                val rptr = target as net.lorrefen.freenovel.app.settings.account.AccountSettingFragment
                val action: Int = AccountSettingFragment.REQUEST_CODE
                rptr.activity?.onBackPressed()
            }
            11 -> {
                val rptr = target as net.lorrefen.freenovel.app.settings.account.UnbindConfirmDialogFragment
                val action: Int = UnbindConfirmDialogFragment.DEFAULT_FLAG
                rptr.dismiss()
            }
            // Stores the entered code, shows the progress indicator and makes the continue button
            // unclickable so it cannot send a second verification while verifyEmailCode runs.
            12 -> {
                val rptr = target as net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment
                val action: Int = ChangeEmailFragment.DEFAULT_VALUE
                rptr.code = rptr.verifyCodeRoot.editEmailCode.text.toString()
                rptr.verifyCodeRoot.continueLoadingProgress.visibility = View.VISIBLE
                rptr.verifyCodeRoot.btnContinue.isClickable = false
                rptr.viewModel.verifyEmailCode(rptr.currentEmail, rptr.code)
            }
            // Does nothing if the input's text is null.
            13 -> {
                val rptr = target as net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment
                val action: Int = ResetPwdFragment.DEFAULT_VALUE
                (rptr.inputMailRoot).emailInput.text?.clear()
            }
            // The countdown is cancelled and its finish step is called directly, so the splash
            // ends at once. The splash is then popped, and an event is emitted on the view model's
            // events stream.
            14 -> {
                val rptr = target as net.lorrefen.freenovel.app.splash.SplashFragment
                val action: Int = SplashFragment.UNUSED_ZERO
                rptr.countDownTimer?.cancel()
                rptr.countDownTimer?.onFinish()
                rptr.parentFragmentManager.popBackStack()
                rptr.viewModel.events.onNext(Any())
            }
            else -> {
                val rptr = target as net.lorrefen.freenovel.view.actiondialog.UserActionDialog
                val action: Int = UserActionDialog.DEFAULT_INT
                rptr.dismiss()
                val detail = rptr.actionDetail
                detail?.run {
                    ThirdPartyTracker.trackPopupClick(this.id.toString(), this.popPosition)
                    SensorsTracker.trackPopupClick(this.id.toString(), "2", this.popPosition, this.eventId, this.groupId)
                }
                rptr.confirmListener?.onClick(v)
            }
        }
    }
}
