/*
 * Robolectric tests that drive the app's Mine tab and the screens it opens, against a local API
 * server started once for the class. Each case begins with the full launch path and taps through
 * the bottom navigation to Mine. Robolectric records each Intent the app starts instead of
 * launching it, so startedActivity builds that activity itself. The looper is either settled for a
 * fixed time or polled until a condition holds, because server answers come from other threads.
 * Cases that add messages or change the version config undo those changes in finally blocks, since
 * the server's store is shared across cases.
 */
package net.lorrefen.freenovel.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import net.lorrefen.freenovel.app.dialog.AppUpdateDialog;
import androidx.fragment.app.Fragment;
import android.view.View;
import com.bumptech.glide.Glide;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import net.lorrefen.freenovel.app.message.MessageActivity;
import net.lorrefen.freenovel.app.message.MessageFragment;
import java.util.function.BooleanSupplier;
import net.lorrefen.freenovel.app.settings.SettingsActivity;
import net.lorrefen.freenovel.dialog.NormalDialog;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import android.widget.TextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.richnovel.app.R;
import host.ProgramStart;
import localapi.LocalApiServer;
import localapi.Store;
import net.lorrefen.freenovel.app.main.MainActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Mine tab and what it opens, from the start against the local server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineJobsTest {
    /**
     * JUnit runs this once, before any case of the class, so the server is listening before
     * start() makes the app's first requests.
     */
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** The start as the launcher runs it: the splash's ad closed, privacy terms agreed, the guest signed in, the main screen shown. */
    public static ActivityController<Activity> start() throws Exception {
        return ProgramStart.mainScreen();
    }

    /** The start, then a tap on the Mine tab. */
    public static ActivityController<Activity> openMine() throws Exception {
        ActivityController<Activity> controller = start();
        BottomNavigationView tabs = controller.get().findViewById(R.id.main_home_navigation);
        ProgramStart.tap(tabs.findViewById(R.id.main_bottom_nav_mine));
        // Two seconds of looper time let the Mine page show and fill in after the tap.
        // mineTabShowsTheGuest reads the nickname and coins straight after this returns, with no
        // further wait.
        ProgramStart.settle(2000);
        return controller;
    }

    /** Builds the activity the app started last, from the Intent it built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startedActivity(Activity from, Class<T> expected) throws Exception {
        // Robolectric hands back the earliest recorded Intent that has not been taken yet and
        // removes it, so successive calls walk through the started screens in order.
        Intent next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        if (next.getComponent() == null) { // an in-app link: the screen whose intent filter takes it
            // The package manager matches the Intent against the manifest's intent filters.
            // Setting the matched activity's name as the component gives both the assertion and
            // buildActivity a class to work with.
            next.setClassName(from, from.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        }
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and becoming visible, as a real
        // launch would.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        ProgramStart.settle(1500);
        return activity;
    }

    /** Runs the main looper, time passing, until the condition holds (answers come from other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 150 rounds, each advancing 100 ms of looper time and sleeping 50
        // ms of real time. That is about 15 s of looper time and 7.5 s of real waiting before the
        // assertion below fails.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ProgramStart.settle(100);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The server's record of the app's signed-in user (the device's guest; earlier cases' devices may have registered after it). */
    public static Store.User guest() {
        // The user is looked up by the id the app's session holds, so the record matches whichever
        // account this run's device signed in as.
        return LocalApiServer.store().users.get(session.UserSession.userId());
    }

    @Test
    public void mineTabShowsTheGuest() throws Exception {
        ActivityController<Activity> controller = openMine();
        ProgramStart.screen(controller.get(), "mine");
        TextView nickname = controller.get().findViewById(R.id.nickname);
        assertTrue(nickname != null && nickname.isShown());
        assertEquals(guest().nick, nickname.getText().toString());
        // The coin count is compared as plain String.valueOf text, so 20 coins must show as "20",
        // with no grouping or suffix.
        assertEquals(String.valueOf(guest().coin), ((TextView) controller.get().findViewById(R.id.tv_coins)).getText().toString());
    }

    @Test
    public void settingsOpenAndClearTheImageCache() throws Exception {
        Activity main = openMine().get();
        // A 20000-byte file in Glide's photo cache directory gives the settings page a known cache
        // size to report.
        File cached = new File(Glide.getPhotoCacheDir(main), "picture");
        Files.write(cached.toPath(), new byte[20000]);
        ProgramStart.tapInView(main.findViewById(R.id.setting));
        SettingsActivity settings = startedActivity(main, SettingsActivity.class);
        ProgramStart.screen(settings, "settings");
        TextView size = settings.findViewById(R.id.settings_image_cache_size);
        await(() -> size.length() > 0); // the first size format loads the ICU data (slow here)
        // The expected text comes from the same platform formatter and context, so it follows the
        // device's locale and units.
        assertEquals(Formatter.formatShortFileSize(main, 20000), size.getText().toString());

        ProgramStart.tap(settings.findViewById(R.id.settings_clear_image_cache));
        ProgramStart.settle(500);
        Fragment form = settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The confirm dialog is taken as the first child fragment of the settings form, the
        // fragment placed in android.R.id.content.
        NormalDialog confirm = (NormalDialog) form.getChildFragmentManager().getFragments().get(0);
        ProgramStart.screen(confirm.requireDialog().getWindow().getDecorView(), "settings-clear-cache", "NormalDialog");
        ProgramStart.tap(confirm.requireView().findViewById(R.id.positive));
        // The size is read right after the tap, with no settle, so the clear and the relabel must
        // happen within the tap itself.
        assertEquals("0KB", size.getText().toString());

        // About, and its terms page.
        ProgramStart.tapInView(settings.findViewById(R.id.settings_about));
        Activity about = startedActivity(settings, net.lorrefen.freenovel.app.settings.AboutActivity.class);
        ProgramStart.screen(about, "about");
        ProgramStart.tapInView(about.findViewById(R.id.about_terms));
        ProgramStart.screen(startedActivity(about, net.lorrefen.freenovel.app.web.ExternalWebActivity.class), "about-terms");
    }

    @Test
    public void messagesListAndLoadMoreAppendsTheNextPage() throws Exception {
        // Seventeen messages are added, with ids 900 to 916.
        List<Map<String, Object>> added = addMessages(17, 900);
        try {
            int all = 0;
            Activity main = openMine().get();
            // This counts every message addressed to user_id 0, the 17 just added plus any the
            // store already held. That total is what the list must reach once the next page is
            // loaded.
            for (Map<String, Object> m : LocalApiServer.store().messages) all += ((Number) m.get("user_id")).intValue() == 0 ? 1 : 0;
            ProgramStart.tapInView(main.findViewById(R.id.message));
            MessageActivity messages = startedActivity(main, MessageActivity.class);
            MessageFragment list = (MessageFragment) messages.getSupportFragmentManager().findFragmentById(android.R.id.content);
            // The first answer fills exactly 15 rows, one page.
            await(() -> list.messageAdapter().getData().size() == 15);
            ProgramStart.screen(messages, "messages");
            RecyclerView rows = messages.findViewById(R.id.message_list);
            // Scrolling to row 14, the last of the first page, makes the list ask for the next
            // page. With only the 17 added messages, 2 more rows arrive, for 17 in all.
            rows.scrollToPosition(14);
            // `all` is changed in the loop, so the lambda below needs this final copy.
            int expected = all;
            await(() -> list.messageAdapter().getData().size() == expected);
        } finally {
            // The maps added are removed by equality, leaving the store's message list as the
            // other cases expect it.
            LocalApiServer.store().messages.removeAll(added);
        }
    }

    @Test
    public void aPullToRefreshOnTheMessagesShowsEachMessageOnce() throws Exception {
        // Three extra messages make sure the list has rows before the refresh.
        List<Map<String, Object>> added = addMessages(3, 950);
        try {
            Activity main = openMine().get();
            ProgramStart.tapInView(main.findViewById(R.id.message));
            MessageActivity messages = startedActivity(main, MessageActivity.class);
            MessageFragment list = (MessageFragment) messages.getSupportFragmentManager().findFragmentById(android.R.id.content);
            await(() -> list.messageAdapter().getData().size() > 0);
            // The row count before the refresh, which must come back unchanged if the refresh
            // replaces the rows instead of appending them.
            int shown = list.messageAdapter().getData().size();
            SwipeRefreshLayout refresh = messages.findViewById(R.id.message_list_refresh);
            // A pull sets the spinner going, and its animation's end calls the listener the list set, as here.
            refresh.setRefreshing(true);
            // SwipeRefreshLayout keeps its OnRefreshListener in a private field, and
            // setRefreshing(true) alone does not call it. Reading the field through reflection
            // gives the listener the fragment registered.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            // The spinner stopping marks that the refresh's answer has been handled.
            await(() -> !refresh.isRefreshing());
            ProgramStart.settle(2000); // the answer to the refresh, however the spinner ended
            ProgramStart.screen(messages, "messages-refreshed");
            assertEquals(shown, list.messageAdapter().getData().size());
        } finally {
            LocalApiServer.store().messages.removeAll(added);
        }
    }

    /** Adds count messages for every user to the server, ids from firstId on; the caller removes them. */
    private static List<Map<String, Object>> addMessages(int count, int firstId) {
        List<Map<String, Object>> added = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", firstId + i);
            // Every message gets user_id 0, the value messagesListAndLoadMoreAppendsTheNextPage
            // counts.
            m.put("user_id", 0);
            m.put("title", "Notice " + i);
            m.put("content", "Chapter " + i + " is out");
            // add_time is in whole seconds since the epoch.
            m.put("add_time", System.currentTimeMillis() / 1000);
            added.add(m);
        }
        LocalApiServer.store().messages.addAll(added);
        return added;
    }

    /** The update dialog the settings show, if one is. */
    private static AppUpdateDialog offer(Fragment settings) {
        // The first AppUpdateDialog among the form's child fragments is returned, or null once it
        // is dismissed or was never shown.
        for (Fragment f : settings.getChildFragmentManager().getFragments()) if (f instanceof AppUpdateDialog) return (AppUpdateDialog) f;
        return null;
    }

    @Test
    public void anOptionalUpdateIsOfferedOnceADayAForcedOneEveryTime() throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) LocalApiServer.store().config.get("version");
        // A copy of the version config, written back in finally so later cases see the original
        // version_code and forced_update.
        Map<String, Object> before = new LinkedHashMap<>(version);
        try {
            Activity main = openMine().get();
            version.put("version_code", 9999); // a newer version than the app's, out after the start
            com.facebook.share.internal.m_2.k.edit().remove("version_check_time").commit(); // a day without an offer yet
            ProgramStart.tapInView(main.findViewById(R.id.setting));
            SettingsActivity settings = startedActivity(main, SettingsActivity.class);
            Fragment form = settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
            View check = settings.findViewById(R.id.settings_check_update);
            ProgramStart.tap(check);
            await(() -> offer(form) != null);
            // An optional update's dialog can be dismissed.
            assertTrue(offer(form).isCancelable());
            ProgramStart.screen(offer(form).requireDialog().getWindow().getDecorView(), "settings-update", "AppUpdateDialog");
            ProgramStart.tap(offer(form).requireView().findViewById(R.id.negative));
            ProgramStart.settle(1000);

            Thread.sleep(450); // past the button's 400 ms throttle
            ProgramStart.tap(check); // the same day: not offered again
            ProgramStart.settle(1500);
            // After the dialog is declined, a second check on the same day adds no new dialog.
            assertNull(offer(form));

            // forced_update set to 1 makes the next check offer the update again on the same day,
            // this time as a dialog that cannot be dismissed.
            version.put("forced_update", 1);
            Thread.sleep(450);
            ProgramStart.tap(check);
            await(() -> offer(form) != null);
            assertFalse(offer(form).isCancelable());
        } finally {
            version.putAll(before);
        }
    }

    @Test
    public void theCoinsOpenTheExchangePage() throws Exception {
        Activity main = openMine().get();
        // Clearing the recorded Intents makes the next one read below the coins' own.
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        ProgramStart.tapInView(main.findViewById(R.id.coin_group));
        Intent open = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertTrue("the coins open a page", open != null);
        // The Intent is resolved through the package manager because it may name no component,
        // only data that the web screen's filter takes.
        assertEquals(net.lorrefen.freenovel.app.web.ExternalWebActivity.class.getName(), open.resolveActivity(main.getPackageManager()).getClassName());
        // The Intent's data carries the page to open in a url query parameter. The full data
        // string is the failure message.
        assertTrue(open.getDataString(), open.getData().getQueryParameter("url").contains("cashExchange.html"));
    }
}
