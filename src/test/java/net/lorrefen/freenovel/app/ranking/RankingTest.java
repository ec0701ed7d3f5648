/*
 * Robolectric tests of the Discover tab's Ranking page, checked against the local server's ranking
 * config and book records. openRanking starts the app through the full launch path, taps the
 * Ranking title and settles until the list shows at least one server book. ranked maps each text
 * the list shows to the server books whose book_name equals it, so assertOrderedBy can check a
 * numeric field along the list. find and tagRow walk the view tree depth first and return the
 * first match, and a case uses find again after a change to see whether a text has appeared.
 */
package net.lorrefen.freenovel.app.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import localapi.LocalApiServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The Discover tab's Ranking page: its ranking types, the books of the first ranking (most read first) and its sub-rankings, another ranking chosen and its sub-rankings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankingTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    private static View find(View view, String text) {
        // Only a shown TextView whose whole text equals the given one counts, so a partial or
        // hidden match does not.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rankings() {
        // The config's "ranking" entry is a list of ranking types. Each type has a rank_type_title
        // and an "item" list of sub-rankings, each with its own rank_title and sort field.
        return (List<Map<String, Object>>) LocalApiServer.store().config.get("ranking");
    }

    /** From the start, the Discover tab's "Ranking" title tapped; waits for the ranked books. */
    private static Activity openRanking() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        ProgramStart.tap(main.findViewById(R.id.featured_title_ranking));
        // Polling stops once a server book is listed, or after 10000 ms.
        ProgramStart.settleUntil(() -> !ranked(main).isEmpty(), 10000);
        return main;
    }

    /** The local server's books the ranking list shows, in their order. */
    private static List<Map<String, Object>> ranked(Activity main) {
        List<Map<String, Object>> books = new ArrayList<>();
        View list = main.findViewById(R.id.ranking_fragment_list);
        // Before the ranking page exists this gives an empty list, so the poll in openRanking can
        // call it from the start.
        if (list == null) return books;
        for (String text : ProgramStart.texts(list, new ArrayList<>())) {
            // Books are added in the order their names come out of ProgramStart.texts. A text
            // matching two books' names adds both.
            for (Map<String, Object> book : LocalApiServer.store().books.values()) if (text.equals(book.get("book_name"))) books.add(book);
        }
        return books;
    }

    private static void assertOrderedBy(List<Map<String, Object>> books, String sort) {
        // An empty list fails here, so the ordering check below cannot pass with nothing shown.
        assertFalse("the ranking shows books of the local server", books.isEmpty());
        for (int i = 1; i < books.size(); i++) {
            // Values are compared as doubles, so integer and decimal fields both work, and equal
            // neighbours pass. With read_num values 500, 500, 320 the check passes; with 320
            // followed by 500 it fails.
            assertTrue(sort + " first", ((Number) books.get(i - 1).get(sort)).doubleValue() >= ((Number) books.get(i).get(sort)).doubleValue());
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void rankingTabShowsRankingTypesAndRankedBooks() throws Exception {
        Activity main = openRanking();
        View tabs = main.findViewById(R.id.ranking_tab_list);
        assertNotNull("the Ranking page is shown", tabs);
        List<String> types = ProgramStart.texts(tabs, new ArrayList<>());
        for (Map<String, Object> type : rankings()) {
            // Every ranking type in the config must appear among the tab texts; the failure
            // message lists what was found.
            assertTrue(types + " lists " + type.get("rank_type_title"), types.contains(String.valueOf(type.get("rank_type_title"))));
        }
        ProgramStart.screen(main, "discover-ranking");
        // The first ranking's default sub-ranking sorts by read_num.
        assertOrderedBy(ranked(main), "read_num");
        // the first ranking's title row names its sub-ranking shown; a tap opens its options
        View title = find(main.findViewById(R.id.ranking_fragment_list), String.valueOf(((List<Map<String, Object>>) rankings().get(0).get("item")).get(0).get("rank_title")));
        // The first sub-ranking's rank_title must appear in the list's title row.
        assertNotNull("the first ranking has its title row", title);
        ProgramStart.tapInView(title);
        assertNotNull("its sub-rankings open", main.findViewById(R.id.ranking_pop_view));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anotherRankingIsHighlightedAndItsSubRankingsOpen() throws Exception {
        Activity main = openRanking();
        // The first two ranking types; this case needs the config to hold at least two.
        Map<String, Object> first = rankings().get(0), second = rankings().get(1);
        List<Map<String, Object>> items = (List<Map<String, Object>>) second.get("item");
        View tabs = main.findViewById(R.id.ranking_tab_list);
        ProgramStart.tap(find(tabs, String.valueOf(second.get("rank_type_title"))));
        // The second type's first sub-ranking title appearing in the list marks that its books
        // have loaded.
        ProgramStart.settleUntil(() -> find(main.findViewById(R.id.ranking_fragment_list), String.valueOf(items.get(0).get("rank_title"))) != null, 10000);

        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        // The tapped tab is drawn in the accent colour and the first tab no longer is.
        assertEquals("the tapped ranking is highlighted", accent, ((TextView) find(tabs, String.valueOf(second.get("rank_type_title")))).getCurrentTextColor());
        assertFalse("the first is not", accent == ((TextView) find(tabs, String.valueOf(first.get("rank_type_title")))).getCurrentTextColor());
        // The sub-ranking shown first sorts by the field its config entry names in "sort".
        assertOrderedBy(ranked(main), String.valueOf(items.get(0).get("sort")));

        // its title row names the sub-ranking shown; a tap opens the others
        View list = main.findViewById(R.id.ranking_fragment_list);
        ProgramStart.tapInView(find(list, String.valueOf(items.get(0).get("rank_title"))));
        View options = main.findViewById(R.id.ranking_pop_view);
        assertNotNull("the sub-rankings open", options);
        ProgramStart.screen(main, "discover-ranking-options");
        for (Map<String, Object> item : items) assertNotNull("the options list " + item.get("rank_title"), find(options, String.valueOf(item.get("rank_title"))));
        // Choosing the second sub-ranking should reload the list and close the options.
        ProgramStart.tapInView(find(options, String.valueOf(items.get(1).get("rank_title"))));
        ProgramStart.settleUntil(() -> find(main.findViewById(R.id.ranking_fragment_list), String.valueOf(items.get(1).get("rank_title"))) != null, 10000);
        assertNotNull("the title names the chosen sub-ranking", find(list, String.valueOf(items.get(1).get("rank_title"))));
        // A closed options view is removed from the hierarchy, not merely hidden, so findViewById
        // returns null.
        assertTrue("the options close", main.findViewById(R.id.ranking_pop_view) == null);
        assertOrderedBy(ranked(main), String.valueOf(items.get(1).get("sort")));
    }

    /** The first ranked book's tag row that shows more than one tag. */
    private static ViewGroup tagRow(View view) {
        // The first shown LineLimitFlowLayout with more than one child is returned, so tagRow
        // returns null when no book shows two or more tags.
        if (view instanceof net.lorrefen.freenovel.widgets.LineLimitFlowLayout && view.isShown() && ((ViewGroup) view).getChildCount() > 1) return (ViewGroup) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewGroup found = tagRow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aTagHiddenByTheAppStaysHiddenAfterTheNextLayout() throws Exception {
        Activity main = openRanking();
        ViewGroup tags = tagRow(main.findViewById(R.id.ranking_fragment_list));
        assertNotNull("a ranked book shows its tags", tags);
        View hidden = tags.getChildAt(0);
        hidden.setVisibility(View.GONE); // the app hides one tag
        ProgramStart.settle(500);
        assertEquals("the hidden tag stays hidden", View.GONE, hidden.getVisibility());
        // The second tag is checked as still showing, so hiding one tag does not hide the rest.
        assertTrue("the other tags show", tags.getChildAt(1).isShown());
    }

    private static int asked() {
        // The read locks the store object, so it does not overlap any writer that holds the same
        // lock.
        synchronized (LocalApiServer.store()) {
            // The number of requests made to the ranking book-list endpoint so far, 0 if none yet.
            return LocalApiServer.store().asked.getOrDefault("v1/bookRank.book_list", 0);
        }
    }

    @Test
    public void aRankingScrolledPastItsLastBooksShowsNoMoreAndStopsAsking() throws Exception {
        Activity main = openRanking();
        RecyclerView list = main.findViewById(R.id.ranking_fragment_list);
        // Each poll scrolls 100000 px, far past any content, so every round lands at the list's
        // end, and a page load may follow each one. This repeats until the "No more" footer shows
        // or 10000 ms pass.
        ProgramStart.settleUntil(() -> {
            list.scrollBy(0, 100000); // the user scrolls on past the last books
            return find(list, "No more") != null;
        }, 10000);
        ProgramStart.screen(main, "discover-ranking-end");
        assertNotNull("the ranking ends with No more; asked " + asked() + ", items " + list.getAdapter().getItemCount(), find(list, "No more"));
        // The request count at the end, recorded before scrolling away and back.
        int asked = asked();
        list.scrollBy(0, -200);
        // Scrolling up 200 px and then down to the end again gives the list a second chance to ask
        // for a page.
        list.scrollBy(0, 100000);
        ProgramStart.settle(2000);
        // The count must not change, showing that the end state stops further page requests.
        assertEquals("no page is asked after the end", asked, asked());
    }
}
