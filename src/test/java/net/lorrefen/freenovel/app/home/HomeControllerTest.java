/*
 * Robolectric tests drive the home feed from the app's start against a local API server that is
 * started once for the class. Two of the tests follow the same path. They launch the main screen
 * through ProgramStart and collect the visible texts with texts(). Then they match those texts
 * against the server store's books or sections, tap one through DiscoverPagesTest.tapToOpen, and
 * check the started activity and its book_id extra. The store is never reset here, so expectations
 * come from its data at run time. The third test builds a HomeController on its own and steps the
 * footer through its load-more states.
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
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreFailedItem;
import net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreViewItemModel;
import net.lorrefen.freenovel.app.home.more.HomeMoreActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The home feed: the Discover tab the start opens lists the local server's books, a book opens its detail, a section's More opens its books under the section's name and they open their detail; the feed's footer models. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeControllerTest {
    @BeforeClass
    public static void server() {
        // The server must be up before any test starts the app, since the feed and the More page
        // load from it.
        LocalApiServer.start();
    }

    /** Launches the app as StartTest does and returns the main screen, on the Discover tab. */
    static Activity startToMain() throws Exception {
        return ProgramStart.mainScreen().get();
    }

    /** The shown texts under view, each with the view showing it. */
    static Map<String, View> texts(View view, Map<String, View> out) {
        // The map is keyed by text, so when two shown views carry the same text, the one visited
        // later in this depth-first walk replaces the earlier one.
        if (view instanceof TextView && view.isShown()) out.put(((TextView) view).getText().toString(), view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void homeFeedShowsServerBooksAndOpensDetail() throws Exception {
        Activity main = startToMain();
        RecyclerView list = main.findViewById(R.id.home_page_list);
        assertNotNull("the Discover tab shows the home feed", list);
        assertTrue("the feed is laid out on screen", list.isShown() && list.getHeight() > 0);
        // The walk is limited to the feed's RecyclerView, so only texts in laid-out rows count,
        // not the toolbar or the tabs.
        Map<String, View> shown = texts(list, new HashMap<>());
        List<Map<String, Object>> books = new ArrayList<>();
        // A book counts only if its book_name string is exactly one of the shown texts; the order
        // of the books follows the store map's iteration.
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            if (shown.containsKey(String.valueOf(book.get("book_name")))) books.add(book);
        }
        assertFalse("the feed shows books of the local server: " + shown.keySet(), books.isEmpty());

        // The tap goes to the very TextView showing the first matched book's name.
        Activity detail = DiscoverPagesTest.tapToOpen(main, shown.get(String.valueOf(books.get(0).get("book_name"))));
        assertEquals(BookDetailActivity.class, detail.getClass());
        // The detail's book_id extra is a String, so the store's id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(books.get(0).get("book_id")), detail.getIntent().getStringExtra("book_id"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void sectionMoreOpensTheMorePageWithTheSectionBooks() throws Exception {
        Activity main = startToMain();
        Activity more = DiscoverPagesTest.tapToOpen(main, main.findViewById(R.id.store_item_title_more));
        assertEquals(HomeMoreActivity.class, more.getClass());
        Intent link = more.getIntent();
        // Texts are read only after the More list has at least one row, polling up to a 10000
        // limit; reading them earlier could find no books.
        ProgramStart.settleUntil(() -> more.findViewById(R.id.home_more_list) != null && ((RecyclerView) more.findViewById(R.id.home_more_list)).getChildCount() > 0, 10000);
        ProgramStart.screen(more, "discover-more");

        // Walking from the decor view takes in the whole window, toolbar included.
        Map<String, View> shown = texts(more.getWindow().getDecorView(), new HashMap<>());
        for (Map<String, Object> section : (List<Map<String, Object>>) LocalApiServer.store().config.get("store")) {
            // The More intent's path names the section by its pos_id; for pos_id 3 the path is
            // "/more/3", and only that section is checked.
            if (link.getData().getPath().equals("/more/" + section.get("pos_id"))) {
                assertEquals("the toolbar names the section", section.get("name"), String.valueOf(((androidx.appcompat.widget.Toolbar) more.findViewById(R.id.toolbar)).getTitle()));
                List<Object> ids = (List<Object>) section.get("books");
                for (Object id : ids) {
                    // Section book ids arrive as Numbers, so intValue is taken to key the store's
                    // books map.
                    Object name = LocalApiServer.store().books.get(((Number) id).intValue()).get("book_name");
                    assertTrue(shown.keySet() + " shows " + name, shown.containsKey(name));
                }
                // a touch on the list reaches its rows (no empty refresh layout over them): a book opens its detail
                Object first = LocalApiServer.store().books.get(((Number) ids.get(0)).intValue()).get("book_name");
                Activity detail = DiscoverPagesTest.tapToOpen(more, shown.get(String.valueOf(first)));
                assertEquals(BookDetailActivity.class, detail.getClass());
                assertEquals(String.valueOf(ids.get(0)), detail.getIntent().getStringExtra("book_id"));
                // The test passes on the first matching section; if none matches, the loop ends
                // and the AssertionError below fails it.
                return;
            }
        }
        throw new AssertionError("the link names a section of the local server: " + link.getData());
    }

    @Test
    public void footerFollowsTheLoadMoreState() {
        HomeController controller = new HomeController("home");
        // Starting from an empty page leaves the footer as the only model, so position 0 is always
        // the footer.
        controller.setHomePage(Collections.emptyList());
        controller.showLoadMore();
        // The queued main-thread work runs here, so the adapter reflects the state change before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.getAdapter().getItemCount());
        assertTrue(controller.getAdapter().getModelAtPosition(0) instanceof LoadMoreViewItemModel);
        controller.showLoadMoreFailed();
        ShadowLooper.idleMainLooper();
        // The failed footer replaces the loading one at position 0 instead of being added after
        // it.
        assertTrue(controller.getAdapter().getModelAtPosition(0) instanceof LoadMoreFailedItem);
        controller.showLoadMoreEnded();
        ShadowLooper.idleMainLooper();
        // The count stays 1, so the ended footer replaces the failed one as well.
        assertEquals(1, controller.getAdapter().getItemCount());
        assertTrue(controller.getAdapter().getModelAtPosition(0) instanceof LoadMoreEndedItemModel);
    }
}
