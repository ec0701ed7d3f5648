/*
 * Tests the screens the home feed opens, pull to refresh on the feed and on a genre's books, the
 * feed's end, and the Discover toolbar's message button. `openFromHome` scrolls the feed to a row,
 * and `tapToOpen` taps a view and builds the activity the app asked to start. Assertions are
 * checked against the seed data that `LocalApiServer.store()` serves. `asked` reads the store's
 * per-path request counts so paging can be checked. Several tests change a seed map for one case
 * and put the old value back in `finally`, so later tests see the seed unchanged.
 */
package net.lorrefen.freenovel.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.airbnb.epoxy.EpoxyControllerAdapter;
import com.richnovel.app.R;
import host.ProgramStart;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import localapi.LocalApiServer;
import localapi.Store;
import net.lorrefen.freenovel.app.genre.more.GenreMoreActivity;
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItem;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel;
import net.lorrefen.freenovel.app.home.epoxy_models.TitleItem;
import net.lorrefen.freenovel.app.home.epoxy_models.TopGenresItem;
import net.lorrefen.freenovel.app.home.channel.ChannelRecommendActivity;
import net.lorrefen.freenovel.app.home.discount.DiscountActivity;
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItem;
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity;
import net.lorrefen.freenovel.app.home.recommend.SubRecommendActivity;
import net.lorrefen.freenovel.app.message.MessageActivity;
import org.junit.BeforeClass;
import session.UserSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

