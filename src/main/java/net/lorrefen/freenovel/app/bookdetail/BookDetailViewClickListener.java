/*
 * A single OnClickListener class reused across many screens, with caseId choosing both the action
 * and the type target is cast to, so each instance must be built with the target its case expects.
 * The cases retry loads after an error, close screens, forward clicks to optional callbacks, cycle
 * a share text, open the privacy page and handle a popup's cancel button. Each case ends by
 * passing the view to the analytics auto-track helper, so a click is tracked only once its action
 * returns without throwing.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.epoxy.n0_2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import session.UserSession;

import app.binding.ShareDialogBinding;

import group.deny.free.analytics.ThirdPartyTracker;
import group.deny.free.analytics.SensorsTracker;

import kotlin.jvm.functions.Function4;

import app.model2.UserActionPopActionDetail;

import net.lorrefen.freenovel.app.feedback.detail.FeedBackDetailFragment;
import net.lorrefen.freenovel.app.feedback.submit.SubmitFeedBackFragment;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackActivity;
import net.lorrefen.freenovel.app.help.FeedBackActivity;
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItem;
import net.lorrefen.freenovel.app.home.more.HomeMoreFragment;
import net.lorrefen.freenovel.app.message.MessageFragment;
import androidx.fragment.app.DialogFragment;
import net.lorrefen.freenovel.app.reader.ReaderSettingView;
import net.lorrefen.freenovel.app.reader.dialog.comment.CommentsListDialog;
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityCenterFragment;
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityAdListener;
import net.lorrefen.freenovel.app.rewards.dialog.InviteFriendsDialog;
import net.lorrefen.freenovel.app.rewards.epoxy.MissionAdItem;
import androidx.fragment.app.Fragment;
import net.lorrefen.freenovel.app.splash.PrivacyAgreementFragment;
import net.lorrefen.freenovel.app.web.ExternalWebActivity;
import net.lorrefen.freenovel.view.actiondialog.ActionDialog;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

public final class BookDetailViewClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public BookDetailViewClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0: {
                BookDetailFragment bookDetailFragment = (BookDetailFragment) this.target;
                // The loading state is shown before the request starts, so the error view gives
                // way as soon as the retry is tapped.
                DefaultStateHelper catalogStateHelper = bookDetailFragment.getMCatalogStateHelper();
                catalogStateHelper.showLoading();
                bookDetailFragment.get_catalogViewModel().loadBook(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                Fragment fragment = (FeedBackDetailFragment) this.target;
                // finishAfterTransition lets a return transition play before the activity closes
                // and finishes it plainly where none applies.
                ActivityCompat.finishAfterTransition(fragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                Fragment fragment = (SubmitFeedBackFragment) this.target;
                ActivityCompat.finishAfterTransition(fragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                Context context = (FeedBackActivity) this.target;
                // Only a signed-in user can open the personal feedback list
                if (UserSession.userId() != 0) {
                    context.startActivity(new Intent(context, UserFeedBackActivity.class));
                } else {
                    n0_2.u();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 4: {
                BookGridItem item = (BookGridItem) this.target;
                Function4 listener = item.getListener();
                // The listener is optional, and an empty string is passed as its third argument.
                if (listener != null) {
                    listener.invoke(item.getBook(), item.getRecommend(), "", item.getSensorData());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 5: {
                HomeMoreFragment homeMoreFragment = (HomeMoreFragment) this.target;
                homeMoreFragment.getMViewModel().fetchBook();
                ((app.binding.HomeMoreBinding) homeMoreFragment.getBinding()).homeMoreState.showLoading();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 6: {
                Fragment fragment = (MessageFragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                // getActivity returns null once the fragment is detached, so a late click only
                // gets tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 7: {
                // Case 7 accepts any DialogFragment, so it closes whichever dialog the instance
                // was built with.
                DialogFragment dialog = (DialogFragment) this.target;
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 8: {
                ReaderSettingView settingView = (ReaderSettingView) this.target;
                ReaderSettingView.MenuEventListener listener = settingView.menuEventListener;
                // An unset menu listener leaves the click without effect beyond tracking.
                if (listener != null) {
                    listener.onModeClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 9: {
                CommentsListDialog dialog = (CommentsListDialog) this.target;
                DefaultStateHelper stateHelper = dialog.getMStateHelper();
                // The loading view replaces the list state before the comments are fetched again.
                stateHelper.showLoading();
                dialog.getMViewModel().refreshComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 10: {
                ActivityCenterFragment fragment = (ActivityCenterFragment) this.target;
                // The search is repeated with an empty string after the loading state is shown.
                DefaultStateHelper stateHelper = fragment.mStateHelper;
                stateHelper.showLoading();
                fragment.getViewModel().search("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 11: {
                // randomIndex is incremented before use and taken modulo contentSize, so with 4
                // messages and randomIndex 3 the next tap shows message 0. contentSize must be
                // positive and no larger than the list, and a null link appends nothing to the
                // text.
                InviteFriendsDialog dialog = (InviteFriendsDialog) this.target;
                // Shows the next message, wrapping around at the end of the list
                ((ShareDialogBinding) dialog.getBinding()).contentInput.setText( // the dialog's share-text cycling, as InviteFriendsDialog.kt does it
                        Intrinsics.stringPlus((String) dialog.getContentList().get(++dialog.randomIndex % dialog.contentSize), dialog.getLink() == null ? "" : dialog.getLink()));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 12: {
                MissionAdItem item = (MissionAdItem) this.target;
                ActivityAdListener listener = item.getAdClickedListener();
                // Like the other optional callbacks, an unset ad listener means the click is only
                // tracked.
                if (listener != null) {
                    listener.onAdClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 13: {
                // Case 13 takes any Fragment, needing only its context to open the page in the
                // external web activity.
                Fragment fragment = (Fragment) this.target;
                Context context = fragment.requireContext();
                ExternalWebActivity.open(context, "https://web.storyapp.example/v1/main/privacy_agreement");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 14: {
                PrivacyAgreementFragment fragment = (PrivacyAgreementFragment) this.target;
                // For a signed-out user the click only hides the privacy card, while a signed-in
                // user continues through proceed.
                if (!UserSession.isLoggedIn()) {
                    app.binding.PrivacyPolicyBinding binding = fragment.getBinding();
                    View privacyCard = binding.privacyCard;
                    privacyCard.setVisibility(View.GONE);
                } else {
                    fragment.proceed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                ActionDialog dialog = (ActionDialog) this.target;
                // The cancel listener runs first. Then the popup click goes to both trackers with
                // the popup id as a string, and "2" is also passed to the second one. Both reports
                // are skipped when actionDetail is null.
                View.OnClickListener clickListener = dialog.cancelListener;
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                UserActionPopActionDetail data = dialog.actionDetail;
                if (data != null) {
                    ThirdPartyTracker.INSTANCE.trackPopupClick(String.valueOf(data.getId()), data.getPopPosition());
                    SensorsTracker.INSTANCE.trackPopupClick(String.valueOf(data.getId()), "2", data.getPopPosition(), data.getEventId(), data.getGroupId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
