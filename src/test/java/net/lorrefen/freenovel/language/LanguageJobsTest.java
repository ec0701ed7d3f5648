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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The language dialog of the main screen: the app and the server switch to the language picked, the main screen restarts. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobsTest {
    private static Thread.UncaughtExceptionHandler handler;

    @BeforeClass
    public static void server() {
        LocalApiServer.start();
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @AfterClass
    public static void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void theLanguagePickedChangesTheAppAndRestartsTheMainScreen() throws Exception {
        ActivityController<Activity> controller = MineJobsTest.start();
        FragmentActivity main = (FragmentActivity) controller.get();
        main.findViewById(R.id.img_main_language).performClick();
        ProgramStart.settle(1000);
        RecyclerView rows = main.findViewById(R.id.language_select_list);
        rows.getChildAt(3).performClick(); // French
        ProgramStart.settle(1500);
        Intent restart = Shadows.shadowOf(main.getApplication()).peekNextStartedActivity();
        System.out.println("DBG " + restart + " lang=" + guest().lang + " " + Locale.getDefault());
        assertEquals(Locale.FRANCE, Locale.getDefault());
        assertEquals("open.page.HOME", restart.getAction());
        await(() -> !guest().lang.isEmpty());
        System.out.println("DBG lang=" + guest().lang);
    }
}
