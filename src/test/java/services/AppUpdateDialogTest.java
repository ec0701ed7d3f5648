/*
 * Shows an AppUpdateDialog, built through its Kotlin companion and made non-cancelable, on a plain
 * AppCompatActivity. The test taps the dialog's negative button, then checks that the onNegative
 * callback ran and that the dialog is still added.
 */
package services;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import com.richnovel.app.R;
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The forced update dialog stays open; its buttons run their callbacks (the optional one: MainServicesTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateDialogTest {
    /**
     * The theme is set after setup, so it applies only to views inflated later from this activity,
     * such as the dialog's layout.
     */
    private AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void theForcedUpdateStaysOpenAndItsNegativeButtonRuns() throws Exception {
        AppCompatActivity activity = activity();
        // A one-element array lets the lambda change the flag, since captured locals must be
        // effectively final.
        boolean[] declined = {false};
        AppUpdateDialog dialog = AppUpdateDialog.Companion.newInstance("New version", "Update required", "Quit", "Update", false);
        // The callback is a Kotlin function returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        dialog.setOnNegative(() -> { declined[0] = true; return kotlin.Unit.INSTANCE; });
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), null);
        // show commits the fragment transaction asynchronously. Idling the main looper runs it, so
        // requireView below has a view instead of throwing.
        ShadowLooper.idleMainLooper();
        host.ProgramStart.tap(dialog.requireView().findViewById(R.id.negative));
        assertTrue(declined[0]);
        // Still added after the tap, so pressing the negative button did not dismiss the dialog.
        assertTrue(dialog.isAdded());
    }
}
