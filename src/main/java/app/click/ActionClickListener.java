/*
 * Turns one click into one of fifteen actions on a fixed target, chosen by the kind number given
 * at construction, so a single listener class can serve many screens. onClick casts target to the
 * type that kind expects, checks it is not null, then dismisses a dialog, reloads a page, calls a
 * stored callback, moves a slider, opens a share chooser or toggles password visibility. Most
 * branches end with break and fall through to the shared Sensors click tracking at the end. Kinds
 * 0 and 5 return early and skip that tracking. Both fields are final and set once, so a listener's
 * action never changes after it is built.
 */
package app.click;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.linecorp.linesdk.widget.LoginButton;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.Unit;

import net.lorrefen.freenovel.app.bookdetail.InfringementReportDialogFragment;
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog;
import net.lorrefen.freenovel.app.home.discount.DiscountFragment;
import net.lorrefen.freenovel.app.library.LibraryDeleteDialog;
import net.lorrefen.freenovel.app.library.LibraryFragment;
import net.lorrefen.freenovel.app.ranking.epoxy_models.BookRankingNewItem;
import net.lorrefen.freenovel.app.reader.ChapterListViewModel;
import net.lorrefen.freenovel.app.reader.EndActivity;
import net.lorrefen.freenovel.app.reader.ReaderSettingView;
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog;
import net.lorrefen.freenovel.app.rewards.dialog.InviteFriendsDialog;
import net.lorrefen.freenovel.app.rewards.epoxy.MissionWalletItem;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.web.Action;
import net.lorrefen.freenovel.app.web.MenuDialog;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import app.binding.SetPasswordBinding;
import app.binding.RefreshListBinding;

import dialogs.ConfirmDialog;