/** The pages the home feed opens (discount zone, channel page, sub-recommend page, genre books), its pull to refresh and the Discover toolbar's message button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DiscoverPagesTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    private static View find(View view, String text) {
        // Matches on exact text of a shown `TextView`, depth first. There is no visible-rect
        // check, so a shown view scrolled outside the screen still matches.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Object name(Object bookId) {
        // Book ids come as `Number`s of any kind, and `intValue` makes them the `int` key of
        // `books`.
        return LocalApiServer.store().books.get(((Number) bookId).intValue()).get("book_name");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seedSection(String title) {
        // Throws rather than returning null, so a missing seed section fails with its title named.
        for (Map<String, Object> s : (List<Map<String, Object>>) LocalApiServer.store().config.get("store")) if (title.equals(s.get("title"))) return s;
        throw new AssertionError("no section " + title);
    }

    /** Scrolls the home feed as the user does until a row of the type shows the text, taps the text (or, with a row title, its More), and opens the screen that the app starts. */
    private static Activity openFromHome(Class<?> row, String text) throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        RecyclerView list = main.findViewById(R.id.home_page_list);
        View target = null;
        // Walks the adapter position by position, settling 200 between steps, and searches only
        // attached children that are instances of `row`. The loop stops at the first match.
        for (int i = 0; i < list.getAdapter().getItemCount() && target == null; i++) {
            list.scrollToPosition(i);
            ProgramStart.settle(200);
            for (int j = 0; j < list.getChildCount() && target == null; j++) if (row.isInstance(list.getChildAt(j))) target = find(list.getChildAt(j), text);
        }
        assertNotNull("the home feed shows " + text, target);
        // For a title row the matched text is the title itself, and the test taps that row's More
        // view instead.
        if (row == TitleItem.class) target = list.findContainingItemView(target).findViewById(R.id.store_item_title_more);
        return tapToOpen(main, target);
    }

    /** Taps the view as a user does, scrolled into view first, and opens the screen that the app starts. */
    static Activity tapToOpen(Activity from, View target) throws Exception {
        // Clearing first makes sure the intent taken next is the one this tap started, not one
        // left from earlier.
        Shadows.shadowOf(from.getApplication()).clearNextStartedActivities();
        ProgramStart.tapInView(target);
        Intent next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull(target + " opens a screen", next);
        // An implicit intent such as a deep link has no component, and `resolveActivity` fills one
        // in from the manifest so the class can be loaded.
        if (next.getComponent() == null) next.setComponent(next.resolveActivity(from.getPackageManager()));
        // `setup` runs the activity up to resumed. The settle afterwards lets its first loads
        // land.
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ProgramStart.settle(500);
        return page;
    }

    /** The first shown view under root whose text is one of the texts. */
    private static View findAny(View root, List<?> texts) {
        // Texts are tried in list order, so the result belongs to the first text found, not to the
        // view that comes first in the tree.
        for (Object t : texts) {
            View v = find(root, String.valueOf(t));
            if (v != null) return v;
        }
        return null;
    }

    private static int asked(String path) {
        // Reads while holding the store's monitor, so the read is ordered with any writer that
        // locks the same object. A path never asked counts 0.
        synchronized (LocalApiServer.store()) {
            return LocalApiServer.store().asked.getOrDefault(path, 0);
        }
    }

    private static void assertShows(Activity page, List<?> bookIds) throws InterruptedException {
        List<Object> names = new ArrayList<>();
        for (Object id : bookIds) names.add(name(id));
        // Waits, with a limit of 10000, until every name is shown. The asserts then check each
        // name, so a failure names the missing book.
        ProgramStart.settleUntil(() -> ProgramStart.texts(page.getWindow().getDecorView(), new ArrayList<>()).containsAll(names), 10000);
        List<String> shown = ProgramStart.texts(page.getWindow().getDecorView(), new ArrayList<>());
        for (Object id : bookIds) assertTrue(shown + " shows " + name(id), shown.contains(name(id)));
    }

    @Test
    public void discountSectionOpensTheDiscountZone() throws Exception {
        Activity page = openFromHome(TitleItem.class, "Limited-time deals");
        assertEquals(DiscountActivity.class, page.getClass());
        List<Object> discounted = new ArrayList<>();
        // A book without `discount` counts as 0; any positive value puts it in the zone.
        for (Map<String, Object> b : LocalApiServer.store().books.values()) if (((Number) b.getOrDefault("discount", 0)).intValue() > 0) discounted.add(b.get("book_id"));
        assertShows(page, discounted);
        // the end of the list asks for the next page: it must not bring the same books again
        ProgramStart.settleUntil(() -> discounted.stream().anyMatch(id -> Collections.frequency(ProgramStart.texts(page.getWindow().getDecorView(), new ArrayList<>()), name(id)) > 1), 3000);
        List<String> shown = ProgramStart.texts(page.getWindow().getDecorView(), new ArrayList<>());
        // Each discounted name must appear exactly once. For example, a book shown on the first
        // page and again on the next would count 2.
        for (Object id : discounted) assertEquals(shown + " shows " + name(id) + " once", 1, Collections.frequency(shown, name(id)));
        ProgramStart.screen(page, "discover-discount");
        Activity detail = tapToOpen(page, find(page.getWindow().getDecorView(), String.valueOf(name(discounted.get(0)))));
        assertEquals(BookDetailActivity.class, detail.getClass());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void channelSectionOpensTheChannelPage() throws Exception {
        Activity page = openFromHome(TitleItem.class, "From the Fantasy channel");
        assertEquals(ChannelRecommendActivity.class, page.getClass());
        // The section's action link ends in "/channel/<id>". The loop finds the channel with that
        // id, and the `return` inside it means that reaching the end of the loop fails the test.
        String link = String.valueOf(seedSection("From the Fantasy channel").get("action"));
        for (Map<String, Object> ch : (List<Map<String, Object>>) LocalApiServer.store().config.get("channels")) {
            if (link.endsWith("/channel/" + ch.get("channel_id"))) {
                for (Map<String, Object> s : (List<Map<String, Object>>) ch.get("sections")) {
                    assertShows(page, (List<?>) s.get("books"));
                    assertTrue(ProgramStart.texts(page.getWindow().getDecorView(), new ArrayList<>()).contains(s.get("title")));
                }
                assertEquals("the toolbar names the channel", ch.get("name"), String.valueOf(((androidx.appcompat.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle()));
                ProgramStart.screen(page, "discover-channel");
                assertEndsAndStopsAsking(page, page.findViewById(R.id.recycler_view));
                return;
            }
        }
        throw new AssertionError("the link names a channel of the local server");
    }

    /** Scrolled to its end, the list shows "No more" and asks the server for no further page. */
    public static void assertEndsAndStopsAsking(Activity page, RecyclerView list) throws InterruptedException {
        ProgramStart.settleUntil(() -> {
            // Scrolls far down on every poll, so each next page loads and the list keeps growing
            // until "No more" appears.
            list.scrollBy(0, 100000); // the user scrolls on to the end
            return find(page.getWindow().getDecorView(), "No more") != null;
        }, 10000);
        assertNotNull("the list ends with No more", find(page.getWindow().getDecorView(), "No more"));
        // Sums the counts of the two paging paths once the end is reached. The scroll back 200 and
        // down again gives the list a new chance to ask for a page. After a 2000 settle, the sum
        // must be unchanged.
        int asked = asked("v1/index.guessyoulike") + asked("v1/index.updateBookList");
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        ProgramStart.settle(2000);
        assertEquals("no page is asked after the end", asked, asked("v1/index.guessyoulike") + asked("v1/index.updateBookList"));
        assertNotNull("the list still ends with No more", find(page.getWindow().getDecorView(), "No more"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void bannerTapOpensItsTarget() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        RecyclerView list = main.findViewById(R.id.home_page_list);
        // A one-slot array lets the lambda store the view, since it cannot assign a local. Every
        // attached child is checked, so the last banner row found is kept.
        View[] shown = new View[1];
        ProgramStart.settleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (list.getChildAt(i) instanceof HomeBannerItem) shown[0] = list.getChildAt(i);
            return shown[0] != null;
        }, 10000);
        assertNotNull("the feed shows its banner", shown[0]);
        ProgramStart.screen(main, "discover-home");
        List<Map<String, Object>> store = (List<Map<String, Object>>) LocalApiServer.store().config.get("store");
        // The expected target is the first banner of the first store section. The detail screen's
        // data URI must start with that banner's `app_link`.
        Map<String, Object> banner = ((List<Map<String, Object>>) store.get(0).get("banners")).get(0); // the feed's first section
        Activity detail = tapToOpen(main, shown[0]);
        assertEquals(BookDetailActivity.class, detail.getClass());
        assertTrue("opens " + banner.get("app_link"), String.valueOf(detail.getIntent().getData()).startsWith(String.valueOf(banner.get("app_link"))));
    }

    @Test
    public void sectionOpensItsSubRecommendPage() throws Exception {
        Activity page = openFromHome(TitleItem.class, "Staff picks");
        assertEquals(SubRecommendActivity.class, page.getClass());
        assertShows(page, (List<?>) seedSection("Staff picks").get("books"));
        assertEquals("Staff picks", String.valueOf(((androidx.appcompat.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle()));
        ProgramStart.screen(page, "discover-sub-recommend");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aTitledStreamerOnASubRecommendPageOpensItsBook() throws Exception {
        Map<String, Object> section = seedSection("Staff picks");
        // `put` returns the old value, which the `finally` writes back.
        Object type = section.put("type", 109); // the page shows this section as one streamer of its first book
        try {
            Activity page = Robolectric.buildActivity(SubRecommendActivity.class, new Intent().putExtra("recommend_id", 34)).setup().get();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            ProgramStart.settleUntil(() -> list.getChildCount() > 0, 10000);
            // The section is drawn as a single row.
            assertEquals(1, list.getChildCount());
            Activity detail = tapToOpen(page, list.getChildAt(0));
            assertEquals(BookDetailActivity.class, detail.getClass());
            // Applying `intValue` before `String.valueOf` makes the expected text the integer form
            // of the first book id, matching the `book_id` string extra.
            assertEquals(String.valueOf(((Number) ((List<Object>) section.get("books")).get(0)).intValue()), detail.getIntent().getStringExtra("book_id"));
        } finally {
            section.put("type", type);
        }
    }

    @Test
    public void aBlankTitledGridOnASubRecommendPageShowsEachOfItsBooks() throws Exception {
        Map<String, Object> section = seedSection("Staff picks");
        // Both the type and a blank name are swapped in, and both are restored, so the page must
        // still show each book when the title is blank.
        Object type = section.put("type", 105);
        Object name = section.put("name", " ");
        try {
            Activity page = Robolectric.buildActivity(SubRecommendActivity.class, new Intent().putExtra("recommend_id", 34)).setup().get();
            assertShows(page, (List<?>) section.get("books"));
        } finally {
            section.put("type", type);
            section.put("name", name);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void genreOpensItsBooks() throws Exception {
        Map<String, Object> genre = ((List<Map<String, Object>>) LocalApiServer.store().config.get("genres")).get(1);
        Activity page = openFromHome(TopGenresItem.class, String.valueOf(genre.get("name")));
        assertEquals(GenreMoreActivity.class, page.getClass());
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> b : LocalApiServer.store().books.values()) if (genre.get("id").equals(b.get("class_id"))) ids.add(b.get("book_id"));
        // A non-empty list keeps the check meaningful, since `containsAll` on an empty list always
        // passes.
        assertFalse(ids.isEmpty());
        assertShows(page, ids);
        ProgramStart.screen(page, "discover-genre-books");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aGenreLinkWithoutAClassTypeOpensItsBooks() throws Exception {
        Map<String, Object> genre = ((List<Map<String, Object>>) LocalApiServer.store().config.get("genres")).get(1);
        // Builds the genre deep link by hand, with only `class_id` and the encoded `class_name`,
        // and builds the page straight from that intent.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("richnovel://navigator/genre?class_id=" + genre.get("id") + "&class_name=" + android.net.Uri.encode(String.valueOf(genre.get("name")))));
        Activity page = Robolectric.buildActivity(GenreMoreActivity.class, link).setup().get();
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> b : LocalApiServer.store().books.values()) if (genre.get("id").equals(b.get("class_id"))) ids.add(b.get("book_id"));
        assertShows(page, ids);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pullToRefreshOnAGenresBooksShowsTheServersNewTitles() throws Exception {
        Map<String, Object> genre = ((List<Map<String, Object>>) LocalApiServer.store().config.get("genres")).get(1);
        Activity page = openFromHome(TopGenresItem.class, String.valueOf(genre.get("name")));
        Map<String, Object> book = null;
        // Keeps the last book of the genre in the iteration order of `books`.
        for (Map<String, Object> b : LocalApiServer.store().books.values()) if (genre.get("id").equals(b.get("class_id"))) book = b;
        assertShows(page, List.of(book.get("book_id")));
        SwipeRefreshLayout refresh = page.findViewById(R.id.genre_list_refresh);
        // The server now serves the new name. The old one is kept to be restored and to check that
        // it is gone.
        Object title = book.put("book_name", "Retitled this morning");
        try {
            // A pull shows the spinner, and the end of its view animation calls the listener the page set, as here.
            refresh.setRefreshing(true);
            // `SwipeRefreshLayout` has a setter for the listener but no getter, so reflection
            // reads the private field.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            ProgramStart.settleUntil(() -> ProgramStart.texts(refresh, new ArrayList<>()).contains("Retitled this morning"), 10000);
            List<String> shown = ProgramStart.texts(refresh, new ArrayList<>());
            // Exactly one copy shows that the refreshed books replace the list rather than being
            // added to it.
            assertEquals(shown + " shows the new title once", 1, Collections.frequency(shown, "Retitled this morning"));
            assertFalse(shown + " no longer shows the old title", shown.contains(title));
            assertFalse("the spinner stops", refresh.isRefreshing());
        } finally {
            book.put("book_name", title);
        }
    }

    @Test
    public void pullToRefreshShowsTheServersNewSections() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        SwipeRefreshLayout refresh = main.findViewById(R.id.home_page_refresh);
        RecyclerView list = main.findViewById(R.id.home_page_list);
        Map<String, Object> section = seedSection("Popular now");
        try {
            // The title and name are changed together and restored together.
            section.put("title", "Picked this morning");
            section.put("name", "Picked this morning");
            // A pull ends in the spinner's view animation, which steps only on real frames; its end calls the listener the feed set, as here.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
            ProgramStart.settleUntil(() -> ProgramStart.texts(list, new ArrayList<>()).contains("Picked this morning"), 10000);
            assertTrue(ProgramStart.texts(list, new ArrayList<>()) + " shows the new title", ProgramStart.texts(list, new ArrayList<>()).contains("Picked this morning"));
            assertFalse("the spinner stops", refresh.isRefreshing());
        } finally {
            section.put("title", "Popular now");
            section.put("name", "Popular now");
        }
    }

    @Test
    public void homeFeedEndLoadsGuessYouLikeUntilTheServerHasNoMore() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        RecyclerView list = main.findViewById(R.id.home_page_list);
        List<Object> guesses = new ArrayList<>();
        // The store's user for the session's id; books on this user's shelf are left out of the
        // expected guesses.
        Store.User guest = LocalApiServer.store().users.get(UserSession.userId()); // books on its shelf are not guessed
        for (Map<String, Object> b : LocalApiServer.store().books.values()) {
            // Books with `section_id` 1 that are not shelved are the expected guesses.
            if (((Number) b.get("section_id")).intValue() == 1 && !guest.shelf.containsKey(b.get("book_id"))) guesses.add(name(b.get("book_id")));
        }
        assertFalse(guesses.isEmpty());
        EpoxyControllerAdapter adapter = (EpoxyControllerAdapter) list.getAdapter();
        ProgramStart.settleUntil(() -> {
            // Scrolls toward the last position on every poll. A `LoadMoreEndedItemModel` as the
            // last model marks that the server has no more.
            list.smoothScrollToPosition(adapter.getItemCount() - 1); // the user scrolls on to the end
            return adapter.getModelAtPosition(adapter.getItemCount() - 1) instanceof LoadMoreEndedItemModel;
        }, 10000);
        assertTrue("the feed ends", adapter.getModelAtPosition(adapter.getItemCount() - 1) instanceof LoadMoreEndedItemModel);
        List<String> seen = new ArrayList<>();
        // Once the end is reached, revisits every position and reads texts only from attached
        // `BookLikeItem` rows. A recycler keeps views only for rows near the screen, so each must
        // be scrolled into view.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            ProgramStart.settle(100);
            for (int j = 0; j < list.getChildCount(); j++) if (list.getChildAt(j) instanceof BookLikeItem) ProgramStart.texts(list.getChildAt(j), seen);
        }
        assertTrue(seen + " shows the guesses " + guesses, seen.containsAll(guesses));
    }

    @Test
    public void messageButtonOpensTheMessages() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        // Only the started intent is checked: its explicit component must name `MessageActivity`,
        // and no activity is built.
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        ProgramStart.tap(main.findViewById(R.id.img_main_message));
        Intent next = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertNotNull("the message button opens a screen", next);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
    }
}
