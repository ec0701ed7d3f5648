/*
 * Reacts to the result of an in-app update check. If the update is already downloaded, it hands
 * off to the lifecycle's downloaded handler. If an update is available, it decides whether to
 * prompt and starts the update flow. The prompt throttle uses the last prompt time kept in the
 * lifecycle's updatePrefs, and forceCheck bypasses it. The mode picks update type 0 only when mode
 * is 0 and that type is allowed; otherwise it falls back to type 1.
 */
package group.deny.common;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.d_2;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

public final class InAppUpdateCheckCallback implements OnSuccessListener {
    public final InAppUpdateLifecycle lifecycle;
    /**
     * Requested update type: only 0 selects type 0, and any other value goes straight to the type
     * 1 check.
     */
    public final int mode;

    @Override
    public final void onSuccess(Object obj) {
        try {
            InAppUpdateLifecycle inAppUpdateLifecycle = this.lifecycle;
            int updateMode = this.mode;
            AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
            Intrinsics.checkNotNullParameter(inAppUpdateLifecycle, "this$0");
            // Status 11 is handed to onUpdateDownloaded, and availability is not checked in that
            // case.
            if (appUpdateInfo.installStatus() == 11) {
                inAppUpdateLifecycle.onUpdateDownloaded();
            } else if (appUpdateInfo.updateAvailability() == 2) {
                long lastPromptTime = inAppUpdateLifecycle.updatePrefs.getLastPromptTime();
                int shouldPrompt = 1;
                // A stored time of 0 means there was no earlier prompt, so the user is prompted;
                // otherwise d_2.J, given the stored and current time, decides whether this prompt
                // is skipped.
                if (lastPromptTime != 0 && d_2.J(lastPromptTime, System.currentTimeMillis())) {
                    shouldPrompt = 0;
                }
                if (shouldPrompt != 0 || inAppUpdateLifecycle.forceCheck) {
                    if (updateMode == 0 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                        inAppUpdateLifecycle.getUpdateManager().startUpdateFlowForResult(appUpdateInfo, 0, inAppUpdateLifecycle.activity, 1);
                    } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                        inAppUpdateLifecycle.getUpdateManager().startUpdateFlowForResult(appUpdateInfo, 1, inAppUpdateLifecycle.activity, 1);
                    }
                    // Saved whenever this branch is entered, even if neither type was allowed and
                    // no flow started.
                    inAppUpdateLifecycle.updatePrefs.saveLastPromptTime();
                }
            }
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so this throw is never reached; it only lets the compiler
            // accept the method ending here.
            throw sneakyThrow(throwable);
        }
    }

    public InAppUpdateCheckCallback(InAppUpdateLifecycle inAppUpdateLifecycle, int mode) {
        this.lifecycle = inAppUpdateLifecycle;
        this.mode = mode;
    }

    // Rethrows checked exceptions from the update flow without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
