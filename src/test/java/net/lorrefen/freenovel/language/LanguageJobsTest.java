/*
 * Drives the main screen's language button under Robolectric, picks the fourth row of the language
 * dialog, and checks three things. The default locale must become Locale.FRANCE, the next started
 * activity must carry the action "open.page.HOME", and the guest record from MineJobsTest.guest()
 * must come to hold lang "fr". The local API server is started once for the class. The default
 * locale the test changes is put back after each test.
 */
package net.lorrefen.freenovel.language;

import static net.lorrefen.freenovel.app.mine.MineJobsTest.await;
import static net.lorrefen.freenovel.app.mine.MineJobsTest.guest;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.Locale;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.mine.MineJobsTest;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The language dialog of the main screen: the app and the server switch to the language picked, the main screen restarts. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LanguageJobsTest {
    /**
     * Runs once, before the first test of this class, so the main screen built in every test here
     * finds LocalApiServer started.
     */
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /**
     * JUnit builds a new instance for each test method, so this holds the locale from before that
     * test changed it.
     */
    private final Locale before = Locale.getDefault();

    /**
     * Locale.setDefault is JVM-wide. Without this, the FRANCE set during the test would carry over
     * into later test classes that run in the same JVM.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    /**
     * Depth-first search of a fragment and its child fragments for the first LanguageSelectDialog.
     * Gives null when the tree holds none.
     */
    private static LanguageSelectDialog find(Fragment f) {
        if (f instanceof LanguageSelectDialog) return (LanguageSelectDialog) f;
        for (Fragment child : f.getChildFragmentManager().getFragments()) if (find(child) != null) return find(child);
        return null;
    }

    @Test
    public void theLanguagePickedChangesTheAppAndRestartsTheMainScreen() throws Exception {
        ActivityController<Activity> controller = MineJobsTest.start();
        FragmentActivity main = (FragmentActivity) controller.get();
        // ProgramStart.tap throws an AssertionError unless the button is shown with a size and its
        // centre is visible. The settle that follows lets the dialog fragment be added and laid
        // out.
        ProgramStart.tap(main.findViewById(R.id.img_main_language));
        ProgramStart.settle(1000);
        LanguageSelectDialog dialog = null;
        // Keeps the first dialog found across the top-level fragments. If none is found, dialog
        // stays null and the next line fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) dialog = dialog != null ? dialog : find(f);
        RecyclerView rows = dialog.requireView().findViewById(R.id.language_select_list);
        // The dialog draws in its own window, so its decor view is captured rather than the
        // activity's. This writes target/screens/language.png and prints the dialog's texts.
        ProgramStart.screen(dialog.requireDialog().getWindow().getDecorView(), "language", "LanguageSelectDialog");
        // getChildAt counts laid-out children, not adapter positions, so index 3 is the fourth row
        // only while the list shows from its top. tapInView scrolls the row first if its centre is
        // hidden.
        ProgramStart.tapInView(rows.getChildAt(3)); // French
        ProgramStart.settle(1500);
        // peek reads the next started intent without removing it. If nothing was started, restart
        // is null and the action check fails with a NullPointerException.
        Intent restart = Shadows.shadowOf(main.getApplication()).peekNextStartedActivity();
        assertEquals(Locale.FRANCE, Locale.getDefault());
        assertEquals("open.page.HOME", restart.getAction());
        await(() -> "fr".equals(guest().lang)); // the server keeps the user's language
    }
}
