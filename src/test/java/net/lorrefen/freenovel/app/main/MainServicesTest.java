/*
 * Robolectric tests that start the app against a local API server and follow its app-wide
 * services: links, the web page's bridge and menu, the update dialog, pop-ups, banner and splash
 * ads, the offer wall, video rewards and the install's channel report. Each test opens the main
 * screen through ProgramStart, drives it by intents, taps or back presses, and lets queued work
 * run with settle or settleUntil before it checks screens, dialogs, started intents or the
 * server's records. The server's store is shared by every test in the class, so tests that edit
 * its config keep the old values from put and restore them in finally. follow turns a link sent to
 * the running main screen into the screen that link starts.
 */
package net.lorrefen.freenovel.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import host.ProgramStart;
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog;
import java.util.Map;
import localapi.LocalApiServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The app-wide services from the start: deep links, the web page's bridge, pop-ups, the update, ads, the offer wall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainServicesTest {
    /**
     * Runs once for the class, so every test reads and edits the same server store.
     */
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** Delivers a link to the running main screen as Android does, and opens the screen the app starts for it. */
    private static FragmentActivity follow(ActivityController<Activity> main, Intent link) throws Exception {
        // Naming MainActivity routes the link to the screen already running, and newIntent hands
        // it over as a second delivery to that screen.
        main.newIntent(link.setClassName("com.richnovel.app", MainActivity.class.getName()));
        // Gives the main screen time to handle the link and start its target before the started
        // intents are read.
        ProgramStart.settle(500);
        // Robolectric records started activities instead of launching them, so this is the intent
        // the link produced.
        Intent started = Shadows.shadowOf(main.get().getApplication()).getNextStartedActivity();
        assertNotNull("the link opens a screen", started);
        // Resolving through the package manager builds whichever screen the link chose, not a
        // class fixed in the test.
        Class<?> screen = Class.forName(started.resolveActivity(main.get().getPackageManager()).getClassName());
        // setup runs create, start and resume; the cast requires the target to be a
        // FragmentActivity.
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(screen.asSubclass(Activity.class), started).setup().get();
        // The longer wait lets the new screen finish its loads from the local server.
        ProgramStart.settle(2000);
        return activity;
    }

    @Test
    public void aPushedLinkOpensTheBooksDetail() throws Exception {
        ActivityController<Activity> main = ProgramStart.mainScreen();
        // A push carries its link in the deeplink extra; book 101 must be in the server's seed for
        // its title to show.
        FragmentActivity detail = follow(main, new Intent().putExtra("deeplink", "richnovel://navigator/novel/detail/101"));
        assertTrue(ProgramStart.screen(detail, "deeplink-detail").contains("The Lantern Keeper's Apprentice"));
    }

    @Test
    public void aWebLinkOpensTheWebPageWhoseBridgeOpensTheShareSheet() throws Exception {
        ActivityController<Activity> main = ProgramStart.mainScreen();
        // The inner address is encoded so its slashes and path stay inside the url parameter of
        // the outer link.
        FragmentActivity web = follow(main, new Intent(Intent.ACTION_VIEW, Uri.parse("richnovel://navigator/h5?url="
                + Uri.encode("https://h5.app.example/v1/h5/activity/invite.html"))));
        // The web screen hosts the page in the fragment tagged ExternalWebFragment, and the page
        // owns the dialogs checked below.
        Fragment page = web.getSupportFragmentManager().findFragmentByTag("ExternalWebFragment");
        android.webkit.WebView view = page.requireView().findViewById(com.richnovel.app.R.id.web_view);
        assertEquals("https://h5.app.example/v1/h5/activity/invite.html", Shadows.shadowOf(view).getLastLoadedUrl());
        // The bridge is the object registered with the WebView under the name JsBridge, so calling
        // it here does what the page's script would.
        web.bridge.JsBridge bridge = (web.bridge.JsBridge) Shadows.shadowOf(view).getJavascriptInterface("JsBridge");
        bridge.startShare("1", "facebook", "https://h5.app.example/invite", "Read with me");
        ProgramStart.settle(500);
        // The share sheet is added to the page fragment's child manager, not the activity's.
        Fragment share = page.getChildFragmentManager().findFragmentByTag("ShareDialogFragment");
        assertTrue(share != null && share.isResumed());
        ((androidx.fragment.app.DialogFragment) share).dismiss();

        // The page's script sets two menu items and opens the menu: both show, beside the menu's own actions.
        bridge.setupMenus("[{\"title\":\"Rules\",\"icon\":\"\",\"link\":\"https://h5.app.example/rules\"},"
                + "{\"title\":\"My rewards\",\"icon\":\"\",\"link\":\"richnovel://navigator/lottery\"}]");
        // The menu is read only after this call, so the two items set above must already be in
        // place.
        bridge.showContextMenu();
        ProgramStart.settle(500);
        android.app.Dialog menu = ((androidx.fragment.app.DialogFragment) page.getChildFragmentManager().findFragmentByTag("MenuDialog")).requireDialog();
        java.util.List<String> shown = ProgramStart.screen(menu.getWindow().getDecorView(), "web-menu", "MenuDialog");
        // The seven titles are the two from setupMenus plus the menu's five own actions.
        assertTrue(shown.toString(), shown.containsAll(java.util.List.of("Rules", "My rewards", "Back", "Refresh", "Forward", "Report", "Close")));
        androidx.recyclerview.widget.RecyclerView items = menu.findViewById(com.richnovel.app.R.id.external_menu_list);
        // Clearing first means the next read returns only the intent started by the tap below.
        Shadows.shadowOf(web.getApplication()).clearNextStartedActivities();
        ProgramStart.tapInView(items.getChildAt(1)); // the second item opens its link
        Intent opened = Shadows.shadowOf(web.getApplication()).getNextStartedActivity();
        assertTrue("the item opens its link", opened != null && opened.getDataString().startsWith("richnovel://navigator/lottery"));
        ProgramStart.tap(menu.findViewById(com.richnovel.app.R.id.close));
        // The close action dismisses the dialog itself, not only the page.
        assertTrue(!menu.isShowing());
    }

    @Test
    public void anUpdateTheServerAnnouncesShowsTheDialog() throws Exception {
        // put returns the previous value, kept so the finally block can restore the shared config.
        @SuppressWarnings("unchecked") Map<String, Object> version = (Map<String, Object>) LocalApiServer.store().config.get("version");
        // The test expects the app to treat a version code of 999 as newer than its own, which is
        // what shows the dialog.
        Object code = version.put("version_code", 999);
        Object url = version.put("download_url", "https://downloads.app.example/latest.apk");
        try {
            ActivityController<Activity> main = ProgramStart.mainScreen();
            AppUpdateDialog dialog = null;
            // The dialog is found by type among the screen's fragments; if several matched, the
            // last one would win.
            for (Fragment f : ((FragmentActivity) main.get()).getSupportFragmentManager().getFragments()) {
                if (f instanceof AppUpdateDialog) dialog = (AppUpdateDialog) f;
            }
            assertTrue("the update dialog shows", dialog != null && dialog.getDialog().isShowing());
            ProgramStart.screen(dialog.requireDialog().getWindow().getDecorView(), "update-dialog", "AppUpdateDialog");
            // The positive button should start the download and close the dialog, checked by the
            // next two asserts.
            ProgramStart.tap(dialog.requireView().findViewById(com.richnovel.app.R.id.positive));
            ProgramStart.settle(200);
            Intent download = Shadows.shadowOf(main.get().getApplication()).getNextStartedActivity();
            assertEquals("https://downloads.app.example/latest.apk", download.getDataString());
            assertTrue(!dialog.isAdded());
        } finally {
            // Restores the version entry so later tests start the app without an update announced.
            version.put("version_code", code);
            version.put("download_url", url);
        }
    }

    @Test
    public void thePopUpOfTheHomePageShowsAndItsButtonOpensItsLink() throws Exception {
        // The first entry of the popups list is the welcome pop-up.
        @SuppressWarnings("unchecked") Map<String, Object> welcome = ((java.util.List<Map<String, Object>>) LocalApiServer.store().config.get("popups")).get(0);
        // Each test uses its own id (90, 91, 92), so a show recorded under another id can't keep
        // this pop-up away.
        Object id = welcome.put("id", 90); // the show times outlive a test's app: a pop-up no earlier start has shown
        try {
            ActivityController<Activity> main = ProgramStart.mainScreen();
            // Polls at most 10 times of 500 ms, so up to 5 seconds, and stops at the first dialog
            // shown.
            for (int i = 0; i < 10 && org.robolectric.shadows.ShadowDialog.getLatestDialog() == null; i++) ProgramStart.settle(500);
            android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue("the home page's pop-up shows", popup != null && popup.isShowing());
            android.widget.TextView title = popup.findViewById(com.richnovel.app.R.id.user_action_title);
            assertEquals("Welcome gift", title.getText().toString());
            ProgramStart.screen(popup.getWindow().getDecorView(), "popup-welcome", "pop-up");
            ProgramStart.tap(popup.findViewById(com.richnovel.app.R.id.dialog_action_check)); // "Collect"
            // Hands the intents started by Collect back to the main screen, which moves it to the
            // rewards tab checked below.
            ProgramStart.deliverStartedActivities(main);
            assertTrue(!popup.isShowing());
            com.google.android.material.bottomnavigation.BottomNavigationView tabs = main.get().findViewById(com.richnovel.app.R.id.main_home_navigation);
            assertEquals(com.richnovel.app.R.id.main_bottom_nav_rewards, tabs.getSelectedItemId());
            openTab(main, com.richnovel.app.R.id.main_bottom_nav_featured); // entering again: a once-only pop-up stays away
            // Counts every dialog shown in this test whose title reads Welcome gift; exactly 1
            // means returning to the tab didn't show it again.
            assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(com.richnovel.app.R.id.user_action_title) != null
                    && "Welcome gift".equals(((android.widget.TextView) d.findViewById(com.richnovel.app.R.id.user_action_title)).getText().toString())).count());
        } finally {
            welcome.put("id", id);
        }
    }

    @Test
    public void thePopUpsCancelOnlyClosesIt() throws Exception {
        @SuppressWarnings("unchecked") Map<String, Object> welcome = ((java.util.List<Map<String, Object>>) LocalApiServer.store().config.get("popups")).get(0);
        Object id = welcome.put("id", 91); // a pop-up no earlier start has shown
        try {
            ActivityController<Activity> main = ProgramStart.mainScreen();
            for (int i = 0; i < 10 && org.robolectric.shadows.ShadowDialog.getLatestDialog() == null; i++) ProgramStart.settle(500);
            android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            com.google.android.material.bottomnavigation.BottomNavigationView tabs = main.get().findViewById(com.richnovel.app.R.id.main_home_navigation);
            // Kept so the assert after the cancel can show the tab didn't change.
            int tab = tabs.getSelectedItemId();
            ProgramStart.tap(popup.findViewById(com.richnovel.app.R.id.dialog_action_cancel));
            ProgramStart.settle(500);
            assertTrue(!popup.isShowing());
            // A cancel starts nothing, so no intent is waiting.
            assertEquals(null, Shadows.shadowOf(main.get().getApplication()).getNextStartedActivity());
            assertEquals("the page stays", tab, tabs.getSelectedItemId());
        } finally {
            welcome.put("id", id);
        }
    }

    @Test
    public void backOnTheLibraryTabShowsTheExitPopUpWhoseButtonLeadsToTheExitQuestion() throws Exception {
        // The second entry of the popups list is the exit pop-up.
        @SuppressWarnings("unchecked") Map<String, Object> exit = ((java.util.List<Map<String, Object>>) LocalApiServer.store().config.get("popups")).get(1);
        Object id = exit.put("id", 92); // a pop-up no earlier start has shown
        try {
            ActivityController<Activity> main = ProgramStart.mainScreen(); // a first run, whose layout factory gives AppCompat no widgets
            openTab(main, com.richnovel.app.R.id.main_bottom_nav_library);
            ((FragmentActivity) main.get()).getOnBackPressedDispatcher().onBackPressed();
            // Allows the back press to load and show the exit pop-up's books before the latest
            // dialog is taken.
            ProgramStart.settle(1500);
            android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            java.util.List<String> shown = ProgramStart.screen(popup.getWindow().getDecorView(), "popup-exit", "pop-up");
            // The exit pop-up lists recommended books from the seed under its heading.
            assertTrue(shown.toString(), shown.containsAll(java.util.List.of("Picked for you", "Moonlit Contract", "The Lantern Keeper's Apprentice")));
            ProgramStart.tap(popup.findViewById(com.richnovel.app.R.id.dialog_action_cancel));
            ProgramStart.settle(500);
            assertTrue(!popup.isShowing());
            // Once the pop-up's cancel is tapped, the newest dialog must be the exit question,
            // found by its message string among the texts it collects.
            assertTrue(ProgramStart.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>())
                    .contains(main.get().getString(com.richnovel.app.R.string.exit_confirm_message)));
        } finally {
            exit.put("id", id);
        }
    }

    /** A tab of the main screen, chosen as the user does. */
    private static void openTab(ActivityController<Activity> main, int item) throws Exception {
        // Taps the bottom navigation item by its id, the same view a user presses.
        ProgramStart.tap(main.get().findViewById(item));
        // 1.5 seconds for the chosen tab's page to load and lay out.
        ProgramStart.settle(1500);
    }

    @Test
    public void theBookshelfBannerShowsItsPlaceholderAd() throws Exception {
        ActivityController<Activity> main = ProgramStart.mainScreen();
        openTab(main, com.richnovel.app.R.id.main_bottom_nav_library);
        android.view.ViewGroup banner = main.get().findViewById(com.richnovel.app.R.id.ad_container);
        assertTrue("the banner shows", banner != null && banner.isShown());
        // One child: the container holds a single ad view.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void theOfferWallOpensFromTheMinePage() throws Exception {
        ActivityController<Activity> main = ProgramStart.mainScreen();
        openTab(main, com.richnovel.app.R.id.main_bottom_nav_mine);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Polls for up to 10000 ms; findViewsWithText adds matches whose text contains the words,
        // ignoring case, and the poll stops at the first call that finds any, so the list is
        // filled once.
        ProgramStart.settleUntil(() -> {
            main.get().getWindow().getDecorView().findViewsWithText(found, "Offer wall", android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 10000);
        // Exactly one match, so a second view with those words would fail here.
        assertEquals("the Mine page lists the offer wall", 1, found.size());
        android.view.View item = found.get(0);
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (android.view.View) item.getParent();
        ProgramStart.tapInView(item);
        Intent started = Shadows.shadowOf(main.get().getApplication()).getNextStartedActivity();
        ActivityController<net.lorrefen.freenovel.app.offerwall.OfferWallActivity> wall =
                Robolectric.buildActivity(net.lorrefen.freenovel.app.offerwall.OfferWallActivity.class, started).setup();
        ProgramStart.settle(500);
        // isFinishing is true once the wall has closed itself after its placement.
        assertTrue("the placement loads, shows and is closed", wall.get().isFinishing());
    }

    @Test
    public void theRewardsPagesVideoGrantsItsRewardFiveTimesADay() throws Exception {
        ActivityController<Activity> main = ProgramStart.mainScreen();
        openTab(main, com.richnovel.app.R.id.main_bottom_nav_rewards);
        // The server's record for the signed-in user; its premium field is what each video raises
        // by 20.
        localapi.Store.User user = LocalApiServer.store().users.get(session.UserSession.userId());
        int premium = user.premium;
        android.view.View watch = main.get().findViewById(com.richnovel.app.R.id.mission_ad_button_complete);
        assertTrue("the rewards page offers a video", watch != null && watch.isShown());
        // The day's limit is the seed's 5 videos of 20 coins, each counted once on the server and on the row.
        for (int i = 1; i <= 5; i++) {
            ProgramStart.tap(main.get().findViewById(com.richnovel.app.R.id.mission_ad_button_complete));
            // For example the third video gives paid = premium + 60, and the coin row must begin
            // with 60/.
            int paid = premium + 20 * i;
            // Waits for both the server's balance and the row's progress, since either may update
            // first.
            ProgramStart.settleUntil(() -> user.premium == paid && text(main, com.richnovel.app.R.id.tv_coin_progress).startsWith(paid - premium + "/"), 10000);
            assertEquals("video " + i, paid, user.premium);
            if (i == 2) { // away from the tab and back: the row still counts on
                openTab(main, com.richnovel.app.R.id.main_bottom_nav_library);
                openTab(main, com.richnovel.app.R.id.main_bottom_nav_rewards);
            }
            // The row counts watched videos out of the day's 5, for example Watch a video (3/5)
            // after the third.
            String row = "Watch a video (" + i + "/5)";
            ProgramStart.settleUntil(() -> text(main, com.richnovel.app.R.id.mission_ad_name).equals(row), 10000);
            assertEquals(row, text(main, com.richnovel.app.R.id.mission_ad_name));
            // 100 is the day's total, 5 videos of 20 coins.
            assertEquals(20 * i + "/100 Coins", text(main, com.richnovel.app.R.id.tv_coin_progress));
        }
        ProgramStart.screen(main.get(), "rewards-videos-done");
        // With all 5 watched the Watch button hides and the finished mark shows instead.
        assertTrue("no Watch for a sixth video", !main.get().findViewById(com.richnovel.app.R.id.mission_ad_button_complete).isShown());
        assertTrue(main.get().findViewById(com.richnovel.app.R.id.mission_ad_finish).isShown());
    }

    private static String text(ActivityController<Activity> main, int id) {
        return ((android.widget.TextView) main.get().findViewById(id)).getText().toString();
    }

    @Test
    public void theSplashShowsItsAdUntilItIsClosed() throws Exception {
        // A launcher intent runs the splash first, unlike mainScreen.
        ActivityController<Activity> main = ProgramStart.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.richnovel.app", MainActivity.class.getName()));
        android.view.View ad = main.get().findViewById(com.richnovel.app.R.id.ad_container_root);
        // Waits up to 10 seconds for the ad service to fill the container.
        ProgramStart.settleUntil(ad::isShown, 10000);
        assertTrue(ProgramStart.screen(main.get(), "splash-ad").contains("Ad")); // the opening ad (openscreen_mrec), filled by the ad service
        ProgramStart.settle(3000); // past the splash's 2 s: the ad stays until closed
        assertTrue(ad.isShown());
        // Only the close button takes the ad away.
        ProgramStart.tap(main.get().findViewById(com.richnovel.app.R.id.ad_close));
        ProgramStart.settle(1000);
        assertTrue(!ad.isShown());
    }

    @Test
    public void anAttributionLinkBindsTheInstallsChannelOnTheServer() throws Exception {
        ActivityController<Activity> main = ProgramStart.mainScreen();
        // Firebase hands a dynamic link over through the app's preferences (BindAppIdWorker then runs).
        com.facebook.share.internal.m_2.j.edit().putString("deeplink", "https://link.app.example/novel?campaign=1").apply();
        // The report is written by background work, so the test polls for it for up to 10 seconds.
        ProgramStart.settleUntil(() -> appIdReport() != null, 10000);
        Map<String, Object> report = appIdReport();
        assertTrue("the app id reaches the server", report != null);
        assertEquals("gads", report.get("channel"));
        // The server's record must carry a distinct_id starting with storyshelf_.
        assertTrue(report.toString(), String.valueOf(report.get("distinct_id")).startsWith("storyshelf_"));
    }

    /** The server's record of this user's app id. */
    private static Map<String, Object> appIdReport() {
        // Scans every report for kind app_id and this session's user id, returning the first match
        // or null when none is found.
        for (Map<String, Object> r : LocalApiServer.store().reports) {
            if ("app_id".equals(r.get("kind")) && r.get("user_id").equals(session.UserSession.userId())) return r;
        }
        return null;
    }
}
