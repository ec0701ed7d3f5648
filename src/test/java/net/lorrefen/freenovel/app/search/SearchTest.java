package net.lorrefen.freenovel.app.search;

import static org.junit.Assert.assertEquals;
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

/** Search from the Discover toolbar: a keyword shows the local server's matching books, a second page on scroll; a result opens its book; a hot word searches; an empty keyword searches nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** From the start to the main screen, then the Discover toolbar's search bar opens the search screen. */
    private static AppCompatActivity openSearch() throws Exception {
        ActivityController<Activity> controller = ProgramStart.mainScreen();
        Shadows.shadowOf(controller.get().getApplication()).clearNextStartedActivities();
        controller.get().findViewById(R.id.bg_search).performClick();
        Intent search = Shadows.shadowOf(controller.get().getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        AppCompatActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ProgramStart.settle(1000);
        return activity;
    }

    private static void search(AppCompatActivity activity, String keyword) throws Exception {
        ((EditText) activity.findViewById(R.id.search_view)).setText(keyword);
        activity.findViewById(R.id.search_view_search).performClick();
        ProgramStart.settle(2000);
    }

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
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            if ((book.get("book_name") + " " + book.get("author_name")).toLowerCase().contains("quill")) expected.add((String) book.get("book_name"));
        }
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment"));
        RecyclerView list = activity.findViewById(R.id.search_result_list);
        ProgramStart.settleUntil(() -> bookNames(list, new TreeSet<>()).equals(expected), 10000);
        assertEquals(expected, bookNames(list, new TreeSet<>()));

        Shadows.shadowOf(activity.getApplication()).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        Map<String, Object> first = LocalApiServer.store().books.get(Integer.parseInt(detail.getStringExtra("book_id")));
        assertTrue(expected.contains((String) first.get("book_name")));
    }

    @Test
    public void emptyKeywordIsNotSearched() throws Exception {
        AppCompatActivity activity = openSearch();
        Map<String, Integer> before = new HashMap<>(LocalApiServer.store().searches);
        search(activity, "");
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment"));
        assertEquals(before, LocalApiServer.store().searches);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        AppCompatActivity activity = openSearch();
        List<String> matches = new ArrayList<>();
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            if ((book.get("book_name") + " " + book.get("author_name")).toLowerCase().contains("saga")) matches.add((String) book.get("book_name"));
        }
        assertTrue("the seed holds more matches than one page of 20", matches.size() > 20);
        int asked = LocalApiServer.store().searches.getOrDefault("saga", 0);
        search(activity, "Saga");
        RecyclerView list = activity.findViewById(R.id.search_result_list);
        ProgramStart.settleUntil(() -> list.getAdapter().getItemCount() >= 20, 10000);
        list.scrollBy(0, 100000);
        ProgramStart.settleUntil(() -> list.getAdapter().getItemCount() >= matches.size(), 10000);
        assertTrue("the next page was asked of the server", LocalApiServer.store().searches.get("saga") >= asked + 2);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ProgramStart.settle(1000);
        assertTrue(bookNames(list, new TreeSet<>()).contains(matches.get(matches.size() - 1)));
        assertTrue("each match once, then the end footer", list.getAdapter().getItemCount() <= matches.size() + 1);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void hotWordFillsTheQueryAndSearches() throws Exception {
        AppCompatActivity activity = openSearch();
        ViewGroup words = activity.findViewById(R.id.search_history_container);
        ProgramStart.settleUntil(() -> words.getChildCount() > 0, 10000);
        View hot = words.getChildAt(0);
        TextView shown = hot.findViewById(R.id.item_history_word);
        assertTrue("the hot word is on screen", shown.isShown() && shown.getWidth() > 0);
        String word = shown.getText().toString();
        Set<String> served = new HashSet<>((List<String>) LocalApiServer.store().config.get("hot_words"));
        served.addAll(LocalApiServer.store().searches.keySet());
        assertTrue(word + " is a hot word of the server", served.contains(word));
        int asked = LocalApiServer.store().searches.getOrDefault(word, 0);
        hot.performClick();
        ProgramStart.settleUntil(() -> LocalApiServer.store().searches.getOrDefault(word, 0) > asked, 10000);
        assertEquals(word, ((EditText) activity.findViewById(R.id.search_view)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SearchResultFragment"));
    }
}
