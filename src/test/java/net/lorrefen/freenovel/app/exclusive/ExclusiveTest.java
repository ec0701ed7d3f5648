/*
 * Checks that a channel served by the local server shows as a tab on the main screen, and that
 * tapping it brings up every section title and book name of that channel in the pager. The
 * channel's config in `LocalApiServer.store()` serves as both what the server sends and what the
 * test expects to see. `texts` collects the texts a user can see. `shownList` finds the feed list
 * of the page on screen. Once the content is checked, that list is handed to
 * `DiscoverPagesTest.assertEndsAndStopsAsking` to check how it ends.
 */
package net.lorrefen.freenovel.app.exclusive;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.home.DiscoverPagesTest;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/** An exclusive channel of the Discover tab: its tab shows the channel's sections and their books from the local server, and its list ends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ExclusiveTest {
    @BeforeClass
    public static void server() {
        // Runs once for the class, before any test opens a screen, so the requests the app makes
        // have a server to answer them.
        LocalApiServer.start();
    }

    /** The texts on screen under view (a page the pager keeps off screen is left out). */
    private static List<String> texts(View view, List<String> out) {
        // A `TextView` counts only if it is shown and part of it lies on screen.
        // `getGlobalVisibleRect` returns false for a pager page held off screen, so that page's
        // texts are skipped. Texts are added depth first, in tree order.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void channelTabShowsItsSectionsAndBooks() throws Exception {
        ActivityController<Activity> controller = ProgramStart.mainScreen();
        Activity main = controller.get();
        Map<String, Object> channel = null;
        // Picks the first channel in config order whose name is shown in the tab strip. The
        // `channel == null` test keeps that first match even when a later channel also matches.
        // The tab strip is walked again on each round.
        for (Map<String, Object> ch : (List<Map<String, Object>>) LocalApiServer.store().config.get("channels")) {
            if (texts(main.findViewById(R.id.main_type_tab), new ArrayList<>()).contains(ch.get("name")) && channel == null) channel = ch;
        }
        assertTrue("a channel of the local server is a Discover tab", channel != null);
        for (View tab : main.findViewById(R.id.main_type_tab).getTouchables()) {
            // Taps every touchable `TextView` in the strip whose text equals the channel name.
            if (tab instanceof TextView && channel.get("name").equals(((TextView) tab).getText().toString())) ProgramStart.tap(tab);
        }
        ViewPager2 pager = main.findViewById(R.id.main_type_pager);
        List<String> shown = new ArrayList<>();
        // A second variable is needed because `channel` is assigned inside the loop, and a lambda
        // can only capture effectively final locals.
        Map<String, Object> chosen = channel;
        // Polls with a limit of 10000. `shown` is cleared on each round, so it holds only the
        // latest pass. The check fails fast at the first missing section title or book name.
        ProgramStart.settleUntil(() -> {
            shown.clear();
            texts(pager, shown);
            for (Map<String, Object> section : (List<Map<String, Object>>) chosen.get("sections")) {
                if (!shown.contains(section.get("title"))) return false;
                for (Object id : (List<Object>) section.get("books")) {
                    // A section lists book ids as numbers. `intValue` turns each into the `int`
                    // key of `books`, whatever `Number` type the id has.
                    if (!shown.contains(LocalApiServer.store().books.get(((Number) id).intValue()).get("book_name"))) return false;
                }
            }
            return true;
        }, 10000);
        // Repeats the check as asserts, so a failure names the missing text and prints the whole
        // list that was shown.
        for (Map<String, Object> section : (List<Map<String, Object>>) channel.get("sections")) {
            assertTrue(shown + " shows " + section.get("title"), shown.contains(section.get("title")));
            for (Object id : (List<Object>) section.get("books")) {
                Object name = LocalApiServer.store().books.get(((Number) id).intValue()).get("book_name");
                assertTrue(shown + " shows " + name, shown.contains(name));
            }
        }
        ProgramStart.screen(main, "discover-channel-tab");
        // the channel's list (the page on screen) ends with "No more" and asks for no more pages
        RecyclerView list = shownList(pager);
        DiscoverPagesTest.assertEndsAndStopsAsking(main, list);
    }

    /** The feed list of the page on screen. */
    private static RecyclerView shownList(View view) {
        // A match is returned without searching its children. The cast relies on views with this
        // id being `RecyclerView`s.
        if (view.getId() == R.id.home_page_list && view.isShown() && view.getGlobalVisibleRect(new Rect())) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when no shown list lies under `view`.
        return null;
    }
}
