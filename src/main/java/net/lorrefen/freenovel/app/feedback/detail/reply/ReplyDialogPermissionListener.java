/*
 * Handles a click on a dialog button tied to the reply dialog. If the dialog reports that
 * permissions should be requested, it requests its stored permission array. Otherwise it opens the
 * app's page in system settings. In both cases the click is then passed to the analytics tracker.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Arrays;

public final class ReplyDialogPermissionListener implements DialogInterface.OnClickListener {

    public ReplyDialogPermissionListener(ReplyDialog replyDialog) {
        dialog = replyDialog;
    }

    public final ReplyDialog dialog;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ReplyDialog replyDialog = this.dialog;
        if (replyDialog.shouldRequestPermissions()) {
            // Request code 1 comes back with the permission result, so the dialog's result
            // handling has to test for the same code.
            replyDialog.requestPermissions(replyDialog.array, 1);
        } else {
            // Open the app's system settings page so the permission can be granted there
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds a URI of the form "package:<this app's package name>". The settings action
            // uses it to choose which app's page to show.
            String uri = String.format("package:%s", Arrays.copyOf(new Object[]{replyDialog.requireActivity().getPackageName()}, 1));
            intent.setData(Uri.parse(uri));
            replyDialog.startActivity(intent);
        }
        // Runs after either branch, so every click is tracked.
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }
}
