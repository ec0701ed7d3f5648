package net.lorrefen.freenovel.app.settings.email.resetpwd;

import android.graphics.Color;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.richnovel.app.R;

import click.ActionClickListener;

import net.lorrefen.freenovel.app.bookdetail.BookDetailClickListener;
import net.lorrefen.freenovel.app.bookdetail.index.ClickDispatchListener;
import net.lorrefen.freenovel.app.bookdetail.index.IndexClickListener;
import net.lorrefen.freenovel.app.discover.ViewClickDispatcher;
import net.lorrefen.freenovel.app.settings.email.EmailState;

import utils.ListUtils;

/**
 * Drives the three-step reset-password screen from each EmailState value; a null state or any
 * unmapped value changes nothing.
 */
public final class ResetPwdStateObserver implements Observer {
    public final ResetPwdFragment fragment;

    public ResetPwdStateObserver(ResetPwdFragment resetPwdFragment) {
        this.fragment = resetPwdFragment;
    }

    @Override
    public final void onChanged(Object t) {
        EmailState state = (EmailState) t;
        // 1: enter email, 2: verify code, 3: set new password
        int ordinal = state == null ? -1 : ResetPwdFragment.ResetPwdStateSwitchMap.$SwitchMap$net$lorrefen$freenovel$app$settings$email$EmailState[state.ordinal()];
        if (ordinal == 1) {
            // Returning to the email step: bring it back and move the visible step away
            if (fragment.mInputEmailRoot.root.getVisibility() == 8) {
                fragment.enterBackward(fragment.mInputEmailRoot.root);
                fragment.exitBackward(fragment.mVerifyCodeRoot.root.getVisibility() == 0 ? fragment.mVerifyCodeRoot.root : fragment.mSetPwdRoot.root);
            }
            fragment.mInputEmailRoot.emailInput.requestFocus();
            fragment.mInputEmailRoot.confirmButton.setClickable(true);
            ViewGroup confirmButton = fragment.mInputEmailRoot.confirmButton;
            CharSequence text = fragment.mInputEmailRoot.emailInput.getText();
            // Confirm is enabled only when the email field already holds text, so re-entering the
            // step keeps a typed address usable.
            boolean isEnabled = text != null && text.length() > 0;
            confirmButton.setEnabled(isEnabled);
            fragment.mInputEmailRoot.backButton.setOnClickListener(new ViewClickDispatcher(fragment, 13));
            fragment.mInputEmailRoot.confirmButton.setOnClickListener(new IndexClickListener(fragment, 15));
        } else if (ordinal != 2) {
            if (ordinal == 3) {
                fragment.enterForward(fragment.mSetPwdRoot.root);
                fragment.exitForward(fragment.mVerifyCodeRoot.root);
                // The email step is hidden directly so only the code and password steps take part
                // in the forward transition.
                fragment.mInputEmailRoot.root.setVisibility(8);
                fragment.mSetPwdRoot.confirmButton.setClickable(true);
                fragment.mSetPwdRoot.etPwd.requestFocus();
                Editable text2 = fragment.mSetPwdRoot.etPwd.getText();
                if (text2 != null) {
                    // The password starts empty each time this step is entered, and it is masked
                    // again below so the toggle icon matches.
                    text2.clear();
                }
                fragment.mSetPwdRoot.etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                fragment.mSetPwdRoot.passwordToggle.setImageResource(R.drawable.ic_email_input_hide_pwd);
                fragment.mSetPwdRoot.passwordToggle.setOnClickListener(new ActionClickListener(fragment, 12));
                fragment.mSetPwdRoot.confirmButton.setOnClickListener(new BookDetailClickListener(fragment, 11));
            }
        } else {
            fragment.enterForward(fragment.mVerifyCodeRoot.root);
            fragment.exitForward(fragment.mInputEmailRoot.root);
            // The password step is hidden directly because the forward transition only swaps the
            // email and code steps.
            fragment.mSetPwdRoot.root.setVisibility(8);
            fragment.mVerifyCodeRoot.confirmButton.setClickable(true);
            fragment.mVerifyCodeRoot.etEmailCode.requestFocus();
            // The code field is cleared so a code from an earlier attempt never carries over.
            Editable text3 = fragment.mVerifyCodeRoot.etEmailCode.getText();
            if (text3 != null) {
                text3.clear();
            }
            fragment.mVerifyCodeRoot.etEmailCode.setHighlightPaintColor(Color.parseColor("#FFFF6666"));
            fragment.mVerifyCodeRoot.etEmailCode.setTextPaintColor(Color.parseColor("#FFFF6666"));
            // The description shows the address held on the fragment after formatting by
            // ListUtils.formatEmail.
            fragment.mVerifyCodeRoot.tvDesVerify.setText(fragment.getString(R.string.email_verify_code_des, ListUtils.formatEmail(fragment.email)));
            fragment.mVerifyCodeRoot.confirmButton.setOnClickListener(new ClickDispatchListener(fragment, 11));
        }
    }
}
