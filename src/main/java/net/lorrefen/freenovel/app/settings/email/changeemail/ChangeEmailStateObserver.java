/*
 * Switches the change-email fragment between its e-mail input panel and its verify-code panel on
 * each EmailState change. The state's ordinal plus one picks the branch: 1 rebuilds the input
 * panel, 2 slides in the code panel, and null (-1) or any other value leaves the screen as it is.
 * Entering a panel focuses its field, makes its button clickable again and installs fresh click
 * listeners. Together with ChangeEmailClickListener this forms the loop of sending a code,
 * entering it and having the view model verify it.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail;

import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.richnovel.app.R;

import net.lorrefen.freenovel.app.settings.email.EmailState;

import app.binding.EditEmailBinding;
import app.binding.VerifyCodeBinding;



import util.ListUtils;

public final class ChangeEmailStateObserver implements Observer<EmailState> {
    public final ChangeEmailFragment fragment;

    public ChangeEmailStateObserver(ChangeEmailFragment changeEmailFragment) {
        fragment = changeEmailFragment;
    }

    @Override
    public final void onChanged(EmailState currentState) {
        ChangeEmailFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i;
        if (currentState == null) {
            i = -1;
        } else {
            // Example: the first enum constant has ordinal 0, becomes 1 and rebuilds the input
            // panel in the else branch.
            i = currentState.ordinal() + 1;
        }
        if (i != 1) {
            if (i == 2) {
                VerifyCodeBinding verifyCodeBinding = this$0.verifyCodeRoot;
                // Every access to verifyCodeRoot or inputMailRoot in this method checks for an
                // unset binding and throws rather than going on with null.
                if (verifyCodeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                ConstraintLayout root = verifyCodeBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(root, "mVerifyCodeRoot.root");
                // This is the forward direction: the code panel enters from the right and the
                // input panel leaves to the left.
                this$0.slideInFromRight(root);
                EditEmailBinding editEmailBinding = this$0.inputMailRoot;
                if (editEmailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                ConstraintLayout root2 = editEmailBinding.rootView;
                Intrinsics.checkNotNullExpressionValue(root2, "mInputEmailRoot.root");
                this$0.slideOutToLeft(root2);
                VerifyCodeBinding verifyCodeBinding2 = this$0.verifyCodeRoot;
                if (verifyCodeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                verifyCodeBinding2.editEmailCode.requestFocus();
                VerifyCodeBinding verifyCodeBinding3 = this$0.verifyCodeRoot;
                if (verifyCodeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // Undoes the lock that the continue listener below puts on the button, so a
                // re-entered code panel accepts taps again.
                verifyCodeBinding3.btnContinue.setClickable(true);
                VerifyCodeBinding verifyCodeBinding4 = this$0.verifyCodeRoot;
                if (verifyCodeBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // Clearing drops a code typed on an earlier visit, so each entry starts with an
                // empty field.
                Editable text = verifyCodeBinding4.editEmailCode.getText();
                if (text != null) {
                    text.clear();
                }
                VerifyCodeBinding verifyCodeBinding5 = this$0.verifyCodeRoot;
                if (verifyCodeBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                verifyCodeBinding5.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
                VerifyCodeBinding verifyCodeBinding6 = this$0.verifyCodeRoot;
                if (verifyCodeBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                verifyCodeBinding6.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
                VerifyCodeBinding verifyCodeBinding7 = this$0.verifyCodeRoot;
                if (verifyCodeBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // The current e-mail stored by the send click, after ListUtils.formatEmail, fills
                // the description placeholder.
                verifyCodeBinding7.verifyCodeDes.setText(this$0.getString(R.string.email_verify_code_des, ListUtils.formatEmail(this$0.getCurrentEmail())));
                VerifyCodeBinding verifyCodeBinding8 = this$0.verifyCodeRoot;
                if (verifyCodeBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                // The lambda reads verifyCodeRoot without the unset check, so the binding must
                // still be set when the button is tapped.
                verifyCodeBinding8.btnContinue.setOnClickListener(v -> {
                    // The spinner shows and continue stops taking clicks while the check runs.
                    this$0.setCode(String.valueOf(this$0.verifyCodeRoot.editEmailCode.getText()));
                    this$0.verifyCodeRoot.continueLoadingProgress.setVisibility(View.VISIBLE);
                    this$0.verifyCodeRoot.btnContinue.setClickable(false);
                    this$0.getViewModel().verifyEmailCode(this$0.getCurrentEmail(), this$0.getCode());
                });
            }
        } else {
            EditEmailBinding editEmailBinding2 = this$0.inputMailRoot;
            if (editEmailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            View root3 = editEmailBinding2.rootView;
            Intrinsics.checkNotNullExpressionValue(root3, "mInputEmailRoot.root");
            // i becomes a flag: 1 only when the input panel is GONE. Then it slides in from the
            // left and the code panel leaves to the right; while it is still visible, no animation
            // runs.
            if (root3.getVisibility() == View.GONE) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                EditEmailBinding editEmailBinding3 = this$0.inputMailRoot;
                if (editEmailBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                ConstraintLayout root4 = editEmailBinding3.rootView;
                Intrinsics.checkNotNullExpressionValue(root4, "mInputEmailRoot.root");
                this$0.slideInFromLeft(root4);
                VerifyCodeBinding verifyCodeBinding9 = this$0.verifyCodeRoot;
                if (verifyCodeBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVerifyCodeRoot");
                    throw null;
                }
                ConstraintLayout root5 = verifyCodeBinding9.rootView;
                Intrinsics.checkNotNullExpressionValue(root5, "mVerifyCodeRoot.root");
                this$0.slideOutToRight(root5);
            }
            EditEmailBinding editEmailBinding4 = this$0.inputMailRoot;
            if (editEmailBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            editEmailBinding4.currentEmailInput.requestFocus();
            EditEmailBinding editEmailBinding5 = this$0.inputMailRoot;
            if (editEmailBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            // Undoes the lock that the send click in ChangeEmailClickListener puts on this button.
            editEmailBinding5.btnSendCode.setClickable(true);
            EditEmailBinding editEmailBinding6 = this$0.inputMailRoot;
            if (editEmailBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            ViewGroup viewGroup = editEmailBinding6.btnSendCode;
            // Send is enabled only when both fields hold text; for example, a filled new e-mail
            // with an empty current e-mail leaves it disabled. A null Editable reads as "null",
            // length 4, and counts as filled.
            boolean enabled = false;
            if (String.valueOf(editEmailBinding6.newEmailInput.getText()).length() > 0) {
                EditEmailBinding editEmailBinding8 = this$0.inputMailRoot;
                if (editEmailBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                    throw null;
                }
                if (String.valueOf(editEmailBinding8.currentEmailInput.getText()).length() > 0) {
                    enabled = true;
                }
            }
            viewGroup.setEnabled(enabled);
            EditEmailBinding editEmailBinding9 = this$0.inputMailRoot;
            if (editEmailBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            // Each clear button empties only its own field: clearText the current e-mail and
            // clearTextTwo the new one.
            editEmailBinding9.clearText.setOnClickListener(v -> {
                Editable input = this$0.inputMailRoot.currentEmailInput.getText();
                if (input != null) {
                    input.clear();
                }
            });
            EditEmailBinding editEmailBinding10 = this$0.inputMailRoot;
            if (editEmailBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            editEmailBinding10.clearTextTwo.setOnClickListener(v -> {
                Editable input = this$0.inputMailRoot.newEmailInput.getText();
                if (input != null) {
                    input.clear();
                }
            });
            EditEmailBinding editEmailBinding11 = this$0.inputMailRoot;
            if (editEmailBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInputEmailRoot");
                throw null;
            }
            // Action 1 routes taps to the validating branch of ChangeEmailClickListener.
            editEmailBinding11.btnSendCode.setOnClickListener(new ChangeEmailClickListener(this$0, 1));
        }
    }
}
