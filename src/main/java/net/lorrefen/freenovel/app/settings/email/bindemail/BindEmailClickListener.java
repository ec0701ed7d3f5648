/*
 * Click handler for the bind-email / forgot-password fragment, where action picks the behavior: 0
 * goes back through the activity, and every other value submits the new password. Submitting
 * checks the typed password, shows a spinner, locks the complete button, and then passes email,
 * code, password and type to the view model's store. Both branches report the click to the
 * analytics helper before returning.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail;

import android.view.View;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;


import java.util.Objects;

import util.ListUtils;

public final class BindEmailClickListener implements View.OnClickListener {
    public final int action;
    public final BindEmailOrForgotPwdFragment fragment;

    public BindEmailClickListener(BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment, int i) {
        action = i;
        fragment = bindEmailOrForgotPwdFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 has its own case; every other action, including the 1 installed by
        // BindEmailStateObserver, takes the submit path.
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
                // String.valueOf turns a null Editable into the four-letter text "null", which
                // then goes through the same validity check.
                String text = String.valueOf(this$2.getMSetPwdRoot().editPwd.getText());
                if (ListUtils.isValidPassword(text)) {
                    View progressBar = this$2.getMSetPwdRoot().completeLoadingProgress;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "mSetPwdRoot.completeLoadingProgress");
                    progressBar.setVisibility(View.VISIBLE);
                    // Locking the button before the request keeps a second tap from sending
                    // another request while one is pending; BindEmailStateObserver makes it
                    // clickable again when the password panel is entered.
                    this$2.getMSetPwdRoot().btnComplete.setClickable(false);
                    BindEmailViewModel viewModel = this$2.getMViewModel();
                    String email = this$2.getPendingEmail();
                    String code = this$2.getPendingCode();
                    String type = this$2.getType();
                    // These checks throw before any request is made if the view model or any
                    // pending value is null, leaving the spinner shown and the button locked.
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(email, "email");
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(type, "type");
                    // The setPassword request is wrapped with two view-model handlers and
                    // subscribed at once. The returned disposable is kept in
                    // viewModel.disposables.
                    // The password is set with the checked code; success closes the flow, a
                    // refusal shows the server's message and gives the button back.
                    io.reactivex.disposables.Disposable disposable = viewModel.getLocalStore().verifyAccount(email, code, text, type)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(ok -> viewModel.getPasswordSubject().onNext(new app.model2.Message(ok ? 200 : 0, "", "")), this$2::onStepFailed);
                    viewModel.getDisposables().add(disposable);
                } else {
                    // An invalid password only marks the field and shows a toast; the spinner and
                    // the button are not touched.
                    this$2.getMSetPwdRoot().editPwdContainer.setBackgroundResource(R.drawable.bg_email_edit_error);
                    ToastKt.showToast(this$2.requireContext(), this$2.getString(R.string.email_pwd_invalid));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}
