package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.richnovel.app.R;
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The update dialog: optional (closes on either button) or forced (stays open; the buttons run their callbacks). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateDialogTest {
    private AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void theOptionalUpdateOpensTheUpdateAndCloses() {
        AppCompatActivity activity = activity();
        boolean[] opened = {false};
        AppUpdateDialog dialog = AppUpdateDialog.Companion.newInstance("New version", "Update now?", "Later", "Update", true);
        dialog.setPositiveClick(() -> { opened[0] = true; return kotlin.Unit.INSTANCE; });
        dialog.show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        assertEquals("Update now?", ((TextView) dialog.requireView().findViewById(R.id.content)).getText().toString());
        dialog.requireView().findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(opened[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theForcedUpdateStaysOpenAndItsNegativeButtonRuns() {
        AppCompatActivity activity = activity();
        boolean[] declined = {false};
        AppUpdateDialog dialog = AppUpdateDialog.Companion.newInstance("New version", "Update required", "Quit", "Update", false);
        dialog.setOnNegative(() -> { declined[0] = true; return kotlin.Unit.INSTANCE; });
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(R.id.negative).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(declined[0]);
        assertTrue(dialog.isAdded());
    }
}
