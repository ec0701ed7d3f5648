/*
 * One click listener class serves many screens: the constructor stores the owning object and an
 * integer type, and onClick casts the target to the class that the type code expects and runs that
 * screen's action. Codes 0 to 13 each pick one class, and any other code treats the target as a
 * DialogType4. Unless a branch throws, the click is then reported to the auto-tracking helper. If
 * a type is paired with the wrong target, a ClassCastException is thrown at click time, so callers
 * must keep the two in step.
 */
package net.lorrefen.freenovel.app.bookdetail

import group.deny.free.util.showToast
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import app.model2.EndPageBook
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import dialogs.ConfirmDialog
import io.reactivex.internal.operators.completable.CompletableFromSingle
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog
import net.lorrefen.freenovel.app.genre.more.GenreMoreFragment
import net.lorrefen.freenovel.app.home.recommend.SubRecommendFragment
import net.lorrefen.freenovel.app.library.LibraryDeleteDialog
import net.lorrefen.freenovel.app.mine.MineFragment
import net.lorrefen.freenovel.app.ranking.RankingNewFragment
import net.lorrefen.freenovel.app.reader.EndActivity
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import net.lorrefen.freenovel.app.rewards.dialog.InviteFriendsDialog
import net.lorrefen.freenovel.app.rewards.epoxy.MissionWalletItem
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment
import net.lorrefen.freenovel.app.web.Action
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import net.lorrefen.freenovel.app.web.MenuDialog
import net.lorrefen.freenovel.view.actiondialog.DialogType4
import session.UserSession
import util.ListUtils

class BookDetailClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as InfringementReportDialogFragment
                BookReportDialogFragment().apply {
                    // The reason callback is bound to the infringement fragment before that
                    // fragment dismisses itself. The new dialog goes on the parent fragment
                    // manager, so it does not depend on the fragment being dismissed.
                    onReasonSelected = `BookInfringementReportDialog$onViewCreated$2$1`(fragment)
                }.show(fragment.parentFragmentManager, null)
                fragment.dismiss()
            }
            1 -> {
                val dialog = target as AppUpdateDialog
                dialog.onPositive()
                // onPositive runs first, and the dialog closes only if shouldDismiss holds true
                // after it; otherwise it stays open.
                if (dialog.shouldDismiss.value) {
                    dialog.dismiss()
                }
            }
            2 -> {
                val fragment = target as GenreMoreFragment
                // This reloads from page 0 and shows the loading state. binding must be non-null
                // here, which holds only while the fragment's view exists.
                fragment.genreViewModel.loadPage(0)
                fragment.binding!!.genreListState.showLoading()
            }
            3 -> {
                val fragment = target as SubRecommendFragment
                // The loading state is shown before the request starts, so it covers the list
                // until the view model delivers.
                fragment.stateHelper.showLoading()
                fragment.mViewModel.loadRecommend()
            }
            4 -> {
                val dialog = target as LibraryDeleteDialog
                // The checkbox state is read before dismiss, while the binding is still in place.
                dialog.onDelete((dialog.binding as app.binding.DialogLibraryBinding).dialogLibraryCheckBox.isChecked)
                dialog.dismiss()
            }
            5 -> {
                val fragment = target as MineFragment
                var adShown: Boolean
                // preload = false means looking up this placement does not start loading an ad.
                val mineWithdrawState = fragment.adDelegateFragment.getAdForPage("mine_withdraw", preload = false)
                // An ad is attempted only when all three hold: the placement reports ready, its
                // state is an interstitial, and that interstitial is non-null and ready. For
                // example, an InterstitialState whose interstitialAd is null gives adShown =
                // false, which opens the withdraw page.
                if (!fragment.adDelegateFragment.isAdReady("mine_withdraw") || mineWithdrawState !is AdState.InterstitialState || mineWithdrawState.interstitialAd?.isReady != true) {
                    adShown = false
                } else {
                    // tryShowAd can also return false, which falls through to the withdraw page as
                    // well.
                    adShown = fragment.adDelegateFragment.tryShowAd("mine_withdraw")
                }
                // No ad or ad not ready, jump to withdraw.
                if (!adShown) {
                    val context = fragment.requireContext()
                    ExternalWebActivity.start(context, "https://h5.app.example/v1/h5/activity/cashStoryWithdrawNew.html?titlebar=hide&pop_position=withdraw")
                }
            }
            6 -> {
                val fragment = target as RankingNewFragment
                // This finishes the hosting activity and plays its exit transition where the
                // platform supports it.
                ActivityCompat.finishAfterTransition(fragment.requireActivity())
            }
            7 -> {
                val activity = target as EndActivity
                // The tag holds the recommended EndPageBook; a null tag means there is nothing to
                // open, so the click does nothing.
                if (activity.mBinding.recommendName.tag != null) {
                    val endbook = activity.mBinding.recommendName.tag as EndPageBook
                    val book_id = endbook.bookId
                    val chapter_id = endbook.continueChapterId
                    val intent = Intent(activity, ReaderActivityNew::class.java)
                    // The IDs travel as strings, and source_page and source_position record where
                    // the reader was opened from.
                    intent.putExtra("book_id", book_id.toString())
                    intent.putExtra("chapter_id", chapter_id.toString())
                    intent.putExtra("source_page", "reader_end")
                    intent.putExtra("source_position", "1")
                    activity.startActivity(intent)
                    mapOf("book_id" to endbook.bookId.toString())
                }
            }
            8 -> {
                val dialog = target as UnlockDialog
                // When no listener is set, the click does nothing.
                dialog.listener?.onCancel()
            }
            9 -> {
                val dialog = target as InviteFriendsDialog
                dialog.dismiss()
            }
            10 -> {
                val item = target as MissionWalletItem
                item.withdrawListener?.invoke()
            }
            11 -> {
                val fragment = target as ResetPwdFragment
                val binding = fragment.mSetPwdRoot
                val password = binding.editPwd.text.toString()
                // A valid password shows the progress bar and makes the button unclickable before
                // the request, so a second tap cannot send a second reset. An invalid one only
                // marks the field and shows a toast.
                if (ListUtils.isValidPassword(password)) {
                    binding.completeLoadingProgress.setVisibility(View.VISIBLE)
                    binding.btnComplete.setClickable(false)
                    val viewModel = fragment.viewModel
                    viewModel.resetPassword(fragment.email, fragment.code, password, fragment.type)
                } else {
                    binding.editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error)
                    showToast(fragment.requireContext(), fragment.getString(R.string.email_pwd_invalid))
                }
            }
            12 -> {
                val dialog = target as MenuDialog
                dialog.onActionClick?.invoke(Action.REPORT)
            }
            13 -> {
                val dialog = target as ConfirmDialog
                // The listener receives this dialog and 0 as the button index, before the dialog
                // is dismissed.
                dialog.actionListener?.onClick(dialog, 0)
                dialog.dismiss()
            }
            else -> {
                // The exit pop-up's one button closes it (its cancel listener goes on leaving the page).
                (target as DialogType4).run { cancelListener?.onClick(view); dismiss() }
            }
        }
        // This runs after whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}

/**
 * This is an alias for setPwdRoot, used by branch 11.
 */
private val ResetPwdFragment.mSetPwdRoot get() = setPwdRoot
