/*
 * Handles a click on a dialog button raised by the submit feedback fragment. While the fragment
 * says permissions can still be requested, it requests the fragment's pending permissions.
 * Otherwise it opens this app's details page in system settings, where the user can grant them by
 * hand. The click is tracked for analytics in both cases.
 */
package net.lorrefen.freenovel.app.feedback.submit;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;

public final class SubmitPermissionListener implements DialogInterface.OnClickListener {

    public SubmitPermissionListener(SubmitFeedBackFragment submitFeedBackFragment) {
        fragment = submitFeedBackFragment;
    }

    public final SubmitFeedBackFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SubmitFeedBackFragment submitFeedBackFragment = this.fragment;
        if (submitFeedBackFragment.shouldRequestPermissions()) {
            // Request code 1 is returned with the permission result, so the fragment's result
            // handling must check for it.
            submitFeedBackFragment.requestPermissions(submitFeedBackFragment.getPendingPermissions(), 1);
        } else {
            // Open the app's system settings page so the permission can be granted there
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Produces "package:" followed by the app's package name. The settings action needs
            // this URI to open the page for this app.
            String uri = String.format("package:%s", Arrays.copyOf(new Object[]{submitFeedBackFragment.requireContext().getPackageName()}, 1));
            intent.setData(Uri.parse(uri));
            submitFeedBackFragment.startActivity(intent);
        }
        // Runs after either branch, so every click is tracked.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
