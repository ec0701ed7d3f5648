/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * stores a target object and an integer, and onClick switches on that integer and casts the target
 * to the class that branch expects before acting on it. Cases 0 to 17 each expect one class, and
 * every other integer falls to the default branch, which expects a BadgeActionProvider. A target
 * of the wrong class for its type fails with ClassCastException. Every branch except cases 0 and 5
 * ends by reporting the click to the analytics auto-track helper.
 */
package com.dorteno.app.ui.ranking.epoxy_models;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.i.n_2;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.elritix.data.BookListConsumer;
import com.elritix.data.SwitchingCallback;

import io.reactivex.Single;

import group.deny.free.util.AppUtils;
import group.deny.snsauth.AuthType;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import net.lorrefen.freenovel.app.bookdetail.BookReportDialogFragment;
import net.lorrefen.freenovel.app.exclusive.ExclusiveFragment;
import net.lorrefen.freenovel.app.exclusive.ExclusiveViewModel;
import net.lorrefen.freenovel.app.feedback.user.UserFeedBackFragment;
import net.lorrefen.freenovel.app.help.FeedBackActivity;
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import net.lorrefen.freenovel.app.library.shelf.BookShelfFragment;
import net.lorrefen.freenovel.app.mine.RatingDialog;
import net.lorrefen.freenovel.app.rewards.dialog.CheckReminderDialog;
import net.lorrefen.freenovel.app.search.SearchActivity;
import net.lorrefen.freenovel.app.settings.AboutFragment;
import net.lorrefen.freenovel.app.settings.account.AccountSettingFragment;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailOrForgotPwdFragment;
import net.lorrefen.freenovel.app.settings.email.bindemail.BindEmailViewModel;
import net.lorrefen.freenovel.app.settings.email.changeemail.ChangeEmailFragment;
import net.lorrefen.freenovel.app.share.ShareDialogFragment;
import net.lorrefen.freenovel.app.web.MenuDialog;
import net.lorrefen.freenovel.dialog.NormalDialog;
import net.lorrefen.freenovel.view.actiondialog.ActionDialogType1;
import net.lorrefen.freenovel.view.actiondialog.DialogType6;
import net.lorrefen.freenovel.widgets.BadgeActionProvider;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import app.binding.BookReportBinding2;
import app.binding.EditEmailBinding;
import app.binding.LinkAccountBinding;
import app.binding.SearchActivityBinding;

import dialog.UploadProgressDialog;

import kotlin.jvm.functions.Function1;

