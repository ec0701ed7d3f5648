/*
 * Dispatches view clicks for many screens through one listener class. The constructor stores a
 * target object and an integer code, and onClick casts the target to the screen type that code
 * expects, then runs that screen's action, such as dismissing a dialog, opening an activity,
 * reloading content or toggling password visibility. Codes 0 to 16 each select one screen type,
 * and any other code falls to ActionDialogType1, so a caller must pair each code with a target of
 * the matching type or the cast throws ClassCastException. Every branch ends by reporting the
 * click to SensorsDataAutoTrackHelper.
 */
package net.lorrefen.freenovel.app.bookdetail

import session.UserSession
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.app.ActivityCompat
import com.airbnb.epoxy.n0_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackActivity
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment
import net.lorrefen.freenovel.app.help.FeedBackActivity
import net.lorrefen.freenovel.app.home.more.HomeMoreFragment
import net.lorrefen.freenovel.app.library.LibraryRecommendDialog
import net.lorrefen.freenovel.app.mine.RatingDialog
import net.lorrefen.freenovel.app.reader.ReaderSettingView
import net.lorrefen.freenovel.app.rewards.dialog.CheckReminderDialog
import net.lorrefen.freenovel.app.search.SearchActivity
import net.lorrefen.freenovel.app.search.SearchResultFragment
import net.lorrefen.freenovel.app.settings.AboutFragment
import net.lorrefen.freenovel.app.settings.SettingsFragment
import net.lorrefen.freenovel.app.settings.account.AccountSettingActivity
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment
import net.lorrefen.freenovel.app.share.ShareDialogFragment
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import net.lorrefen.freenovel.dialog.NormalDialogOneButton
import net.lorrefen.freenovel.view.actiondialog.ActionDialogType1

class GenericClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                target as BookDetailFragment

                // Requests the book again for mBookId and switches the detail state helper to its
                // loading view.
                target.mViewModel.loadBook(target.mBookId)
                target.detailStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            1 -> {target as BookReportDialogFragment

                // Replaces the primary clip with a fixed plain text; requireActivity throws if the
                // dialog is no longer attached.
                val clipboardManager = target.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("user-id", "support@reader.example")
                clipboardManager.setPrimaryClip(clipData)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            2 -> {target as UserFeedBackFragment

                // Request code 100 lets this fragment's onActivityResult recognize the result when
                // SubmitFeedBackActivity finishes.
                target.startActivityForResult(Intent(target.requireContext(), SubmitFeedBackActivity::class.java), 100)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            3 -> {target as FeedBackActivity

                // A user id of 0 counts as no signed-in user, so the feedback list opens only for
                // a nonzero id; otherwise n0_2.u() runs instead.
                if (UserSession.currentUserId() != 0) {
                    target.startActivity(Intent(target, UserFeedBackActivity::class.java))
                } else {
                    n0_2.u()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            4 -> {target as HomeMoreFragment

                // Finishes the host activity, letting a return transition play first where the
                // platform supports it.
                ActivityCompat.finishAfterTransition(target.requireActivity())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            5 -> {target as LibraryRecommendDialog

                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            6 -> {target as RatingDialog

                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            7 ->{target as ReaderSettingView

                // With no menu event listener set, only the click is tracked.
                target.menuEventListener?.onDisplayClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            8 ->{target as CheckReminderDialog

                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            9 ->{target as SearchActivity

                target.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            10 ->{target as SearchResultFragment

                // Runs the search again with the fragment's current keyword.
                target.mViewModel.search(target.keyword)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            11 ->{target as AboutFragment

                // Opens a fixed terms page in the in-app web activity.
                ExternalWebActivity.start(target.requireContext(), "https://web.reader.example/v1/main/term")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            12 ->{target as SettingsFragment

                val context = target.requireContext()
                context.startActivity(Intent(context, AccountSettingActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            13 ->{target as BindEmailOrForgotPwdFragment

                // The check compares by identity with the shared PasswordTransformationMethod
                // instance: a masked field becomes plain text with the show icon, and anything
                // else becomes masked with the hide icon.
                if (target.setPwdRoot.editsetpwdFragment.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    target.setPwdRoot.editsetpwdFragment.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Puts the cursor back at the end of the text after the switch, e.g. with 8
                    // characters typed it goes to index 8.
                    target.setPwdRoot.editsetpwdFragment.setSelection(target.setPwdRoot.editsetpwdFragment.text.toString().length)
                    target.setPwdRoot.setpwdResetFragment.setImageResource(
                        R.drawable.ic_email_input_show_pwd)
                } else {
                    target.setPwdRoot.editsetpwdFragment.transformationMethod = PasswordTransformationMethod.getInstance()
                    target.setPwdRoot.editsetpwdFragment.setSelection(target.setPwdRoot.editsetpwdFragment.text.toString().length)
                    target.setPwdRoot.setpwdResetFragment.setImageResource(
                        R.drawable.ic_email_input_hide_pwd)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            14->{target as ShareDialogFragment

                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            15->{target as ExternalWebFragment

                target.binding.mwpageFragment.reload()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            16->{target as NormalDialogOneButton

                // onPositiveClick is the private alias for onPositive defined at the end of this
                // file.
                target.onPositiveClick()
                target.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
            else -> {target as ActionDialogType1

                // Reached by every code outside 0 to 16. It forwards the click to the dialog's
                // cancel listener and, only when actionDetail is set, reports the popup click to
                // both trackers with the action id converted to a string.
                target.cancelListener?.onClick(v)
                target.actionDetail?.let { detail->
                    ThirdPartyTracker.trackPopupClick(detail.actionId.toString(), detail.popPosition)
                    SensorsTracker.trackPopupClick(detail.actionId.toString(), "2", detail.popPosition, detail.eventId, detail.groupId)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)

            }
        }
    }
}

/**
 * These aliases give the branches above shorter names for binding views and model fields, without
 * adding behavior.
 */
private val BindEmailOrForgotPwdFragment.setPwdRoot get() = mSetPwdRoot
private val app.binding.SetPasswordBinding.editsetpwdFragment get() = editPwd
private val app.binding.SetPasswordBinding.setpwdResetFragment get() = pwdSwitch
private val app.binding.WebPageBinding.mwpageFragment get() = webView
private fun NormalDialogOneButton.onPositiveClick() = onPositive()
private val app.model2.UserActionPopActionDetail.actionId get() = id
