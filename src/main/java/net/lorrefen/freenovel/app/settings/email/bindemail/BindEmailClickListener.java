package net.lorrefen.freenovel.app.settings.email.bindemail;

import android.view.View;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.applovin.exoplayer2.a.x_2;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import f9.s_2;

import java.util.Objects;

import utils.ListUtils;

/**
 * Click handler for two buttons of the bind-email flow. Action 0 goes back; any other value
 * submits the new password.
 */
public final class BindEmailClickListener implements View.OnClickListener {
    public final int action;
    public final BindEmailOrForgotPwdFragment fragment;

    public BindEmailClickListener(BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment, int i) {
        action = i;
        fragment = bindEmailOrForgotPwdFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so every other action value takes the submit path.
        switch(action) {
            case 0: {
                BindEmailOrForgotPwdFragment this$0 = fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.requireActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                BindEmailOrForgotPwdFragment this$2 = fragment;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                String text = String.valueOf(this$2.getSetPwdRoot().pwdInput.getText());
                // An invalid password only sets the error background and passes the
                // invalid-password string to e0_2.U; no request is sent.
                if (ListUtils.isValidPassword(text)) {
                    View progressBar = this$2.getSetPwdRoot().completeLoadingProgress;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "mSetPwdRoot.completeLoadingProgress");
                    // The progress view is shown and the button made unclickable before the
                    // request starts. BindEmailStateObserver makes it clickable again when it
                    // shows the set-password panel.
                    progressBar.setVisibility(0);
                    this$2.getSetPwdRoot().btnComplete.setClickable(false);
                    BindEmailViewModel viewModel = this$2.getViewModel();
                    String email = this$2.pendingEmail;
                    String code = this$2.pendingCode;
                    String type = this$2.type;
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(email, "email");
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(type, "type");
                    // The setPassword request is wrapped with two view-model handlers and
                    // subscribed at once. The returned disposable is kept in
                    // viewModel.disposables.
                    s_2 commentSingle = viewModel.localStore.setPassword(email, code, text, type);
                    x_2 consumerDispatcher2 = new x_2(viewModel, 17);
                    Objects.requireNonNull(commentSingle);
                    io.reactivex.internal.operators.single.d_2 successSingle = new io.reactivex.internal.operators.single.d_2<>(commentSingle, consumerDispatcher2);
                    androidx.core.view.a_2 emailFinishConsumer = new androidx.core.view.a_2(viewModel, 20);
                    io.reactivex.internal.operators.single.c finishedSingle = new io.reactivex.internal.operators.single.c<>(successSingle, emailFinishConsumer);
                    io.reactivex.disposables.b_2 disposable = new io.reactivex.internal.operators.completable.c<>(finishedSingle).f().g();
                    viewModel.disposables.b(disposable);
                } else {
                    this$2.getSetPwdRoot().pwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error);
                    ToastKt.showToast(this$2.requireContext(), this$2.getString(R.string.email_pwd_invalid));
                }
                // Tracking runs after both the valid and the invalid branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
