/*
 * Dialog button handler that finishes the privacy fragment's host activity; SignInWorkObserver
 * uses it as the Cancel button of its sign-in prompt.
 */
package net.lorrefen.freenovel.app.splash;

import android.content.DialogInterface;

public final class PrivacyCancelClickListener implements DialogInterface.OnClickListener {
    public final PrivacyAgreementFragment fragment;

    public PrivacyCancelClickListener(PrivacyAgreementFragment privacyAgreementFragment) {
        this.fragment = privacyAgreementFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        fragment.requireActivity().finish();
    }
}
