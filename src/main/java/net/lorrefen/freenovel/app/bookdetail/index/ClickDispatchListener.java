/*
 * Maps each view click to one action on a single target object, with the action chosen by an
 * integer id fixed at construction. onClick casts the target to the type its case expects and
 * throws if the target is null. It then runs the action, such as reloading a screen, going back,
 * closing a dialog, building a link with a name parameter or submitting an email verification
 * code. Last, it records the click through the Sensors analytics helper. Ids 0 to 12 each have a
 * case and every other id uses the UserActionDialog case, so a mismatched id and target fail with
 * ClassCastException only when clicked.
 */
package net.lorrefen.freenovel.app.bookdetail.index;

import android.net.Uri;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.app.ActivityCompat;

import app.binding.VerifyCodeBinding;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.elritix.data.DispatchingConsumer;
import com.elritix.data.SwitchingCallback;


import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.Objects;


import net.lorrefen.freenovel.app.home.channel.ChannelRecommendFragment;
import net.lorrefen.freenovel.app.home.discount.DiscountFragment;
import net.lorrefen.freenovel.app.home.epoxy_models.TitleItem;
import net.lorrefen.freenovel.app.reader.AddToLibraryDialog;
import net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListDialog;
import net.lorrefen.freenovel.app.rewards.dialog.CashOutDialog;
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardSuccessDialog;
import net.lorrefen.freenovel.app.rewards.mission.MissionFragment;
import net.lorrefen.freenovel.app.settings.SettingsFragment;
import net.lorrefen.freenovel.app.settings.email.changeemail.DispatchConsumer;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdFragment;
import net.lorrefen.freenovel.app.settings.email.resetpwd.ResetPwdViewModel;
import net.lorrefen.freenovel.app.web.MenuDialog;
import net.lorrefen.freenovel.view.actiondialog.UserActionDialog;
import net.lorrefen.freenovel.widgets.DefaultStateHelper;

import app.preview.PreviewFragment;


/**
 * Built the same way as ActionClickListener, but the ids mean different actions here. For example,
 * id 0 reloads the book instead of finishing the activity.
 */
public final class ClickDispatchListener implements View.OnClickListener {
    /** Selects which of the bundled click handlers runs. */
    public final int handlerId;

    /** The object the selected handler acts on. */
    public final Object target;

