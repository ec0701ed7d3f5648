/*
 * Watches a WorkManager job's WorkInfo for the privacy screen. On success it exits to the main
 * screen unless the privacy card is still showing; on failure it shows a sign-in dialog whose
 * buttons either call observeData again or finish the activity.
 */
package net.lorrefen.freenovel.app.splash;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.binding.PrivacyPolicyBinding;

public final class SignInWorkObserver implements Observer {
    public final PrivacyAgreementFragment fragment;

    public SignInWorkObserver(PrivacyAgreementFragment privacyAgreementFragment) {
        this.fragment = privacyAgreementFragment;
    }

    @Override
    public final void onChanged(Object t) {
        WorkInfo info = (WorkInfo) t;
        // A null info and any state other than SUCCEEDED or FAILED, such as RUNNING or ENQUEUED,
        // fall through both checks and do nothing.
        if (info != null && info.getState() == WorkInfo.State.SUCCEEDED) {
            PrivacyPolicyBinding privacyPolicyBinding = fragment.getBinding();
            View privacyCard = privacyPolicyBinding.privacyCard;
            // While the privacy card is visible, a successful result leaves the screen in place.
            if (!(privacyCard.getVisibility() == View.VISIBLE)) {
                fragment.exitToMain();
            }
        } else if (info != null && info.getState() == WorkInfo.State.FAILED) {
            new AlertDialog.Builder(fragment.requireContext()).setMessage("Please Sign In.").setPositiveButton("Sign In", new PrivacySignInClickListener(fragment)).setNegativeButton("Cancel", new PrivacyCancelClickListener(fragment)).create().show();
        }
    }
}
