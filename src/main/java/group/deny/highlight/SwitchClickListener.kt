/*
 * Routes clicks from many screens through one listener class: the constructor's type picks a
 * branch, which casts owner to the class that branch expects and runs a small action there. These
 * actions include dismissing a dialog, showing loading and reloading a list, toggling a panel and
 * copying text to the clipboard. Types above 13 fall to the else branch, which treats owner as an
 * ExternalWebFragment. The owner must match its type, or the cast throws ClassCastException. After
 * the branch, the click is reported to SensorsDataAutoTrackHelper, except for type 4 and any
 * branch that throws.
 */
package group.deny.highlight

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import group.deny.free.util.showToast
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import group.deny.free.analytics.ThirdPartyTracker

import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackFragment
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment
import net.lorrefen.freenovel.app.history.HistoryDeleteDialog
import net.lorrefen.freenovel.app.history.HistoryFragment
import net.lorrefen.freenovel.app.home.HomeFragmentNew
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItem
import net.lorrefen.freenovel.app.message.MessageFragment
import net.lorrefen.freenovel.app.reader.ReaderSettingView
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog
import net.lorrefen.freenovel.app.rewards.dialog.InviteFriendsDialog
import net.lorrefen.freenovel.app.rewards.epoxy.MissionAdItem
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment
import net.lorrefen.freenovel.app.splash.PrivacyAgreementFragment
import net.lorrefen.freenovel.app.web.ExternalWebFragment

// Shared click listener; [type] selects which handler runs on [owner].
class SwitchClickListener(val owner: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (owner as HighlightImpl).run {
                    // The highlight closes only when its dismissOnClick flag is set; otherwise the
                    // click is just tracked.
                    if (dismissOnClick) {
                        dismiss()
                    }
                }
            }
            1 -> {
                (owner as SubmitFeedBackFragment).run {
                    val feedbackBinding = binding!!
                    // Toggles the type list: a visible list is hidden and the arrow on curType
                    // points down, while a hidden list is shown with the arrow pointing up.
                    if (feedbackBinding.typeListGroup.visibility == View.VISIBLE) {
                        feedbackBinding.typeListGroup.visibility = View.GONE
                        val drawable = resources.getDrawable(R.drawable.ic_feedback_arrow_down)
                        // setCompoundDrawables draws a drawable only once its bounds are set, so
                        // the bounds are taken from its minimum size.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        feedbackBinding.curType.setCompoundDrawables(null, null, drawable, null)
                    } else {
                        feedbackBinding.typeListGroup.visibility = View.VISIBLE
                        val drawable = resources.getDrawable(R.drawable.ic_feedback_arrow_up)
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        feedbackBinding.curType.setCompoundDrawables(null, null, drawable, null)
                    }
                }
            }
            2 -> {
                (owner as UserFeedBackFragment).run {
                    // Shows the loading state first, then reloads from page 0.
                    mStateHelper.showLoading()
                    viewModel.loadPage(0)
                }
            }
            3 -> {
                (owner as HistoryDeleteDialog).run {
                    dismiss()
                }
            }
            4 -> {
                // This handler does its own click tracking.
                HistoryFragment.onBackButtonClick(owner as HistoryFragment, view!!)
                // Returning here skips the tracking call after the when, so the click is not
                // counted twice.
                return
            }
            5 -> {
                (owner as HomeFragmentNew).run {
                    mStateHelper.showLoading()
                    // Paging state is reset before the reload: the more-data flag is turned back
                    // on and the view model is cleared, then loadBooks(true) runs.
                    loadMoreListener.setHasMoreData(true)
                    viewModel.onCleared()
                    viewModel.loadBooks(true)
                }
            }
            6 -> {
                (owner as BookLikeItem).run {
                    // Passes the item's book and sensorData to the listener; with no listener set,
                    // nothing runs.
                    listener?.invoke(book, sensorData)
                }
            }
            7 -> {
                (owner as MessageFragment).run {
                    mStateHelper.showLoading()
                    viewModel.run {
                        // Held disposables are cleared before loadMessages(0) restarts the list
                        // from page 0.
                        disposables.clear()
                        loadMessages(0)
                    }
                }
            }
            8 -> {
                (owner as ReaderSettingView).run {
                    menuEventListener?.onSendCommentsClick()
                }
            }
            9 -> {
                (owner as CommentsListDialog).run {
                    dismiss()
                }
            }
            10 -> {
                (owner as InviteFriendsDialog).run {
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE).run {
                        // With no clipboard service, the click is tracked before throwing, because
                        // the throw skips the tracking at the end of onClick.
                        if (this == null) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(view)
                            throw NullPointerException("null cannot be cast to non-null type android.content.ClipboardManager")
                        }
                        val clipboardManager = this as ClipboardManager
                        // Copies the share text from contentInput as plain text under the label
                        // "Label", then confirms with a toast and logs share_copy_contents to both
                        // trackers.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", (binding as app.binding.ShareDialogBinding).contentInput.text.toString()))
                        showToast(requireContext(), getString(R.string.copy_success_desc))
                        ThirdPartyTracker.mFbLogger.logEvent("share_copy_contents", null)
                        ThirdPartyTracker.mFirebase.logEvent("share_copy_contents", null)
                    }
                }
            }
            11 -> {
                (owner as MissionAdItem).run {
                    adClickedListener?.onAdClosed()
                }
            }
            12 -> {
                (owner as BindEmailOrForgotPwdFragment).mInputEmailRoot.emailInput.text.run {
                    // The field's text may be null; the safe call clears it only when it is
                    // present.
                    this?.clear()
                }
            }
            13 -> {
                (owner as PrivacyAgreementFragment).requireActivity().finish()
            }
            else -> {
                // activity is null when the fragment is not attached, and then nothing is
                // finished.
                val activity = (owner as ExternalWebFragment).activity
                // Finish unless a BaseActivity handles the back action itself.
                if (activity != null && (activity !is BaseActivity || !activity.checkDialogsOnBack())) {
                    activity.finish()
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
