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
import java.util.HashMap;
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

/** Search from the Discover toolbar: a keyword shows the local server's matching books; a result opens its book; an empty keyword searches nothing. */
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
}
