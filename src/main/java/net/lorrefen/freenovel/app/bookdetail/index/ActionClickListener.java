/*
 * Routes a view click to one action out of a fixed set, picked by an integer handlerId and applied
 * to one target object, both set once at construction. onClick switches on handlerId and casts
 * target to the type that case expects. It rejects a null target and performs the action: closing
 * an activity, reloading data, dismissing a dialog, starting a Facebook sign-in, sending an email
 * code or opening a share dialog. It then reports the click to the Sensors analytics helper.
 * Because neither field changes, one instance always runs the same action on the same object.
 */
package net.lorrefen.freenovel.app.bookdetail.index;

import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import app.binding.BindEmailBinding2;
import app.binding.EditEmailBinding;
import app.binding.LinkAccountBinding;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.elritix.data.SwitchingCallback;


import group.deny.free.analytics.SensorsTracker;
import group.deny.free.util.AppUtils;
import group.deny.snsauth.AuthType;

import java.util.Objects;


import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer;
import net.lorrefen.freenovel.app.comment.CommentFragment;
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialog;
import net.lorrefen.freenovel.app.genre.GenreFragment;
import net.lorrefen.freenovel.app.history.HistoryRunnable;
import net.lorrefen.freenovel.app.home.channel.ChannelRecommendFragment;
import net.lorrefen.freenovel.app.home.epoxy_models.TopicStreamerItem;
import net.lorrefen.freenovel.app.main.MainActivity;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog;
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog;
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;
import net.lorrefen.freenovel.app.search.SearchHintFragment;
import net.lorrefen.freenovel.app.search.SearchViewModel;
import net.lorrefen.freenovel.app.search.epoxy_models.SearchResultItem;
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment;
import net.lorrefen.freenovel.app.settings.account.UnbindConfirmDialogFragment;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel;
import net.lorrefen.freenovel.app.share.ShareDialogFragment;
import net.lorrefen.freenovel.app.share.ShareImageTarget;
import net.lorrefen.freenovel.dialog.NormalDialog;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import dialog.UploadProgressDialog;


/**
 * Each instance pairs an id with a target. If an id's case casts to a type other than the
 * target's, the first click throws ClassCastException; construction does not.
 */
public final class ActionClickListener implements View.OnClickListener {
    /** Selects which of the bundled click handlers runs. */
    public final int handlerId;

    /** The object the selected handler acts on. */
    public final Object target;

