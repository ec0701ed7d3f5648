package net.lorrefen.freenovel.app.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;

/** The Discover tab's Ranking page: its ranking types and the books of the first ranking, most read first. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    @Test
    public void rankingTabShowsRankingTypesAndRankedBooks() throws Exception {
        ActivityController<Activity> controller = ProgramStart.mainScreen();
        Activity main = controller.get();
        main.findViewById(R.id.featured_title_ranking).performClick();
        ProgramStart.settle(3000);

        View tabs = main.findViewById(R.id.ranking_tab_list);
        assertNotNull("the Ranking page is shown", tabs);
        List<String> types = ProgramStart.texts(tabs, new ArrayList<>());
        for (Map<String, Object> type : (List<Map<String, Object>>) LocalApiServer.store().config.get("ranking")) {
            assertTrue(types + " lists " + type.get("rank_type_title"), types.contains(String.valueOf(type.get("rank_type_title"))));
        }
        List<String> shown = ProgramStart.texts(main.findViewById(R.id.ranking_fragment_list), new ArrayList<>());
        List<Map<String, Object>> books = new ArrayList<>();
        for (String text : shown) {
            for (Map<String, Object> book : LocalApiServer.store().books.values()) if (text.equals(book.get("book_name"))) books.add(book);
        }
        assertFalse("the ranking shows books of the local server: " + shown, books.isEmpty());
        for (int i = 1; i < books.size(); i++) {
            assertTrue("most read first: " + shown, ((Number) books.get(i - 1).get("read_num")).intValue() >= ((Number) books.get(i).get("read_num")).intValue());
        }
    }
}
