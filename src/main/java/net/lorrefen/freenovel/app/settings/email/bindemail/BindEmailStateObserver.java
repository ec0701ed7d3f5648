/*
 * Reacts to each EmailState change of the bind-email / forgot-password fragment by choosing which
 * of its three panels is shown: email input, verify code or set password. It then rewires that
 * panel's controls. The state's ordinal plus one selects the branch: 1 is email input, 2 is the
 * code panel, 3 is the password panel. Null maps to -1 and, like any higher ordinal, changes
 * nothing. Forward moves slide the new panel in from the right, while going back to email input
 * slides it in from the left; each entry clears the panel's field and makes its button clickable
 * again.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail;

import android.graphics.Color;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import com.richnovel.app.R;

import net.lorrefen.freenovel.app.settings.email.EmailState;




import util.ListUtils;
import android.text.method.HideReturnsTransformationMethod;
import androidx.appcompat.widget.AppCompatEditText;

public final class BindEmailStateObserver implements Observer<EmailState> {
    public final BindEmailOrForgotPwdFragment fragment;

    public BindEmailStateObserver(BindEmailOrForgotPwdFragment bindEmailOrForgotPwdFragment) {
        fragment = bindEmailOrForgotPwdFragment;
    }

    @Override
    public final void onChanged(EmailState currentState) {
        BindEmailOrForgotPwdFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i;
        // Example: the first enum constant has ordinal 0, maps to 1 and takes the email-input
        // branch at the bottom.
        if (currentState == null) {
            i = -1;
        } else {
            i = currentState.ordinal() + 1;
        }
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    // The password panel enters from the right and the code panel leaves to the
                    // left; the email panel is set GONE without an animation.
                    ConstraintLayout root = (ConstraintLayout) this$0.getMSetPwdRoot().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "mSetPwdRoot.root");
                    this$0.slideInFromRight(root);
                    ConstraintLayout root2 = (ConstraintLayout) this$0.getMVerifyCodeRoot().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root2, "mVerifyCodeRoot.root");
                    this$0.slideOutToLeft(root2);
                    View root3 = (ConstraintLayout) this$0.getMInputEmailRoot().getRoot();
                    Intrinsics.checkNotNullExpressionValue(root3, "mInputEmailRoot.root");
                    root3.setVisibility(View.GONE);
                    // Undoes the lock that the submit click in BindEmailClickListener puts on this
                    // button.
                    this$0.getMSetPwdRoot().btnComplete.setClickable(true);
                    // Type "bind" shows the explanation line with the set-password title; any
                    // other type hides the line and uses the new-password title.
                    if (Intrinsics.areEqual(this$0.getType(), "bind")) {
                        View setPwdDes = this$0.getMSetPwdRoot().setPwdDes;
                        Intrinsics.checkNotNullExpressionValue(setPwdDes, "mSetPwdRoot.setPwdDes");
                        setPwdDes.setVisibility(View.VISIBLE);
                        this$0.getMSetPwdRoot().setPwdTitle.setText(this$0.getString(R.string.email_set_pwd));
                    } else {
                        View setPwdDes = this$0.getMSetPwdRoot().setPwdDes;
                        Intrinsics.checkNotNullExpressionValue(setPwdDes, "mSetPwdRoot.setPwdDes");
                        setPwdDes.setVisibility(View.GONE);
                        this$0.getMSetPwdRoot().setPwdTitle.setText(this$0.getString(R.string.email_set_new_pwd));
                    }
                    this$0.getMSetPwdRoot().editPwd.requestFocus();
                    // Clearing on every entry drops a password left from an earlier visit to this
                    // panel.
                    Editable text = this$0.getMSetPwdRoot().editPwd.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Masking and the hide icon are reset together, so the switch handler below
                    // starts from a known pair; it tests for this same
                    // PasswordTransformationMethod instance.
                    this$0.getMSetPwdRoot().editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this$0.getMSetPwdRoot().pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd);
                    this$0.getMSetPwdRoot().pwdSwitch.setOnClickListener(v -> {
                        // Each tap flips between masked and plain text and swaps the eye icon.
                        AppCompatEditText pwd = this$0.getMSetPwdRoot().editPwd;
                        boolean masked = pwd.getTransformationMethod() == PasswordTransformationMethod.getInstance();
                        pwd.setTransformationMethod(masked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                        this$0.getMSetPwdRoot().pwdSwitch.setImageResource(masked ? R.drawable.ic_email_input_show_pwd : R.drawable.ic_email_input_hide_pwd);
                        // Moving the cursor to the end keeps it after the last character once the
                        // transformation changes.
                        pwd.setSelection(pwd.length());
                    });
                    // Action 1 routes taps to the submit branch of BindEmailClickListener.
                    this$0.getMSetPwdRoot().btnComplete.setOnClickListener(new BindEmailClickListener(this$0, 1));
                }
            } else {
                // The code panel enters from the right, the email panel leaves to the left, and
                // the password panel is hidden outright.
                ConstraintLayout root4 = (ConstraintLayout) this$0.getMVerifyCodeRoot().getRoot();
                Intrinsics.checkNotNullExpressionValue(root4, "mVerifyCodeRoot.root");
                this$0.slideInFromRight(root4);
                ConstraintLayout root5 = (ConstraintLayout) this$0.getMInputEmailRoot().getRoot();
                Intrinsics.checkNotNullExpressionValue(root5, "mInputEmailRoot.root");
                this$0.slideOutToLeft(root5);
                View root6 = (ConstraintLayout) this$0.getMSetPwdRoot().getRoot();
                Intrinsics.checkNotNullExpressionValue(root6, "mSetPwdRoot.root");
                root6.setVisibility(View.GONE);
                // Continue is re-enabled each time the code panel is entered.
                this$0.getMVerifyCodeRoot().btnContinue.setClickable(true);
                this$0.getMVerifyCodeRoot().editEmailCode.requestFocus();
                Editable text = this$0.getMVerifyCodeRoot().editEmailCode.getText();
                if (text != null) {
                    text.clear();
                }
                this$0.getMVerifyCodeRoot().editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
                this$0.getMVerifyCodeRoot().editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
                // The pending e-mail, after ListUtils.formatEmail, fills the placeholder of the
                // description string.
                this$0.getMVerifyCodeRoot().verifyCodeDes.setText(this$0.getString(R.string.email_verify_code_des, new Object[]{ListUtils.formatEmail(this$0.getPendingEmail())}));
                // setOnClickListener replaces any earlier listener, so repeated entries into this
                // state never stack handlers.
                this$0.getMVerifyCodeRoot().btnContinue.setOnClickListener(v -> this$0.verifyCode());
            }
        } else {
            View root7 = (ConstraintLayout) this$0.getMInputEmailRoot().getRoot();
            Intrinsics.checkNotNullExpressionValue(root7, "mInputEmailRoot.root");
            // i is reused as a flag: 1 only when the email panel is GONE. In that case it slides
            // back in from the left; while it is still visible, no animation runs.
            if (root7.getVisibility() == View.GONE) {
                i = 1;
            } else {
                i = 0;
            }
            if (i != 0) {
                ConstraintLayout root9 = (ConstraintLayout) this$0.getMInputEmailRoot().getRoot();
                Intrinsics.checkNotNullExpressionValue(root9, "mInputEmailRoot.root");
                this$0.slideInFromLeft(root9);
                View root10 = (ConstraintLayout) this$0.getMVerifyCodeRoot().getRoot();
                Intrinsics.checkNotNullExpressionValue(root10, "mVerifyCodeRoot.root");
                // The panel that leaves to the right is the code panel if it is VISIBLE, and
                // otherwise the password panel.
                if (root10.getVisibility() == View.VISIBLE) {
                    root9 = (ConstraintLayout) this$0.getMVerifyCodeRoot().getRoot();
                } else {
                    root9 = (ConstraintLayout) this$0.getMSetPwdRoot().getRoot();
                }
                Intrinsics.checkNotNullExpressionValue(root9, "if (mVerifyCodeRoot.root\u2026oot else mSetPwdRoot.root");
                this$0.slideOutToRight(root9);
            }
            this$0.getMInputEmailRoot().clearTextButton.setOnClickListener(v -> {
                Editable input = this$0.getMInputEmailRoot().emailInput.getText();
                if (input != null) {
                    input.clear();
                }
            });
            ViewGroup root11 = this$0.getMInputEmailRoot().sendCodeButton;
            CharSequence text2 = this$0.getMInputEmailRoot().emailInput.getText();
            // Send starts enabled only if the field already holds text; an empty field leaves it
            // disabled.
            root11.setEnabled(text2 != null && text2.length() > 0);
            this$0.getMInputEmailRoot().sendCodeButton.setOnClickListener(v -> this$0.sendCode());
        }
    }
}