/**
 * Shared click listener; {@code type} selects which target's click handling runs.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick and never changes after construction.
     */
    public final int type;
    /**
     * Receiver for the chosen branch, held as Object and cast again on every click.
     */
    public final Object target;

    /**
     * The target comes first and the type second, the reverse of the field order.
     */
    public ViewClickHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 13 reads this; it starts true and is cleared when the share link is null or
        // empty.
        boolean hasLink = true;
        switch (this.type) {
            case 0:
                // Forwards the clicked view to the item's Kotlin callback and does nothing when
                // none is set; this branch makes no analytics call.
                if (((BookRankingTitleItem) this.target).getListener() != null) ((BookRankingTitleItem) this.target).getListener().invoke(view);
                return;
            case 1:
                BookReportDialogFragment bookReportDialogFragment = (BookReportDialogFragment) this.target;
                int reportRequestCode = BookReportDialogFragment.REQUEST_CODE;
                // Throws NullPointerException for a null target, because the cast above lets null
                // through.
                Intrinsics.checkNotNullParameter(bookReportDialogFragment, "this$0");
                BookReportBinding2 bookReportBinding = bookReportDialogFragment.mBinding;
                if (bookReportBinding == null) {
                    // Kotlin lateinit check: the binding stays null until assigned, and reading it
                    // earlier throws UninitializedPropertyAccessException. The throw null that
                    // follows is never reached; later branches repeat the same pattern.
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // getCheckedRadioButtonId returns -1 when no button is checked, so an empty choice
                // shows a toast and returns with the dialog still open.
                if (bookReportBinding.bookReportType.getCheckedRadioButtonId() <= 0) {
                    ToastKt.showToast(bookReportDialogFragment.requireContext(), "Please select your issue");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The reason callback is optional; when it is absent the dialog just closes.
                Function1<? super String, Unit> reasonCallback = bookReportDialogFragment.getOnReasonSelected();
                if (reasonCallback != null) {
                    Map<Integer, String> map = bookReportDialogFragment.getReasonMap();
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_issueType");
                        throw null;
                    }
                    BookReportBinding2 bookReportBinding2 = bookReportDialogFragment.mBinding;
                    if (bookReportBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    // The view id of the checked button is the key into the reason map.
                    String str = map.get(Integer.valueOf(bookReportBinding2.bookReportType.getCheckedRadioButtonId()));
                    if (str == null) {
                        // A button id with no entry in the map falls back to the first
                        // report-reason string.
                        str = bookReportDialogFragment.getString(R.string.book_report_content1);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.book_report_content1)");
                    }
                    reasonCallback.invoke(str);
                }
                // The dialog closes whether or not a reason callback was set.
                bookReportDialogFragment.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                ExclusiveFragment exclusiveFragment = (ExclusiveFragment) this.target;
                int exclusiveDefault = ExclusiveFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(exclusiveFragment, "this$0");
                DefaultStateHelper defaultStateHelper = exclusiveFragment.mStateHelper;
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                // The loading state is shown and the load-more listener is told more data exists
                // before the view model's onCleared and complete(true) calls run.
                defaultStateHelper.showLoading();
                LoadMoreRecyclerViewScrollListener loadMoreRecyclerViewScrollListener = exclusiveFragment.loadMoreListener;
                if (loadMoreRecyclerViewScrollListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                loadMoreRecyclerViewScrollListener.setHasMoreData(true);
                ExclusiveViewModel viewModel = exclusiveFragment.getViewModel();
                viewModel.onCleared();
                viewModel.complete(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                UserFeedBackFragment userFeedBackFragment = (UserFeedBackFragment) this.target;
                int initialPage = UserFeedBackFragment.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(userFeedBackFragment, "this$0");
                // Finishes the host activity with its exit transition; case 4 does the same for an
                // activity target.
                ActivityCompat.finishAfterTransition(userFeedBackFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                int feedBackDefault = FeedBackActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
                ActivityCompat.finishAfterTransition(feedBackActivity);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                ((BookShelfFragment) this.target).onEmptyActionClick(view);
                return;
            case 6:
                RatingDialog ratingDialog = (RatingDialog) this.target;
                int ratingDefault = RatingDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(ratingDialog, "this$0");
                // Opens the store listing for this app's own package name, then closes the rating
                // dialog.
                AppUtils.openMarket(ratingDialog.requireContext(), ratingDialog.requireContext().getPackageName(), "com.android.vending");
                ratingDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                CheckReminderDialog checkReminderDialog = (CheckReminderDialog) this.target;
                int reminderDefault = CheckReminderDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(checkReminderDialog, "this$0");
                checkReminderDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 8:
                SearchActivity searchActivity = (SearchActivity) this.target;
                int startIndex = SearchActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                SearchActivityBinding searchActivityBinding = searchActivity.mBinding;
                if (searchActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // Clears the query, focuses the field and then shows the soft keyboard; focus
                // comes first so the keyboard has a view to attach to.
                searchActivityBinding.searchView.setText("");
                SearchActivityBinding searchActivityBinding2 = searchActivity.mBinding;
                if (searchActivityBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                searchActivityBinding2.searchView.requestFocus();
                SearchActivityBinding searchActivityBinding3 = searchActivity.mBinding;
                if (searchActivityBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                AppUtils.toggleSoftInput(searchActivityBinding3.searchView, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 9:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                int aboutRequestCode = AboutFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // getActivity returns null when the fragment is detached, and then only the click
                // is tracked.
                ComponentActivity activity = aboutFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 10:
                AccountSettingFragment accountSettingFragment = (AccountSettingFragment) this.target;
                int accountRequestCode = AccountSettingFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(accountSettingFragment, "this$0");
                ViewBinding viewBinding = accountSettingFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                // A checked switch sends the click to confirmUnbind; otherwise the branch shows
                // the loading dialog and starts a login.
                if (((LinkAccountBinding) viewBinding).googleSwitch.isChecked()) {
                    accountSettingFragment.confirmUnbind("google");
                } else {
                    UploadProgressDialog loadingDialog = accountSettingFragment.loadingDialog;
                    if (loadingDialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                    String string = accountSettingFragment.getString(R.string.account_linking);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.account_linking)");
                    // The message is set before show so the dialog appears with the linking text
                    // already in place.
                    loadingDialog.setMessage(string);
                    UploadProgressDialog loadingDialog2 = accountSettingFragment.loadingDialog;
                    if (loadingDialog2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingDialog");
                        throw null;
                    }
                    loadingDialog2.show();
                    // Login runs after the dialog is visible.
                    accountSettingFragment.getAuthManager().login(AuthType.AUTH_TYPE_GOOGLE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 11:
                BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment = (BindEmailOrForgotPwdFragment) this.target;
                int bindEmailIndex = BindEmailOrForgotPwdFragment.DEFAULT_INDEX2;
                Intrinsics.checkNotNullParameter(bindEmailOrForgotPwdFragment, "this$0");
                // The entered code is stored on the fragment first and read back below, together
                // with the pending email and type, for the request.
                bindEmailOrForgotPwdFragment.setPendingCode(String.valueOf(bindEmailOrForgotPwdFragment.mVerifyCodeRoot.editEmailCode.getText()));
                View progressView = bindEmailOrForgotPwdFragment.mVerifyCodeRoot.continueLoadingProgress;
                Intrinsics.checkNotNullExpressionValue(progressView, "mVerifyCodeRoot.continueLoadingProgress");
                progressView.setVisibility(View.VISIBLE);
                // Shows the progress view and makes the continue button unclickable; nothing in
                // this branch restores either.
                bindEmailOrForgotPwdFragment.mVerifyCodeRoot.btnContinue.setClickable(false);
                BindEmailViewModel bindEmailViewModel = bindEmailOrForgotPwdFragment.getMViewModel();
                String email = bindEmailOrForgotPwdFragment.getPendingEmail();
                String verifyType = bindEmailOrForgotPwdFragment.getType();
                String code = bindEmailOrForgotPwdFragment.getPendingCode();
                Objects.requireNonNull(bindEmailViewModel);
                // Each of the three values must be non-null, or the request is never built.
                Intrinsics.checkNotNullParameter(email, "email");
                Intrinsics.checkNotNullParameter(verifyType, "type");
                Intrinsics.checkNotNullParameter(code, "code");
                // The request Single runs its doOnSuccess and doOnError side effects on the view
                // model and is then flat-mapped through a SwitchingCallback.
                Single verifySingle = bindEmailViewModel.getLocalStore().updateUser(email, verifyType, code);
                BookListConsumer bookListConsumer = new BookListConsumer(bindEmailViewModel, 28);
                Objects.requireNonNull(verifySingle);
                Single consumedSingle = verifySingle.doOnSuccess(bookListConsumer);
                n_2 dispatcher = new n_2(bindEmailViewModel, 22);
                Single dispatchedSingle = consumedSingle.doOnError(dispatcher);
                SwitchingCallback switchingCallback = new SwitchingCallback(bindEmailViewModel, 8);
                SingleFlatMap flatMapped = new SingleFlatMap(dispatchedSingle, switchingCallback);
                // onErrorComplete turns any error into completion after doOnError has run, so the
                // subscribe without arguments never receives an error; ignoreElement drops the
                // success value.
                io.reactivex.disposables.Disposable disposable = flatMapped.ignoreElement().onErrorComplete().subscribe();
                // The Disposable goes into the view model's container so the request can be
                // disposed along with it.
                bindEmailViewModel.getDisposables().add(disposable);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 12:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.target;
                int changeEmailDefault = ChangeEmailFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
                EditEmailBinding editEmailBinding = changeEmailFragment.inputMailRoot;
                if (editEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                Editable text = editEmailBinding.newEmailInput.getText();
                // getText can return null, and then there is nothing to clear.
                if (text != null) {
                    text.clear();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 13:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) this.target;
                int shareIndex = ShareDialogFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(shareDialogFragment, "this$0");
                // The dialog is dismissed before the share intent is built from its fields.
                shareDialogFragment.dismiss();
                Context requireContext = shareDialogFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String title = shareDialogFragment.getTitle();
                // A null title throws here; the description, image URL and link may each be null.
                Intrinsics.checkNotNullExpressionValue(title, "title");
                String value = shareDialogFragment.getDesc();
                String imgUrl = shareDialogFragment.getImgUrl();
                String link = shareDialogFragment.getLink();
                Intent intent = new Intent();
                // A plain-text send intent carrying the title as subject and the assembled text as
                // body.
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", title);
                StringBuilder sb = new StringBuilder(title);
                // The share text is the title, then the description on its own line when present,
                // then the link when non-empty, or else the image URL; for example, title "A", no
                // description, an empty link and image URL "u" give "A\nu".
                if (value != null) {
                    sb.append('\n');
                    sb.append(value);
                }
                if (link == null || link.length() == 0) {
                    hasLink = false;
                }
                if (hasLink) {
                    sb.append('\n');
                    sb.append(link);
                } else if (imgUrl != null) {
                    sb.append('\n');
                    sb.append(imgUrl);
                }
                Intrinsics.stringPlus("getShareText: getShareText-->", sb);
                String shareText = sb.toString();
                Intrinsics.checkNotNullExpressionValue(shareText, "stringBuilder.toString()");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // The chooser is titled with the share string, so the user picks the receiving
                // app.
                requireContext.startActivity(Intent.createChooser(intent, requireContext.getString(R.string.h5_share)));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 14:
                MenuDialog.MenuViewHolder menuViewHolder = (MenuDialog.MenuViewHolder) this.target;
                int menuDefault = MenuDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuViewHolder, "this$0");
                Bundle bundle = menuViewHolder.getItem();
                // The menu callback fires only when the holder has an item bundle.
                if (bundle != null) {
                    menuViewHolder.getOnClick().invoke(bundle);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 15:
                NormalDialog normalDialog = (NormalDialog) this.target;
                int normalDialogCode = NormalDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(normalDialog, "this$0");
                // The positive callback runs before the dialog is dismissed.
                normalDialog.getOnPositive().invoke();
                normalDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 16:
                ActionDialogType1 actionDialogType1 = (ActionDialogType1) this.target;
                Intrinsics.checkNotNullParameter(actionDialogType1, "this$0");
                // Passes the clicked view through to the dialog's confirm handling.
                actionDialogType1.confirm(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 17:
                DialogType6 dialogType6 = (DialogType6) this.target;
                int dialogIndex = DialogType6.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialogType6, "this$0");
                // The dialog is dismissed first, and the optional outer listener then receives the
                // same view.
                dialogType6.dismiss();
                View.OnClickListener onClickListener = dialogType6.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                // Every type outside 0 to 17 lands here, so the target must be a
                // BadgeActionProvider.
                BadgeActionProvider badgeActionProvider = (BadgeActionProvider) this.target;
                Intrinsics.checkNotNullParameter(badgeActionProvider, "this$0");
                BadgeActionProvider.BadgeListener badgeListener = badgeActionProvider.getListener();
                if (badgeListener != null) {
                    // Sends the provider's current count to its listener when one is registered.
                    badgeListener.onBadgeCountChanged(badgeActionProvider.getCount());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
