/*
 * Drives a three-step password-reset screen from an observed EmailState: each new value slides the
 * matching panel (email entry, code check or new password) into view, resets that panel's input
 * and rewires its action button. The fragment holds the three panel roots plus the email, code and
 * type values that the handlers read. Each button handler shows a loading indicator and passes
 * those values to the view model. This observer only reacts to states; it never moves to another
 * step by itself.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd;

import android.graphics.Color;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.richnovel.app.R;


import net.lorrefen.freenovel.app.settings.email.EmailState;

import util.ListUtils;
import android.text.method.HideReturnsTransformationMethod;

public final class ResetPwdStateObserver implements Observer {
    public final ResetPwdFragment fragment;

    public ResetPwdStateObserver(ResetPwdFragment resetPwdFragment) {
        this.fragment = resetPwdFragment;
    }

    @Override
    public final void onChanged(Object t) {
        EmailState state = (EmailState) t;
        // 1: enter email, 2: verify code, 3: set new password
        int ordinal = state == null ? -1 : state.ordinal() + 1;
        // The mapping shifts the enum ordinal by one, so an ordinal of 0 becomes step 1. A null
        // state gives -1, which fails both the 1 and 3 checks and matches no branch, so the screen
        // stays as it is; any value above 3 is ignored the same way.
        if (ordinal == 1) {
            // Returning to the email step: bring it back and move the visible step away
            if (fragment.inputMailRoot.root.getVisibility() == View.GONE) {
                fragment.slideInFromLeft(fragment.inputMailRoot.root);
                // The panel being left is whichever of the code or password panels is visible; if
                // the code panel is not visible, the password panel is the one slid out.
                fragment.slideOutToRight(fragment.verifyCodeRoot.rootView.getVisibility() == View.VISIBLE ? fragment.verifyCodeRoot.rootView : fragment.setPwdRoot.rootView);
            }
            fragment.inputMailRoot.emailInput.requestFocus();
            // The click handler below turns clickability off to block repeat sends, so coming back
            // to this step must turn it on again.
            fragment.inputMailRoot.sendCodeButton.setClickable(true);
            ViewGroup confirmButton = fragment.inputMailRoot.sendCodeButton;
            CharSequence text = fragment.inputMailRoot.emailInput.getText();
            // The button is enabled only when the email field is non-empty, checked once as the
            // step appears.
            boolean isEnabled = text != null && text.length() > 0;
            confirmButton.setEnabled(isEnabled);
            // The listener is replaced on each entry to this step, so only one send handler is
            // active at a time.
            fragment.inputMailRoot.sendCodeButton.setOnClickListener(v -> {
                fragment.inputMailRoot.loadingProgress.setVisibility(View.VISIBLE);
                fragment.inputMailRoot.sendCodeButton.setClickable(false);
                fragment.getViewModel().sendEmailCode(fragment.getEmail(), fragment.getType());
            });
        } else if (ordinal != 2) {
            if (ordinal == 3) {
                fragment.slideInFromRight(fragment.setPwdRoot.rootView);
                fragment.slideOutToLeft(fragment.verifyCodeRoot.rootView);
                // The email panel is hidden outright here, since only the code panel is slid out.
                fragment.inputMailRoot.root.setVisibility(View.GONE);
                fragment.setPwdRoot.btnComplete.setClickable(true);
                fragment.setPwdRoot.editPwd.requestFocus();
                Editable text2 = fragment.setPwdRoot.editPwd.getText();
                // Any earlier password is cleared so each visit to this step starts with an empty
                // field.
                if (text2 != null) {
                    text2.clear();
                }
                // The field always starts masked, with the hide icon to match.
                fragment.setPwdRoot.editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                fragment.setPwdRoot.pwdSwitch.setImageResource(R.drawable.ic_email_input_hide_pwd);
                fragment.setPwdRoot.pwdSwitch.setOnClickListener(v -> {
                    // Each tap flips between masked and plain text and swaps the eye icon.
                    boolean masked = fragment.setPwdRoot.editPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance();
                    fragment.setPwdRoot.editPwd.setTransformationMethod(masked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                    fragment.setPwdRoot.pwdSwitch.setImageResource(masked ? R.drawable.ic_email_input_show_pwd : R.drawable.ic_email_input_hide_pwd);
                    // Puts the cursor after the last character so typing carries on at the end
                    // after the switch.
                    fragment.setPwdRoot.editPwd.setSelection(fragment.setPwdRoot.editPwd.length());
                });
                fragment.setPwdRoot.btnComplete.setOnClickListener(v -> {
                    fragment.setPwdRoot.completeLoadingProgress.setVisibility(View.VISIBLE);
                    fragment.getViewModel().resetPassword(fragment.getEmail(), fragment.getCode(), fragment.getPassword(), fragment.getType());
                });
            }
        } else {
            // Entering the code step slides the email panel out and hides the password panel, so
            // only the code panel stays visible.
            fragment.slideInFromRight(fragment.verifyCodeRoot.rootView);
            fragment.slideOutToLeft(fragment.inputMailRoot.root);
            fragment.setPwdRoot.rootView.setVisibility(View.GONE);
            fragment.verifyCodeRoot.btnContinue.setClickable(true);
            fragment.verifyCodeRoot.editEmailCode.requestFocus();
            Editable text3 = fragment.verifyCodeRoot.editEmailCode.getText();
            // Clears any earlier code so a resent email starts with an empty field.
            if (text3 != null) {
                text3.clear();
            }
            // Highlight and text paint get the same colour.
            fragment.verifyCodeRoot.editEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
            fragment.verifyCodeRoot.editEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
            // The description shows the email as formatted by ListUtils.formatEmail.
            fragment.verifyCodeRoot.verifyCodeDes.setText(fragment.getString(R.string.email_verify_code_des, ListUtils.formatEmail(fragment.getEmail())));
            fragment.verifyCodeRoot.btnContinue.setOnClickListener(v -> {
                // The typed code goes to code, and the check runs against the server.
                fragment.setCode(String.valueOf(fragment.verifyCodeRoot.editEmailCode.getText()));
                fragment.verifyCodeRoot.continueLoadingProgress.setVisibility(View.VISIBLE);
                fragment.getViewModel().verifyEmailCode(fragment.getEmail(), fragment.getType(), fragment.getCode());
            });
        }
    }
}
