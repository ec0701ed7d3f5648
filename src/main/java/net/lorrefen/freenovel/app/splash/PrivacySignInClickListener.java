/*
 * Dialog button handler that calls the privacy fragment's observeData on tap; SignInWorkObserver
 * uses it as the Sign In button of its prompt.
 */
package net.lorrefen.freenovel.app.splash;

import android.content.DialogInterface;

public final class PrivacySignInClickListener implements DialogInterface.OnClickListener {
    public final PrivacyAgreementFragment fragment;

    public PrivacySignInClickListener(PrivacyAgreementFragment privacyAgreementFragment) {
        this.fragment = privacyAgreementFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i10) {
        fragment.observeData();
    }
}