import group.deny.free.analytics.SensorsTracker;
import group.deny.free.analytics.ThirdPartyTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Click listener whose behaviour is chosen by {@code kind} and applied to {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick: each value 0 to 13 has its own case, and any other value,
   * negatives included, falls to the default branch that treats target as a ConfirmDialog.
   */
  public final int kind;
  /**
   * Must be an instance of the type the chosen kind casts to; a wrong pairing is not caught here
   * but throws ClassCastException on the first click.
   */
  public final Object target;

  /**
   * Takes target before kind, so a call reads as new ActionClickListener(fragment, 3) for the
   * discount-page retry.
   */
  public ActionClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    // Branches that break reach the trackViewOnClick call after the switch; branches that return
    // skip it.
    switch (kind) {
      case 0: {
        // Returns directly, so this click is not passed to the trailing trackViewOnClick.
        LoginButton.a((LoginButton) target, v);
        return;
      }
      case 1: {
        InfringementReportDialogFragment fragment = (InfringementReportDialogFragment) target;
        int REQUEST_CODE = InfringementReportDialogFragment.REQUEST_CODE;
        // The cast lets null through, so this check is where a null target fails, before dismiss
        // is called.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.dismiss();
        break;
      }
      case 2: {
        AppUpdateDialog appUpdateDialog = (AppUpdateDialog) target;
        AppUpdateDialog.Companion companion = AppUpdateDialog.Companion;
        Intrinsics.checkNotNullParameter(appUpdateDialog, "this$0");
        // The negative callback always runs first; the dialog closes afterwards only when
        // shouldDismiss holds true, so a false value leaves it open after the callback.
        appUpdateDialog.getOnNegative().invoke();
        if (((Boolean) appUpdateDialog.getShouldDismiss().getValue()).booleanValue()) {
          appUpdateDialog.dismiss();
        }
        break;
      }
      case 3: {
        DiscountFragment discountFragment = (DiscountFragment) target;
        int DEFAULT_STATE = DiscountFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(discountFragment, "this$0");
        // The page load is started before the binding is checked, so a null binding throws only
        // after loadPage has already been called.
        discountFragment.getViewModel().loadPage();
        RefreshListBinding refreshListBinding = (RefreshListBinding) discountFragment.getBinding();
        Intrinsics.checkNotNull(refreshListBinding);
        // The status layout switches to its loading state right after the reload request,
        // replacing whatever error or empty view the retry button sat on.
        refreshListBinding.statusLayout.showLoading();
        break;
      }
      case 4: {
        LibraryDeleteDialog libraryDeleteDialog = (LibraryDeleteDialog) target;
        int DEFAULT_TYPE = LibraryDeleteDialog.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(libraryDeleteDialog, "this$0");
        libraryDeleteDialog.dismiss();
        break;
      }
      case 5: {
        ((LibraryFragment) target).onEmptyActionClick(v);
        return;
      }
      case 6: {
        BookRankingNewItem bookRankingNewItem = (BookRankingNewItem) target;
        int DEFAULT_INDEX = BookRankingNewItem.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(bookRankingNewItem, "this$0");
        // The listener is optional; with none set the click does nothing except the trailing
        // tracking.
        Function2 callback = bookRankingNewItem.getListener();
        if (callback != null) {
          callback.invoke(bookRankingNewItem.getBook(), bookRankingNewItem.getRankIndex());
        }
        break;
      }
      case 7: {
        EndActivity endActivity = (EndActivity) target;
        int defaultIndex = EndActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(endActivity, "this$0");
        DefaultStateHelper defaultStateHelper = endActivity.stateHelper;
        // An unset state helper throws UninitializedPropertyAccessException naming mStatusHelper,
        // before any loading is shown.
        if (defaultStateHelper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mStatusHelper");
          throw null;
        }
        // Loading is shown before the view model is checked, so a missing view model throws while
        // the loading state is already on screen.
        defaultStateHelper.showLoading();
        ChapterListViewModel chapterListViewModel = endActivity.viewModel;
        if (chapterListViewModel != null) {
          chapterListViewModel.loadChapters();
          break;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
          throw null;
        }
      }
      case 8: {
        ReaderSettingView readerSettingView = (ReaderSettingView) target;
        int DEFAULT_INDEX = ReaderSettingView.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(readerSettingView, "this$0");
        // Lowers the font slider by one step but never below 1: progress 5 becomes 4, while 1
        // stays 1 and 0 is raised to 1.
        readerSettingView.getFontSeekBar().setProgress(readerSettingView.getFontSeekBar().getProgress() > 1
            ? readerSettingView.getFontSeekBar().getProgress() - 1 : 1);
        break;
      }
      case 9: {
        UnlockDialog unlockDialog = (UnlockDialog) target;
        int DEFAULT_ARG = UnlockDialog.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(unlockDialog, "this$0");
        // With no unlock listener set the click only records tracking; the dialog is not dismissed
        // in this branch.
        UnlockDialog.UnlockListener unlockListener = unlockDialog.getListener();
        if (unlockListener != null) {
          unlockListener.onUnlock();
        }
        break;
      }
      case 10: {
        InviteFriendsDialog dialog = (InviteFriendsDialog) target;
        int DEFAULT_INT = InviteFriendsDialog.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The dialog closes on every click, even when there is no share content and nothing else
        // follows.
        dialog.dismiss();
        // Guards the modulo below: with contentSize 0, randomIndex % contentSize would throw
        // ArithmeticException.
        if (dialog.contentSize > 0) {
          Context requireContext = dialog.requireContext();
          Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
          // Wraps the random index into the list, e.g. randomIndex 7 with contentSize 3 picks
          // index 1.
          String shareText = (String) dialog.getContentList().get(dialog.randomIndex % dialog.contentSize);
          String link = dialog.getLink();

          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_SEND);
          intent.setType("text/plain");
          intent.putExtra(Intent.EXTRA_SUBJECT, "");

          // The text starts with a newline before the share text, then a newline and the link;
          // with no link it ends with a bare newline, e.g. "\nRead this\n".
          StringBuilder sb = new StringBuilder("");
          if (shareText != null) {
            sb.append("\n");
            sb.append(shareText);
          }
          if (link != null && link.length() != 0) {
            sb.append("\n");
            sb.append(link);
          } else {
            sb.append("\n");
            sb.append("");
          }

          Intrinsics.stringPlus("getShareText: getShareText-->", sb);
          String sb2 = sb.toString();
          Intrinsics.checkNotNullExpressionValue(sb2, "stringBuilder.toString()");
          intent.putExtra(Intent.EXTRA_TEXT, sb2);

          // The chooser lets the user pick any app that accepts plain text, titled by the h5_share
          // string.
          requireContext.startActivity(Intent.createChooser(intent, requireContext.getString(R.string.h5_share)));
          AppEventsLogger fbLogger = ThirdPartyTracker.mFbLogger;
          // The tracker loggers must be initialised beforehand; if either is unset this throws
          // after the chooser has already been started.
          if (fbLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
            throw null;
          }
          fbLogger.logEvent("share_other", null);
          FirebaseAnalytics firebase = ThirdPartyTracker.mFirebase;
          if (firebase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebase");
            throw null;
          }
          firebase.logEvent("share_other", null);
          String _position = dialog.getPosition();
          Intrinsics.checkNotNullExpressionValue(_position, "_position");
          // Reports the "Other" share choice together with the dialog's position string, which
          // must not be null.
          SensorsTracker.trackChoiceInviteClick("Other", _position);
        }
        break;
      }
      case 11: {
        MissionWalletItem item = (MissionWalletItem) target;
        int UNSET_VALUE = MissionWalletItem.UNSET_VALUE;
        Intrinsics.checkNotNullParameter(item, "this$0");
        // Calls the optional no-argument listener; both paths break, so tracking runs whether or
        // not it is set.
        Function0<Unit> listener = item.getListener();
        if (listener != null) {
          listener.invoke();
          break;
        }
        break;
      }
      case 12: {
        ResetPwdFragment resetPwdFragment = (ResetPwdFragment) target;
        int DEFAULT_VALUE = ResetPwdFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(resetPwdFragment, "this$0");
        // Each read of setPwdRoot below is rechecked and throws
        // UninitializedPropertyAccessException naming mSetPwdRoot if it is unset.
        SetPasswordBinding setPasswordBinding = resetPwdFragment.setPwdRoot;
        if (setPasswordBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
          throw null;
        }
        // Compares against the shared PasswordTransformationMethod instance, so the field counts
        // as hidden only when that exact instance is installed.
        boolean o = Intrinsics.areEqual(setPasswordBinding.editPwd.getTransformationMethod(),
            PasswordTransformationMethod.getInstance());
        if (o) {
          SetPasswordBinding setPasswordBinding3 = resetPwdFragment.setPwdRoot;
          if (setPasswordBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
            throw null;
          }
          // Hidden text becomes visible: the plain transformation is swapped in, the cursor moves
          // to the end of the text and the switch icon changes to the show-password image.
          setPasswordBinding3.editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          SetPasswordBinding setPasswordBinding4 = resetPwdFragment.setPwdRoot;
          if (setPasswordBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
            throw null;
          }
          AppCompatEditText appCompatEditText = setPasswordBinding4.editPwd;
          // Setting a transformation method can move the cursor, so it is put back after the last
          // character.
          appCompatEditText.setSelection(String.valueOf(appCompatEditText.getText()).length());
          SetPasswordBinding setPasswordBinding6 = resetPwdFragment.setPwdRoot;
          if (setPasswordBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
            throw null;
          }
          setPasswordBinding6.pwdSwitch.setImageResource(R.drawable.ic_email_input_show_pwd);
        } else {
          SetPasswordBinding setPasswordBinding7 = resetPwdFragment.setPwdRoot;
          if (setPasswordBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
            throw null;
          }
          // Visible text becomes hidden again, with the same cursor reset and the hide-password
          // icon, so repeated clicks alternate between the two states.
          setPasswordBinding7.editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
          SetPasswordBinding setPasswordBinding8 = resetPwdFragment.setPwdRoot;
          if (setPasswordBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
            throw null;
          }
          AppCompatEditText appCompatEditText2 = setPasswordBinding8.editPwd;
          appCompatEditText2.setSelection(String.valueOf(appCompatEditText2.getText()).length());
          SetPasswordBinding setPasswordBinding10 = resetPwdFragment.setPwdRoot;
          if (setPasswordBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSetPwdRoot");
            throw null;
          }
          setPasswordBinding10.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd);
        }
        break;
      }
      case 13: {
        MenuDialog dialog = (MenuDialog) target;
        int DEFAULT_VALUE = MenuDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function1 function1 = dialog.getOnActionClick();
        if (function1 != null) {
          // Sends FORWARD to the optional action callback before dismissing, so the callback sees
          // the dialog still open.
          function1.invoke(Action.FORWARD);
        }
        dialog.dismiss();
        break;
      }
      default: {
        // Reached for every kind not matched above, so target must be a ConfirmDialog.
        ConfirmDialog confirmDialog = (ConfirmDialog) target;
        int DEFAULT_TYPE = ConfirmDialog.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        DialogInterface.OnClickListener onClickListener = confirmDialog.getActionListener();
        if (onClickListener != null) {
          // Passes the dialog itself and the fixed which value 1 to the action listener; the
          // dialog is dismissed even when no listener is set.
          onClickListener.onClick(confirmDialog, 1);
        }
        confirmDialog.dismiss();
        break;
      }
    }
    // Records the click for automatic analytics; reached only by branches that break, not by those
    // that return.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
