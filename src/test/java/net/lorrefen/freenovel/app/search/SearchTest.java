/*
 * Drives the search screen through Robolectric against the local API server, which is started once
 * before any case runs. Each case reaches the screen by tapping the main screen's search bar, then
 * types a keyword, taps the search control and lets the looper settle before checking views.
 * Expected results are computed from the server's own book store, so the assertions follow
 * whatever the seed holds. The server's per-keyword search counter shows whether a request was
 * made, and a walk of the view tree collects the shown texts that equal stored book names.
 */
package net.lorrefen.freenovel.app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Search from the Discover toolbar: a keyword shows the local server's matching books, a second page on scroll; a result opens its book and the box clears; hot words show and search; searched keywords show as history and clear; no result shows recommended books; an empty keyword searches nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    /**
     * Starts the local server once for the class, before any case opens a screen that queries it.
     */
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** From the start to the main screen, then the Discover toolbar's search bar opens the search screen. */
    private static AppCompatActivity openSearch() throws Exception {
        ActivityController<Activity> controller = ProgramStart.mainScreen();
        // Clearing the queue of started activities first means the intent read after the tap is
        // the search screen's, not one left over from reaching the main screen.
        Shadows.shadowOf(controller.get().getApplication()).clearNextStartedActivities();
        ProgramStart.tap(controller.get().findViewById(R.id.bg_search));
        Intent search = Shadows.shadowOf(controller.get().getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // Robolectric does not launch a started intent by itself, so the search activity is built
        // from that intent and taken through its lifecycle by setup.
        AppCompatActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ProgramStart.settle(1000);
        return activity;
    }

    /**
     * Sets the text, then taps the search control rather than submitting from the keyboard; the
     * 2000 ms settle gives the request and its result fragment time to land.
     */
    private static void search(AppCompatActivity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.search_view)).setText(keyword);
        ProgramStart.tap(activity.findViewById(R.id.search_view_search));
        ProgramStart.settle(2000);
    }

    /**
     * Walks the tree depth first and adds the text of each shown TextView that equals some stored
     * book's name. Hidden views and texts naming no book, such as authors or labels, are left out.
     * With a sorted set passed in, duplicate rows collapse and row order does not matter, so the
     * results compare with equals.
     */
    private static Set<String> bookNames(View view, Set<String> out) {
        if (view instanceof TextView && view.isShown()) {
            for (Map<String, Object> book : LocalApiServer.store().books.values()) {
                if (((TextView) view).getText().toString().equals(book.get("book_name"))) out.add(((TextView) view).getText().toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) bookNames(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void keywordShowsMatchingBooksByTitleOrAuthor() throws Exception {
        AppCompatActivity activity = openSearch();
        search(activity, "Quill");
        Set<String> expected = new TreeSet<>();
        // Applies the rule the server is expected to match by: the lower-cased keyword inside name
        // plus a space plus author, so a book matches by its title or by its author.
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            if ((book.get("book_name") + " " + book.get("author_name")).toLowerCase().contains("quill")) expected.add((String) book.get("book_name"));
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment"));
        RecyclerView list = activity.findViewById(R.id.search_result_list);
        // Rows bind asynchronously, so this waits up to 10000 ms for the shown names to equal the
        // expected set. The assert after it makes a mismatch fail with both sets shown.
        ProgramStart.settleUntil(() -> bookNames(list, new TreeSet<>()).equals(expected), 10000);
        assertEquals(expected, bookNames(list, new TreeSet<>()));

        ProgramStart.screen(activity, "search-result");
        Shadows.shadowOf(activity.getApplication()).clearNextStartedActivities();
        // The tapped first row must open one of the matches; its id travels as a string extra and
        // is parsed to key the store's book map.
        ProgramStart.tapInView(list.getChildAt(0));
        Intent detail = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        Map<String, Object> first = LocalApiServer.store().books.get(Integer.parseInt(detail.getStringExtra("book_id")));
        assertTrue(expected.contains((String) first.get("book_name")));

        // the box's Clear control empties it and goes, its word with it
        View clear = activity.findViewById(R.id.search_view_cancel);
        // The content description ties the control found by id to the clear text that a screen
        // reader announces.
        assertEquals(activity.getString(R.string.search_clear_text), String.valueOf(clear.getContentDescription()));
        ProgramStart.tap(clear);
        assertEquals("", ((EditText) activity.findViewById(R.id.search_view)).getText().toString());
        ProgramStart.screen(activity, "search-cleared");
        List<String> bar = ProgramStart.texts(activity.findViewById(R.id.toolbar), new ArrayList<>());
        // The toolbar's texts are gathered too, so a Clear label shown under another id also fails
        // the case.
        assertFalse(bar + " shows no Clear beside the empty box", clear.isShown() || bar.contains(activity.getString(R.string.search_clear_text)));
    }

    @Test
    public void emptyKeywordIsNotSearched() throws Exception {
        AppCompatActivity activity = openSearch();
        // Takes a copy of the per-keyword counts first: an empty keyword must leave them equal and
        // create no result fragment.
        Map<String, Integer> before = new HashMap<>(LocalApiServer.store().searches);
        search(activity, "");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment"));
        assertEquals(before, LocalApiServer.store().searches);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        AppCompatActivity activity = openSearch();
        List<String> matches = new ArrayList<>();
        // Collects every stored match for saga over name and author; more than 20 are needed so
        // that a second page exists.
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            if ((book.get("book_name") + " " + book.get("author_name")).toLowerCase().contains("saga")) matches.add((String) book.get("book_name"));
        }
        assertTrue("the seed holds more matches than one page of 20", matches.size() > 20);
        // The counter is read under lower-case saga although the box gets Saga, the same key the
        // later check uses.
        int asked = LocalApiServer.store().searches.getOrDefault("saga", 0);
        search(activity, "Saga");
        RecyclerView list = activity.findViewById(R.id.search_result_list);
        ProgramStart.settleUntil(() -> list.getAdapter().getItemCount() >= 20, 10000);
        // Scrolling far past the end of the first page makes the list ask for the next one.
        list.scrollBy(0, 100000);
        ProgramStart.settleUntil(() -> list.getAdapter().getItemCount() >= matches.size(), 10000);
        // Asks for at least two requests beyond the earlier count: the first page and the next.
        assertTrue("the next page was asked of the server", LocalApiServer.store().searches.get("saga") >= asked + 2);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ProgramStart.settle(1000);
        assertTrue(bookNames(list, new TreeSet<>()).contains(matches.get(matches.size() - 1)));
        // Allowing matches plus one admits a footer row but rejects a page that was loaded twice.
        assertTrue("each match once, then the end footer", list.getAdapter().getItemCount() <= matches.size() + 1);
    }

    /** The rows (keyword texts) of a keyword list of the hint page. */
    private static List<String> words(ViewGroup rows) {
        // Both the hot-word list and the history container hold rows with an item_history_word
        // text, so this one reader serves both; a row without that text would fail with a null
        // pointer.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) out.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_history_word)).getText().toString());
        return out;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void hotWordsShowAndOneSearches() throws Exception {
        AppCompatActivity activity = openSearch();
        ViewGroup hot = activity.findViewById(R.id.search_hot_words_list);
        ProgramStart.settleUntil(() -> hot.getChildCount() > 0, 10000);
        // Reads the server config's hot_words as a list of strings; the screen may show more than
        // these, hence containsAll rather than equals.
        List<String> served = new ArrayList<>((List<String>) LocalApiServer.store().config.get("hot_words"));
        assertTrue(words(hot) + " shows the server's hot words " + served, words(hot).containsAll(served));
        assertEquals("no keyword has been searched here: no history", View.GONE, activity.findViewById(R.id.search_hint_history).getVisibility());
        ProgramStart.screen(activity, "search-hint");
        String word = words(hot).get(0);
        // Takes the first shown word's counter before the tap; the wait ends once the server has
        // seen that word searched again.
        int asked = LocalApiServer.store().searches.getOrDefault(word, 0);
        ProgramStart.tapInView(hot.getChildAt(0).findViewById(R.id.item_history_word));
        ProgramStart.settleUntil(() -> LocalApiServer.store().searches.getOrDefault(word, 0) > asked, 10000);
        assertEquals(word, ((EditText) activity.findViewById(R.id.search_view)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment"));
    }

    @Test
    public void searchedKeywordsShowAsHistoryAndClear() throws Exception {
        AppCompatActivity activity = openSearch();
        search(activity, "Quill");
        search(activity, "Saga");
        activity.onBackPressed(); // back to the hint page
        ProgramStart.settle(1000);
        ViewGroup history = activity.findViewById(R.id.search_history_container);
        // History rows appear after the hint page rebuilds; two searched keywords give two rows,
        // the latest first.
        ProgramStart.settleUntil(() -> words(history).size() == 2, 10000);
        assertEquals("the latest first", List.of("Saga", "Quill"), words(history));
        ProgramStart.screen(activity, "search-history");

        ProgramStart.tapInView(history.getChildAt(1).findViewById(R.id.item_history_clear)); // deletes "Quill"
        ProgramStart.settleUntil(() -> words(history).size() == 1, 10000);
        assertEquals(List.of("Saga"), words(history));

        // Clear-all hides the whole history block instead of leaving it empty, so the wait is on
        // its visibility.
        ProgramStart.tap(activity.findViewById(R.id.search_history_clear_all));
        ProgramStart.settleUntil(() -> !activity.findViewById(R.id.search_hint_history).isShown(), 10000);
        assertFalse("the history is cleared", activity.findViewById(R.id.search_hint_history).isShown());
        assertTrue(words(history).isEmpty());
    }

    @Test
    public void noResultShowsRecommendedBooks() throws Exception {
        AppCompatActivity activity = openSearch();
        // The keyword matches no stored book. The empty state's recommend view may be inflated
        // late, so the wait checks that it exists and that it shows names of stored books.
        search(activity, "zzzz");
        ProgramStart.settleUntil(() -> activity.findViewById(R.id.state_empty_recommend) != null
                && !bookNames(activity.findViewById(R.id.state_empty_recommend), new TreeSet<>()).isEmpty(), 10000);
        assertNotNull("the empty result shows recommended books", activity.findViewById(R.id.state_empty_recommend));
        Set<String> shown = bookNames(activity.findViewById(R.id.state_empty_recommend), new TreeSet<>());
        assertFalse("books of the local server: " + shown, shown.isEmpty());
        ProgramStart.screen(activity, "search-empty");
    }
}