    /**
     * Target and id are stored unchecked; only the cast in onClick tests whether they fit
     * together.
     */
    public ClickDispatchListener(Object target, int handlerId) {
        this.handlerId = handlerId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.handlerId) {
            case 0:
                BookIndexFragment bookIndexFragment = (BookIndexFragment) this.target;
                int defaultIndex = BookIndexFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bookIndexFragment, "this$0");
                // Reloads through the view model directly. Unlike the reload cases below, no
                // loading state is shown first.
                bookIndexFragment.getViewModel().loadBook(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1:
                PreviewFragment previewFragment = (PreviewFragment) this.target;
                int previewDefault = PreviewFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                // Goes through the activity's back handling instead of finishing it, so the back
                // stack and any back callbacks decide the outcome.
                previewFragment.requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 2:
                ChannelRecommendFragment channelFragment = (ChannelRecommendFragment) this.target;
                int channelZero = 0;
                Intrinsics.checkNotNullParameter(channelFragment, "this$0");
                DefaultStateHelper defaultStateHelper = channelFragment.getMStateHelper();
                if (defaultStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                defaultStateHelper.showLoading();
                // has-more is set back to true before refresh, so the load-more listener can ask
                // for pages again after an earlier end of list.
                channelFragment.getLoadMoreListener().setHasMoreData(true);
                channelFragment.getViewModel().refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 3:
                DiscountFragment discountFragment = (DiscountFragment) this.target;
                int discountDefault = 0;
                Intrinsics.checkNotNullParameter(discountFragment, "this$0");
                ActivityCompat.finishAfterTransition(discountFragment.requireActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 4:
                TitleItem titleItem = (TitleItem) this.target;
                int titleDefault = TitleItem.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(titleItem, "this$0");
                String url = titleItem.getRecommend().getAction();
                // An empty url is passed to the listener unchanged. Otherwise name=<recommend
                // name> is appended: "&" is the separator when the check of url against "?" holds,
                // and "?" otherwise. The name is URL-encoded before it is appended.
                if (url.length() > 0) {
                    url = url + (url.contains("?") ? "&" : "?") + "name=" + Uri.encode(String.valueOf((Object) titleItem.getRecommend().getName()));
                }
                kotlin.jvm.functions.Function1 titleListener = titleItem.getListener();
                if (titleListener != null) {
                    titleListener.invoke(url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 5:
                AddToLibraryDialog addToLibraryDialog = (AddToLibraryDialog) this.target;
                int defaultResult = AddToLibraryDialog.DEFAULT_RESULT;
                Intrinsics.checkNotNullParameter(addToLibraryDialog, "this$0");
                addToLibraryDialog.dismiss();
                // The dialog is dismissed first, and only then does the listener receive true.
                addToLibraryDialog.getListener().onResult(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 6:
                ProofreadListDialog proofreadDialog = (ProofreadListDialog) this.target;
                int proofreadZero = ProofreadListDialog.DEFAULT_ZERO;
                Intrinsics.checkNotNullParameter(proofreadDialog, "this$0");
                DefaultStateHelper proofreadStateHelper = proofreadDialog.getMStateHelper();
                if (proofreadStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                // Loading is shown before the proofread list reloads; the mission case below
                // follows the same order for its page.
                proofreadStateHelper.showLoading();
                proofreadDialog.getViewModel().loadProofreads();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 7:
                CashOutDialog cashOutDialog = (CashOutDialog) this.target;
                int cashOutDefault = CashOutDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cashOutDialog, "this$0");
                cashOutDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 8:
                ReceiveAwardSuccessDialog successDialog = (ReceiveAwardSuccessDialog) this.target;
                int defaultInt = ReceiveAwardSuccessDialog.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(successDialog, "this$0");
                successDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 9:
                MissionFragment missionFragment = (MissionFragment) this.target;
                int missionDefault = 0;
                Intrinsics.checkNotNullParameter(missionFragment, "this$0");
                DefaultStateHelper missionStateHelper = missionFragment.stateHelper;
                if (missionStateHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mStateHelper");
                    throw null;
                }
                missionStateHelper.showLoading();
                missionFragment.getViewModel().loadMissionPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 10:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int requestCode = SettingsFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                ComponentActivity activity = settingsFragment.getActivity();
                // getActivity returns null when the fragment is not attached, and then the click
                // is only tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 11:
                ResetPwdFragment resetPwdFragment = (ResetPwdFragment) this.target;
                int resetPwdDefault = ResetPwdFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(resetPwdFragment, "this$0");
                VerifyCodeBinding codeRoot = resetPwdFragment.getVerifyCodeRoot();
                if (codeRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // The typed code is stored as the fragment's password. A null Editable becomes the
                // text null through String.valueOf.
                resetPwdFragment.setPassword(String.valueOf(codeRoot.editEmailCode.getText()));
                VerifyCodeBinding codeRootForProgress = resetPwdFragment.getVerifyCodeRoot();
                if (codeRootForProgress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                View progressView = codeRootForProgress.continueLoadingProgress;
                Intrinsics.checkNotNullExpressionValue(progressView, "mVerifyCodeRoot.continueLoadingProgress");
                // The progress view appears and Continue stops taking clicks before verification
                // starts. Nothing in this class restores either.
                progressView.setVisibility(View.VISIBLE);
                VerifyCodeBinding codeRootForButton = resetPwdFragment.getVerifyCodeRoot();
                if (codeRootForButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                codeRootForButton.btnContinue.setClickable(false);
                // Both branches send the same email, type and code. In the reset_email branch the
                // type is known to equal reset_email, so only email and code are null-checked.
                if (Intrinsics.areEqual(resetPwdFragment.getType(), "reset_email")) {
                    ResetPwdViewModel viewModel = resetPwdFragment.getViewModel();
                    String email = resetPwdFragment.getEmail();
                    String password = resetPwdFragment.getPassword();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(email, "email");
                    Intrinsics.checkNotNullParameter(password, "code");
                    viewModel.verifyEmailCode(email, resetPwdFragment.getType(), password);
                } else {
                    ResetPwdViewModel viewModel = resetPwdFragment.getViewModel();
                    String email = resetPwdFragment.getEmail();
                    String type = resetPwdFragment.getType();
                    String password = resetPwdFragment.getPassword();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(email, "email");
                    Intrinsics.checkNotNullParameter(type, "type");
                    Intrinsics.checkNotNullParameter(password, "code");
                    viewModel.verifyEmailCode(email, type, password);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 12:
                MenuDialog menuDialog = (MenuDialog) this.target;
                int menuDefault = MenuDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(menuDialog, "this$0");
                menuDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            default:
                UserActionDialog actionDialog = (UserActionDialog) this.target;
                int actionDefault = 0;
                Intrinsics.checkNotNullParameter(actionDialog, "this$0");
                // Dismisses first, then passes the same clicked view to the confirm listener if
                // one is set.
                actionDialog.dismiss();
                View.OnClickListener onClickListener = actionDialog.confirmListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
        }
    }
}
