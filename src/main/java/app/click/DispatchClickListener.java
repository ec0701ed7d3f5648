/*
 * Turns one click into one of fifteen screen actions on a fixed target, chosen by the kind number
 * given at construction. Each case casts target to the type it expects and checks it is not null,
 * then it closes or goes back from a screen, retries a load, submits an issue report, switches
 * reader panels, opens a share intent, completes an in-app update or forwards to a callback.
 * Breaking cases end in the shared Sensors click tracking, while kinds 0 and 2 return early and
 * skip it. Several cases also log to the Facebook and Firebase loggers held in ThirdPartyTracker,
 * which must be initialised beforehand.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.linecorp.linesdk.widget.LoginButton;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import kotlin.text.StringsKt;

import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.discover.DiscoverFragment;
import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailFragment;
import net.lorrefen.freenovel.app.history.HistoryFragment;
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItem;
import net.lorrefen.freenovel.app.ranking.RankingNewFragment;
import net.lorrefen.freenovel.app.reader.EndActivity;
import net.lorrefen.freenovel.app.reader.IssueReportDialog;
import net.lorrefen.freenovel.app.reader.ReaderSettingView;
import net.lorrefen.freenovel.app.rewards.dialog.InviteFriendsDialog;
import net.lorrefen.freenovel.app.rewards.epoxy.MissionDailyItem;
import net.lorrefen.freenovel.app.settings.SettingsFragment;
import net.lorrefen.freenovel.app.web.Action;
import net.lorrefen.freenovel.app.web.MenuDialog;
import net.lorrefen.freenovel.view.actiondialog.ActionDialog;
import net.lorrefen.freenovel.view.actiondialog.ActionDialogType2;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import app.model2.UserActionPopActionDetail;

import app.binding.ReportIssueBinding;

import group.deny.free.analytics.SensorsTracker;
import group.deny.free.analytics.ThirdPartyTracker;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Click listener whose behaviour is chosen by {@code kind} and applied to {@code target}.
 */
public final class DispatchClickListener implements View.OnClickListener {
  /**
   * Values 0 to 13 pick a named case; any other value reaches the default branch, which needs an
   * ActionDialogType2 target.
   */
  public final int kind;
  public final Object target;

