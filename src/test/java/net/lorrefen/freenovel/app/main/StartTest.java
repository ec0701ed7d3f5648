/*
 * Launches the app the way the launcher does and follows a first run through the splash and the
 * privacy terms onto the main screen, against a local API server started once for the class. After
 * the user agrees, the started activities are handed back to the controller so the main screen can
 * appear, then the test checks the bottom navigation has four tabs, each showing its title.
 */
package net.lorrefen.freenovel.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import java.util.List;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.richnovel.app.R;
import host.ProgramStart;
import localapi.LocalApiServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** The start as the launcher runs it: privacy terms on a first run, the splash, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    @Test
    public void firstRunEndsOnTheMainScreenWithFourTabs() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.richnovel.app", MainActivity.class.getName());
        ActivityController<Activity> controller = ProgramStart.launch(launch);
        // Moves past the splash so the privacy screen can be checked.
        ProgramStart.pastSplash(controller.get());
        View agree = controller.get().findViewById(R.id.privacy_agree);
        assertTrue("a first run asks for the privacy terms", agree != null && agree.isShown());
        ProgramStart.screen(controller.get(), "start-privacy");
        ProgramStart.tap(agree);
        // Agreeing starts the main screen, which Robolectric only records until
        // deliverStartedActivities hands it over.
        ProgramStart.settle(3000);
        ProgramStart.deliverStartedActivities(controller);
        ProgramStart.settle(2500);
        BottomNavigationView tabs = controller.get().findViewById(R.id.main_home_navigation);
        assertTrue(tabs != null && tabs.isShown());
        assertEquals(4, tabs.getMenu().size());
        // Each tab shows its word, not the selected one alone.
        List<String> shown = ProgramStart.screen(controller.get(), "start-main");
        // Checks each of the four items' titles among the texts on screen, so a tab that hides its
        // label when unselected fails.
        for (int i = 0; i < 4; i++) assertTrue(shown.contains(tabs.getMenu().getItem(i).getTitle().toString()));
    }
}
