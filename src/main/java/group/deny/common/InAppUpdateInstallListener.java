/*
 * Listens for install state changes and calls the lifecycle's onUpdateDownloaded when the status
 * is 11, the same status the update check callback treats as downloaded; all other statuses are
 * ignored.
 */
package group.deny.common;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InAppUpdateInstallListener implements InstallStateUpdatedListener {
    public final InAppUpdateLifecycle lifecycle;

    @Override
    public final void onStateUpdate(InstallState obj) {
        InAppUpdateLifecycle inAppUpdateLifecycle = this.lifecycle;
        InstallState installState = obj;
        // Both checks throw if a null lifecycle or state reaches this listener.
        Intrinsics.checkNotNullParameter(inAppUpdateLifecycle, "this$0");
        Intrinsics.checkNotNullParameter(installState, "state");
        if (installState.installStatus() == 11) {
            inAppUpdateLifecycle.onUpdateDownloaded();
        }
    }

    public InAppUpdateInstallListener(InAppUpdateLifecycle inAppUpdateLifecycle) {
        this.lifecycle = inAppUpdateLifecycle;
    }
}