    /**
     * The pairing is not checked here; only the cast in onClick tests it. For example, new
     * ActionClickListener(genreFragment, 3) works when clicked, but the same fragment with id 12
     * throws ClassCastException.
     */
    public ActionClickListener(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts empty so that cases 15 and 16 hold a non-null string when the typed text or the
        // link is null; other cases never read it.
        String str = "";
        // Ids 0 through 16 each have their own case. Every other value, negatives included, falls
        // to the default NormalDialog handler.
        switch (this.handlerId) {
            case 0:
                BookIndexFragment bookIndexFragment = (BookIndexFragment) this.target;
                int defaultIndex = BookIndexFragment.DEFAULT_INDEX;
                // The cast above lets null through, so this check is what throws
                // NullPointerException when the target is null; every case repeats it.
                Intrinsics.checkNotNullParameter(bookIndexFragment, "this$0");
                // Finishes the hosting activity, letting an exit transition play first if one is
                // set.
                ActivityCompat.finishAfterTransition(bookIndexFragment.requireActivity());
                // Tracking runs only after the action returns, so a click whose action throws is
                // not recorded; every case keeps this order.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                CommentFragment commentFragment = (CommentFragment) this.target;
                int defaultPosition = CommentFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                commentFragment.getViewModel().changeSort(commentFragment.getSortOrder());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                ReplyDialog replyDialog = (ReplyDialog) this.target;
                int replyDefaultIndex = ReplyDialog.defaultIndex;
                Intrinsics.checkNotNullParameter(replyDialog, "this$0");
                View dialogView = replyDialog.getView();
                // The keyboard is hidden through the dialog's root view before dismiss. If the
                // dialog has no view, null is passed instead.
                AppUtils.toggleSoftInput(dialogView == null ? null : dialogView.getRootView(), false);
                replyDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                GenreFragment genreFragment = (GenreFragment) this.target;
                int defaultPage = GenreFragment.DEFAULT_PAGE;
                Intrinsics.checkNotNullParameter(genreFragment, "this$0");
                // If the state helper was never set, throwUninitializedPropertyAccessException
                // throws and the throw null after it is never reached. The same guard protects
                // every late-set field below.
                DefaultStateHelper defaultStateHelper = genreFragment.stateHelper;
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                // The loading state is shown before loadGenres starts, so the retry click shows
                // feedback at once, whatever the load's timing.
                defaultStateHelper.showLoading();
                genreFragment.getMViewModel().loadGenres();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                ChannelRecommendFragment channelFragment = (ChannelRecommendFragment) this.target;
                int channelZero = 0;
                Intrinsics.checkNotNullParameter(channelFragment, "this$0");
                ActivityCompat.finishAfterTransition(channelFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                TopicStreamerItem topicItem = (TopicStreamerItem) this.target;
                int topicDefault = TopicStreamerItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(topicItem, "this$0");
                // With a null listener the click is only tracked. Otherwise the listener receives
                // the banner's app link.
                kotlin.jvm.functions.Function1 bannerListener = topicItem.getListener();
                if (bannerListener != null) {
                    bannerListener.invoke(topicItem.getRecommendBanner().getAppLink());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Asks the in-app update lifecycle to complete its update; this case does nothing
                // else besides tracking.
                mainActivity.getInAppUpdateLifecycle().completeUpdate();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                ProofreadListDialog proofreadDialog = (ProofreadListDialog) this.target;
                int proofreadZero = ProofreadListDialog.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(proofreadDialog, "this$0");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 8:
                ReceiveAwardTimesDialog awardTimesDialog = (ReceiveAwardTimesDialog) this.target;
                ReceiveAwardTimesDialog.Factory factory = ReceiveAwardTimesDialog.Factory;
                Intrinsics.checkNotNullParameter(awardTimesDialog, "this$0");
                // A null reward page id makes checkNotNullExpressionValue throw
                // NullPointerException before any ad is requested or any click is tracked.
                String _rewardPage = awardTimesDialog.getRewardPageId();
                Intrinsics.checkNotNullExpressionValue(_rewardPage, "_rewardPage");
                awardTimesDialog.showAdForPage(_rewardPage);
                // The popup click is reported with the dialog's position and the fixed label
                // get_more, after the ad request has been made.
                SensorsTracker.INSTANCE.trackRewardPopupClick(awardTimesDialog.getPosition(), "get_more");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 9:
                MissionFragment missionFragment = (MissionFragment) this.target;
                int missionDefault = 0;
                Intrinsics.checkNotNullParameter(missionFragment, "this$0");
                ActivityCompat.finishAfterTransition(missionFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 10:
                SearchHintFragment searchHintFragment = (SearchHintFragment) this.target;
                int searchHintIndex = SearchHintFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(searchHintFragment, "this$0");
                SearchViewModel searchViewModel = searchHintFragment.getMViewModel();
                // Throws if the view model is null, before any work is scheduled.
                Objects.requireNonNull(searchViewModel);
                // fromAction wraps the runnable, and subscribeOn runs it on the RxJava io
                // scheduler, so the click returns without waiting for it.
                io.reactivex.Completable.fromAction(new HistoryRunnable(searchViewModel, 1)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 11:
                SearchResultItem searchResultItem = (SearchResultItem) this.target;
                int searchResultDefault = SearchResultItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchResultItem, "this$0");
                kotlin.jvm.functions.Function2 bookListener = searchResultItem.getListener();
                if (bookListener != null) {
                    // The book and its position go to the listener together. A null listener skips
                    // the call but the click is still tracked.
                    bookListener.invoke(searchResultItem.getBook(), searchResultItem.getPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 12:
                AccountSettingFragment accountFragment = (AccountSettingFragment) this.target;
                int requestCode = AccountSettingFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(accountFragment, "this$0");
                ViewBinding viewBinding = accountFragment.getBinding();
                // Throws if the binding is null; otherwise the binding is cast to
                // LinkAccountBinding to reach the switch.
                Intrinsics.checkNotNull(viewBinding);
                // With the switch on, the click asks to unbind facebook. With it off, the click
                // shows the loading dialog and starts a Facebook sign-in.
                if (((LinkAccountBinding) viewBinding).facebookSwitch.isChecked()) {
                    accountFragment.confirmUnbind("facebook");
                } else {
                    UploadProgressDialog loadingDialog = accountFragment.loadingDialog;
                    if (loadingDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                    String string = accountFragment.getString(R.string.account_linking);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_linking)");
                    // The message is set before show so the dialog opens with the linking text.
                    // The field is read and checked again before each use.
                    loadingDialog.setMessage(string);
                    UploadProgressDialog linkingDialog = accountFragment.loadingDialog;
                    if (linkingDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                    linkingDialog.show();
                    // Sign-in starts only after the loading dialog is visible.
                    accountFragment.getAuthManager().login(AuthType.AUTH_TYPE_FACEBOOK);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 13:
                UnbindConfirmDialogFragment unbindDialog = (UnbindConfirmDialogFragment) this.target;
                int defaultFlag = UnbindConfirmDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(unbindDialog, "this$0");
                UnbindConfirmDialogFragment.ConfirmListener confirmListener = unbindDialog.getConfirmListener();
                if (confirmListener != null) {
                    // The listener runs before dismiss, and dismiss still happens when no listener
                    // is set.
                    confirmListener.onConfirm();
                }
                unbindDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 14:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.target;
                int changeEmailDefault = ChangeEmailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
                EditEmailBinding editEmailBinding = changeEmailFragment.inputMailRoot;
                if (editEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                // Clears the current-email field in place. A null Editable leaves nothing to
                // clear, and the click is still tracked.
                Editable text = editEmailBinding.currentEmailInput.getText();
                if (text != null) {
                    text.clear();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 15:
                ResetPwdFragment resetPwdFragment = (ResetPwdFragment) this.target;
                int resetPwdDefault = ResetPwdFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(resetPwdFragment, "this$0");
                BindEmailBinding2 emailRoot = resetPwdFragment.inputMailRoot;
                if (emailRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                Editable emailText = emailRoot.emailInput.getText();
                if (emailText != null) {
                    // If the Editable or its string is null, str keeps its empty starting value,
                    // and that empty value is what gets compared with getEmail().
                    String enteredEmail = emailText.toString();
                    if (enteredEmail != null) {
                        str = enteredEmail;
                    }
                }
                // Only when the processed input equals resetPwdFragment.getEmail() does the send request
                // go out. Otherwise a toast shows the incorrect-email message and no request is
                // made.
                if (Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) str).toString(), resetPwdFragment.getEmail())) {
                    BindEmailBinding2 emailRootForProgress = resetPwdFragment.inputMailRoot;
                    if (emailRootForProgress == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    View progressView = emailRootForProgress.loadingProgress;
                    Intrinsics.checkNotNullExpressionValue(progressView, "mInputEmailRoot.emailLoadingProgress");
                    // The progress view is shown and the send button is made unclickable before
                    // the request, so another tap cannot send a second code meanwhile. Nothing in
                    // this class re-enables the button.
                    progressView.setVisibility(View.VISIBLE);
                    BindEmailBinding2 emailRootForButton = resetPwdFragment.inputMailRoot;
                    if (emailRootForButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    emailRootForButton.sendCodeButton.setClickable(false);
                    BindEmailBinding2 emailRootForStatus = resetPwdFragment.inputMailRoot;
                    if (emailRootForStatus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    emailRootForStatus.sendStatus.setText(resetPwdFragment.getString(R.string.email_sending_code));
                    ResetPwdViewModel resetViewModel = resetPwdFragment.getViewModel();
                    String email = resetPwdFragment.getEmail();
                    String type = resetPwdFragment.getType();
                    Objects.requireNonNull(resetViewModel);
                    Intrinsics.checkNotNullParameter(email, "email");
                    Intrinsics.checkNotNullParameter(type, "type");
                    // Email and type are checked just before the request, and a null in either
                    // throws NullPointerException instead of sending.
                    resetViewModel.sendEmailCode(email, type);
                } else {
                    ToastKt.showToast(resetPwdFragment.requireContext(), resetPwdFragment.getString(R.string.email_enter_email_incorrect));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 16:
                ShareDialogFragment shareFragment = (ShareDialogFragment) this.target;
                int zeroIndex = ShareDialogFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(shareFragment, "this$0");
                String link = shareFragment.getLink();
                // There are three paths. A non-empty link is shared directly. Otherwise a
                // non-empty image URL is loaded as a bitmap. With neither, a link share dialog is
                // still opened.
                if (link == null || link.length() == 0) {
                    String imgUrl = shareFragment.getImgUrl();
                    if (imgUrl == null || imgUrl.length() == 0) {
                        shareFragment.dismiss();
                        String title = shareFragment.getTitle();
                        Intrinsics.checkNotNullExpressionValue(title, "title");
                        // Reached only when both the link and the image URL are null or empty, so
                        // str keeps its empty value or takes the empty link.
                        String fallbackLink = shareFragment.getLink();
                        if (fallbackLink != null) {
                            str = fallbackLink;
                        }
                        ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                        builder.setQuote(title);
                        builder.setContentUrl(Uri.parse(str));
                        ShareLinkContent shareContent = builder.build();
                        ShareDialog share = new ShareDialog(shareFragment);
                        share.show(shareContent, ShareDialog.Mode.AUTOMATIC);
                    } else {
                        String imageUrl = shareFragment.getImgUrl();
                        Intrinsics.checkNotNull(imageUrl);
                        // The loading dialog is shown before the bitmap request. ShareImageTarget
                        // receives the loaded bitmap along with the fragment, and this path does
                        // not dismiss the fragment.
                        shareFragment.getLoadingDialog().show();
                        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> request = com.bumptech.glide.Glide.with(shareFragment.requireContext()).asBitmap().load(imageUrl);
                        request.into(new ShareImageTarget(shareFragment));
                    }
                } else {
                    // The fragment is dismissed first. The ShareDialog is then built on it, with
                    // the title as the quote and the link as the content URL, and AUTOMATIC mode
                    // lets the SDK pick how to present it.
                    shareFragment.dismiss();
                    String linkTitle = shareFragment.getTitle();
                    Intrinsics.checkNotNullExpressionValue(linkTitle, "title");
                    String shareLink = shareFragment.getLink();
                    Intrinsics.checkNotNull(shareLink);
                    ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
                    linkBuilder.setQuote(linkTitle);
                    linkBuilder.setContentUrl(Uri.parse(shareLink));
                    ShareLinkContent linkShareContent = linkBuilder.build();
                    ShareDialog linkShare = new ShareDialog(shareFragment);
                    linkShare.show(linkShareContent, ShareDialog.Mode.AUTOMATIC);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                NormalDialog normalDialog = (NormalDialog) this.target;
                int defaultCode = NormalDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(normalDialog, "this$0");
                // The negative callback runs before dismiss. Unlike the listeners above,
                // onNegative is invoked without a null check.
                normalDialog.getOnNegative().invoke();
                normalDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