  public DispatchClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0: {
        // Returns directly, skipping the trailing trackViewOnClick.
        LoginButton.a((LoginButton) target, v);
        return;
      }
      case 1: {
        CommentFragment fragment = (CommentFragment) target;
        int DEFAULT_POSITION = CommentFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Finishes the hosting activity, running its exit transition if one is set, rather than
        // just popping the fragment.
        ActivityCompat.finishAfterTransition(fragment.requireActivity());
        break;
      }
      case 2: {
        // Returns directly, so this kind is not tracked after the switch.
        DiscoverFragment.onMessageClick((DiscoverFragment) target, v);
        return;
      }
      case 3: {
        FeedBackDetailFragment fragment = (FeedBackDetailFragment) target;
        int DEFAULT_STATE = FeedBackDetailFragment.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DefaultStateHelper defaultStateHelper = fragment.getMStateHelper();
        // An unset state helper throws UninitializedPropertyAccessException naming mStateHelper
        // before the reload starts.
        if (defaultStateHelper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
          throw null;
        }
        defaultStateHelper.showLoading();
        fragment.getViewModel().loadData();
        break;
      }
      case 4: {
        HistoryFragment historyFragment = (HistoryFragment) target;
        int INITIAL_STATE = HistoryFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(historyFragment, "this$0");
        FragmentActivity activity = historyFragment.getActivity();
        // A fragment no longer attached to an activity makes this a no-op instead of throwing.
        if (activity != null) {
          FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
          if (supportFragmentManager != null) {
            supportFragmentManager.popBackStack();
          }
        }
        break;
      }
      case 5: {
        BookListLiteItem item = (BookListLiteItem) target;
        int DEFAULT_FLAGS = BookListLiteItem.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(item, "this$0");
        Function4 event = item.getListener();
        if (event != null) {
          // Passes the book, its recommend entry, that entry's position id as text and the sensor
          // data to the optional four-argument listener.
          event.invoke(
              item.getBook(),
              item.getRecommend(),
              String.valueOf(item.getRecommend().getPosId()),
              item.getSensorData()
          );
        }
        break;
      }
      case 6: {
        RankingNewFragment rankingNewFragment = (RankingNewFragment) target;
        int DEFAULT_INDEX = RankingNewFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(rankingNewFragment, "this$0");
        // Reloads the books for the fragment's current section, so a retry refreshes only that
        // section.
        rankingNewFragment.rankingViewModel().loadBooks(rankingNewFragment.getSection());
        break;
      }
      case 7: {
        EndActivity activity = (EndActivity) target;
        int defaultIndex = EndActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Delegates to the activity's normal back handling instead of finishing it directly.
        activity.onBackPressed();
        break;
      }
      case 8: {
        IssueReportDialog dialog = (IssueReportDialog) target;
        int defaultType = IssueReportDialog.defaultType;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ReportIssueBinding reportIssueBinding = (ReportIssueBinding) dialog.getBinding();
        Intrinsics.checkNotNull(reportIssueBinding);
        int checkedRadioButtonId = reportIssueBinding.reportIssueType.getCheckedRadioButtonId();
        // RadioGroup reports -1 when nothing is checked, so any id not above 0 shows a toast and
        // leaves the dialog open.
        if (checkedRadioButtonId <= 0) {
          Context requireContext = dialog.requireContext();
          ToastKt.showToast(requireContext, "Please select your issue");
          break;
        }
        Function2 listener = dialog.getOnSubmitListener();
        if (listener != null) {
          Integer num = dialog.issueTypeIds.get(checkedRadioButtonId);
          // A checked button with no entry in issueTypeIds is sent as issue type 1.
          int intValue = num != null ? num.intValue() : 1;
          ReportIssueBinding reportIssueBinding2 = (ReportIssueBinding) dialog.getBinding();
          Intrinsics.checkNotNull(reportIssueBinding2);
          listener.invoke(Integer.valueOf(intValue), reportIssueBinding2.reportIssueContent.getText().toString());
        }
        // The dialog closes after a valid selection whether or not a submit listener is set.
        dialog.dismiss();
        break;
      }
      case 9: {
        ReaderSettingView readerSettingView = (ReaderSettingView) target;
        int DEFAULT_INDEX = ReaderSettingView.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(readerSettingView, "this$0");
        readerSettingView.hideCurrentPanel();
        // The current panel is hidden first so that only the display panel stays visible.
        readerSettingView.showDisplayPanel();
        AppEventsLogger fbLogger = ThirdPartyTracker.mFbLogger;
        // An unset logger throws UninitializedPropertyAccessException after the panel switch has
        // already happened.
        if (fbLogger == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
          throw null;
        }
        fbLogger.logEvent("reader_setting_click", null);
        FirebaseAnalytics firebase = ThirdPartyTracker.mFirebase;
        if (firebase == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFirebase");
          throw null;
        }
        firebase.logEvent("reader_setting_click", null);
        ReaderSettingView.MenuEventListener menuEventListener =
            readerSettingView.menuEventListener;
        if (menuEventListener != null) {
          // The optional menu listener is told about the mode click only after both analytics
          // events are logged.
          menuEventListener.onModeClick();
        }
        break;
      }
      case 10: {
        InviteFriendsDialog dialog = (InviteFriendsDialog) target;
        int DEFAULT_INT = InviteFriendsDialog.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        // Guards the modulo below; with contentSize 0 nothing is shared, but the dialog is still
        // dismissed.
        if (dialog.contentSize > 0) {
          String str = (String) dialog.getContentList().get(dialog.randomIndex % dialog.contentSize);
          // The picked entry must not be null, e.g. randomIndex 5 with contentSize 2 reads index
          // 1.
          Intrinsics.checkNotNullExpressionValue(str, "mContent[index%size]");
          String str2 = str;
          String link = dialog.getLink();

          Intent intent = new Intent(Intent.ACTION_SEND);
          // Limits the send intent to the package set here, so the chooser only offers that app.
          intent.setPackage("com.instagram.android");
          intent.setType("text/plain");
          StringBuilder sb = new StringBuilder(str2);
          boolean z = true;
          // The link is appended after a newline only when it is non-null and not blank; unlike
          // the other share action, the text has no leading newline.
          if (link != null && !StringsKt.isBlank(link)) {
            z = false;
          }
          if (!z) {
            sb.append("\n");
            sb.append(link);
          }
          String sb2 = sb.toString();
          Intrinsics.checkNotNullExpressionValue(sb2, "stringBuilder.toString()");
          intent.putExtra(Intent.EXTRA_TEXT, sb2);

          // The chooser is started from the dialog even though the dialog was dismissed above.
          dialog.startActivity(Intent.createChooser(intent, dialog.getString(R.string.h5_share)));
          AppEventsLogger fbLogger = ThirdPartyTracker.mFbLogger;
          if (fbLogger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFbLogger");
            throw null;
          }
          fbLogger.logEvent("share_ins", null);
          FirebaseAnalytics firebase = ThirdPartyTracker.mFirebase;
          if (firebase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFirebase");
            throw null;
          }
          firebase.logEvent("share_ins", null);
          String _position = dialog.getPosition();
          Intrinsics.checkNotNullExpressionValue(_position, "_position");
          // Reports the "Instagram" share choice together with the dialog's position string, which
          // must not be null.
          SensorsTracker.trackChoiceInviteClick("Instagram", _position);
        }
        break;
      }
      case 11: {
        MissionDailyItem item = (MissionDailyItem) target;
        int DEFAULT_STATUS = MissionDailyItem.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(item, "this$0");
        Function1 function1 = item.getDailyListener();
        if (function1 != null) {
          // Passes the item's daily entry to the optional listener; with none set only the
          // trailing tracking runs.
          function1.invoke(item.getDaily());
        }
        break;
      }
      case 12: {
        SettingsFragment settingsFragment = (SettingsFragment) target;
        int REQUEST_CODE = SettingsFragment.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        // Asks the fragment's update manager to finish an in-app update.
        settingsFragment.getInAppUpdateLifecycle().getUpdateManager().completeUpdate();
        break;
      }
      case 13: {
        MenuDialog dialog = (MenuDialog) target;
        int DEFAULT_VALUE = MenuDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function1 function12 = dialog.getOnActionClick();
        if (function12 != null) {
          // Sends BACK to the optional callback before dismissing, mirroring the FORWARD action
          // elsewhere.
          function12.invoke(Action.BACK);
        }
        dialog.dismiss();
        break;
      }
      default: {
        // The cast checks for the subclass ActionDialogType2, while the fields read below come
        // from ActionDialog.
        ActionDialog dialog = (ActionDialogType2) target;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        View.OnClickListener onClickListener = dialog.cancelListener;
        if (onClickListener != null) {
          // The cancel listener receives the same clicked view.
          onClickListener.onClick(v);
        }
        UserActionPopActionDetail actionDetail = dialog.actionDetail;
        if (actionDetail != null) {
          // Popup tracking runs only when actionDetail is set, and goes to both trackers with the
          // detail's id as text.
          ThirdPartyTracker.trackPopupClick(
              String.valueOf(actionDetail.getId()),
              actionDetail.getPopPosition()
          );
          // The Sensors call also gets the fixed click code "2" plus the event and group ids.
          SensorsTracker.trackPopupClick(
              String.valueOf(actionDetail.getId()),
              "2",
              actionDetail.getPopPosition(),
              actionDetail.getEventId(),
              actionDetail.getGroupId()
          );
        }
        break;
      }
    }
    // Reached by every branch that breaks, including a report dialog left open after its toast.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
