/*
 * Click handler for the change-email fragment. Action 0 goes back if an activity is attached, and
 * any other action checks both e-mail fields and asks the view model to send a code. The typed
 * current e-mail must equal the e-mail in the current value of the view model's send-email events,
 * and the new e-mail must match Android's e-mail pattern. Only then is the new address stored on
 * the fragment, the send button locked behind a spinner and sendEmailCode called. Every path ends
 * by reporting the click to the analytics helper.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail;

import android.util.Patterns;
import android.view.View;

import androidx.activity.ComponentActivity;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.richnovel.app.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;


import java.util.Objects;

import kotlin.text.StringsKt;

import app.binding.EditEmailBinding;


public final class ChangeEmailClickListener implements View.OnClickListener {
    public final int action;
    public final ChangeEmailFragment fragment;

    public ChangeEmailClickListener(ChangeEmailFragment changeEmailFragment, int i) {
        action = i;
        fragment = changeEmailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ChangeEmailFragment this$0 = fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ComponentActivity activity = this$0.getActivity();
                // getActivity is null once the fragment is detached; in that case the click is
                // only tracked.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            default: {
                ChangeEmailFragment this$2 = fragment;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                EditEmailBinding editEmailBinding = this$2.inputMailRoot;
                // Each read of inputMailRoot repeats this check, so an unset binding throws here
                // instead of yielding null.
                if (editEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                // When the check of the current-email field against the registered e-mail fails, an error
                // background and the incorrect-email string are shown and nothing is sent.
                if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) String.valueOf(editEmailBinding.currentEmailInput.getText())).toString(), this$2.getViewModel().getSendEmailEvents().getValue() == null ? null : this$2.getViewModel().getSendEmailEvents().getValue().getEmail())) {
                    ToastKt.showToast(this$2.requireContext(), this$2.getString(R.string.email_enter_email_incorrect));
                    EditEmailBinding editEmailBinding2 = this$2.inputMailRoot;
                    if (editEmailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    editEmailBinding2.currentEmailInputContainer.setBackgroundResource(R.drawable.bg_email_edit_error);

                    break;
                }
                EditEmailBinding editEmailBinding3 = this$2.inputMailRoot;
                if (editEmailBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                // The value is already trimmed here; the later trims leave it unchanged.
                String newEmail = StringsKt.trim((CharSequence) String.valueOf(editEmailBinding3.newEmailInput.getText())).toString();
                String str = StringsKt.trim((CharSequence) newEmail).toString();
                Intrinsics.checkNotNullParameter(str, "<this>");
                // matches() requires the whole trimmed string to fit the pattern, so text with an
                // inner space fails.
                if (Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                    // The address is stored on the fragment first because the request below and
                    // the code panel's description both read it back through getCurrentEmail.
                    this$2.setCurrentEmail(StringsKt.trim((CharSequence) newEmail).toString());
                    EditEmailBinding editEmailBinding4 = this$2.inputMailRoot;
                    if (editEmailBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    View progressBar = editEmailBinding4.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "mInputEmailRoot.emailLoadingProgress");
                    progressBar.setVisibility(View.VISIBLE);
                    EditEmailBinding editEmailBinding5 = this$2.inputMailRoot;
                    if (editEmailBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    // The lock and the new label keep a second tap from requesting another code
                    // while this one is pending; ChangeEmailStateObserver makes the button
                    // clickable again when the input panel is entered.
                    editEmailBinding5.btnSendCode.setClickable(false);
                    EditEmailBinding editEmailBinding6 = this$2.inputMailRoot;
                    if (editEmailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    editEmailBinding6.sendCodeText.setText(this$2.getString(R.string.email_sending_code));
                    ChangeEmailViewModel viewModel = this$2.getViewModel();
                    String email = this$2.getCurrentEmail();
                    String type = this$2.getType();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(email, "email");
                    Intrinsics.checkNotNullParameter(type, "type");
                    viewModel.sendEmailCode(email, type);
                } else {
                    EditEmailBinding editEmailBinding7 = this$2.inputMailRoot;
                    if (editEmailBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                        throw null;
                    }
                    // An invalid new address only marks its field and shows a toast; nothing is
                    // sent and the button stays as it was.
                    editEmailBinding7.newEmailInputContainer.setBackgroundResource(R.drawable.bg_email_edit_error);
                    ToastKt.showToast(this$2.requireContext(), this$2.getString(R.string.email_bind_email_invalid));
                }
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
