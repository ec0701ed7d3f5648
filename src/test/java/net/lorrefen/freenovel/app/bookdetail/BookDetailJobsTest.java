package net.lorrefen.freenovel.app.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.List;
import java.util.Map;
import localapi.LocalApiServer;
import localapi.Store;
import net.lorrefen.freenovel.app.comment.CommentActivity;
import net.lorrefen.freenovel.app.reader.EndActivity;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import session.UserSession;

/** The book-detail jobs from the start against the local server: the detail and its catalog, comments, score, report, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookDetailJobsTest {
    @BeforeClass
    public static void startServer() {
        LocalApiServer.start();
    }

    /** The first shown view under root whose text is text, or null. */
    private static View shown(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the start, taps the first local-server book the home feed shows and opens the detail the tap starts. */
    private static FragmentActivity detailFromHomeFeed(Map<String, Object>[] tapped) throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        RecyclerView feed = main.findViewById(R.id.home_page_list);
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            View title = shown(feed, String.valueOf(book.get("book_name")));
            if (title == null) continue;
            tapped[0] = book;
            while (title.getParent() != feed) title = (View) title.getParent();
            Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
            title.performClick();
            Intent detail = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
            FragmentActivity activity = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
            ProgramStart.settleUntil(() -> shown(activity.getWindow().getDecorView(), String.valueOf(book.get("book_name"))) != null, 10000);
            return activity;
        }
        throw new AssertionError("the home feed shows a book of the local server");
    }

    /** The like count on the comment row that shows text. */
    private static TextView likeOf(Activity comments, String text) {
        View row = shown(comments.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row.findViewById(R.id.comment_item_like_num);
    }

    /** The detail's toolbar menu item, chosen as a tap on it does. */
    private static void menu(Activity detail, int item) throws InterruptedException {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(item, 0);
        ProgramStart.settle(500);
    }

    private static Store.User user() {
        return LocalApiServer.store().users.get(UserSession.userId());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aHomeFeedBookOpensItsDetailWithCatalogAddToLibraryAndRead() throws Exception {
        Map<String, Object>[] book = new Map[1];
        FragmentActivity detail = detailFromHomeFeed(book);
        assertEquals(book[0].get("book_name"), ((TextView) detail.findViewById(R.id.book_detail_title)).getText().toString());

        List<Map<String, Object>> chapters = (List<Map<String, Object>>) book[0].get("chapters");
        TextView preview = detail.findViewById(R.id.chapter_title);
        ProgramStart.settleUntil(() -> preview.getText().length() > 0, 10000);
        assertEquals("the first chapter's preview", chapters.get(0).get("title"), preview.getText().toString());

        detail.findViewById(R.id.book_detail_index).performClick();
        android.widget.ListView catalog = detail.findViewById(R.id.catalog_list);
        ProgramStart.settleUntil(() -> catalog.getAdapter().getCount() > 0, 10000);
        assertEquals(chapters.size(), catalog.getAdapter().getCount());
        assertTrue(ProgramStart.screen(detail, "detail-catalog").contains(String.valueOf(chapters.get(1).get("title"))));

        // Add to library: the button turns to "added".
        android.widget.ImageView add = detail.findViewById(R.id.book_detail_add);
        add.performClick();
        ProgramStart.settleUntil(() -> add.getDrawable() != null
                && Shadows.shadowOf(add.getDrawable()).getCreatedFromResId() == R.drawable.ic_book_detail_library_added, 10000);
        assertEquals(R.drawable.ic_book_detail_library_added, Shadows.shadowOf(add.getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.book_detail_read).performClick();
        Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        assertEquals(((Number) book[0].get("book_id")).intValue(), read.getIntExtra("book_id", 0));
    }

    @Test
    public void theFullCatalogMarksPaidChaptersAndOpensOnlyTheFreeOnesForAGuest() throws Exception {
        ProgramStart.mainScreen();
        // The intent the library's "catalog" action builds (BookIndexAction).
        FragmentActivity index = Robolectric.buildActivity(net.lorrefen.freenovel.app.bookdetail.index.BookIndexActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        android.widget.ListView list = index.findViewById(R.id.index_list_list);
        ProgramStart.settleUntil(() -> list.getAdapter().getCount() == 5, 10000);
        assertEquals(5, list.getAdapter().getCount());
        // Chapter 1002 is free, 1004 costs coins (seed): only the paid one carries the lock mark.
        View free = list.getChildAt(1), paid = list.getChildAt(3);
        assertEquals(View.GONE, free.findViewById(R.id.ad_flag).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.ad_flag).getVisibility());

        list.performItemClick(paid, 3, 1004);
        assertEquals("a guest's tap on a paid chapter opens nothing", null, Shadows.shadowOf(index).getNextStartedActivity());
        list.performItemClick(free, 1, 1002);
        Intent read = Shadows.shadowOf(index).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        assertEquals(1002, read.getIntExtra("chapter_id", 0));
    }

    @Test
    public void aCommentPostedOnTheCommentsScreenShowsInTheLatestListAndTakesALike() throws Exception {
        ProgramStart.mainScreen();
        // Nothing in the app starts the comments screen yet: it is opened with the extras it reads.
        FragmentActivity comments = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        ProgramStart.settle(1000);
        comments.findViewById(R.id.add_comment).performClick();
        ProgramStart.settle(500);
        Fragment list = comments.getSupportFragmentManager().findFragmentById(android.R.id.content);
        CommentDialogFragment dialog = (CommentDialogFragment) list.getChildFragmentManager().findFragmentByTag("CommentDialogFragment");
        assertNotNull("add opens the comment editor", dialog);
        String text = "The lamps at the end were my favourite part " + System.nanoTime();
        ((EditText) dialog.requireView().findViewById(R.id.comment_edit_input)).setText(text);
        dialog.requireView().findViewById(R.id.comment_edit_submit).performClick();
        ProgramStart.settleUntil(() -> !dialog.isAdded(), 10000);

        comments.findViewById(R.id.comment_sort_latest).performClick();
        ProgramStart.settleUntil(() -> shown(comments.getWindow().getDecorView(), text) != null, 10000);
        assertTrue(ProgramStart.screen(comments, "comments-latest").contains(text));

        // A finger on the comment's like count likes it; sorted by likes again, the server's count says so.
        View like = likeOf(comments, text);
        int[] at = new int[2];
        like.getLocationOnScreen(at);
        float x = at[0] + like.getWidth() / 2f, y = at[1] + like.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        comments.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        comments.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settleUntil(() -> "1".equals(likeOf(comments, text).getText().toString()), 10000);
        comments.findViewById(R.id.comment_sort_liked).performClick();
        ProgramStart.settle(500);
        ProgramStart.settleUntil(() -> shown(comments.getWindow().getDecorView(), text) != null, 10000);
        assertEquals("1", likeOf(comments, text).getText().toString());
    }

    @Test
    public void aScoreGivenOnTheEndPageReachesTheServerAndShowsThere() throws Exception {
        ProgramStart.mainScreen();
        // The intent the reader builds at the end of a book (ReaderFragmentNewEnsureSubscribe17).
        Activity end = Robolectric.buildActivity(EndActivity.class,
                new Intent().putExtra("book_id", 104)).setup().get();
        ProgramStart.settle(1000);
        StarView stars = end.findViewById(R.id.story_development_rating);
        float x = stars.getWidth() * 0.7f, y = stars.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        end.findViewById(R.id.submit).performClick();
        ProgramStart.settleUntil(() -> user().scores.containsKey(104), 10000);
        assertEquals(4, ((Number) user().scores.get(104).get("story_development")).intValue());

        // Back on the end page, the score given (getMyScore) shows and is not asked for again.
        Activity again = Robolectric.buildActivity(EndActivity.class, new Intent().putExtra("book_id", 104)).setup().get();
        ProgramStart.settleUntil(() -> !again.findViewById(R.id.submit).isShown(), 10000);
        assertEquals(4f, ((StarView) again.findViewById(R.id.story_development_rating)).getRating(), 0f);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aReportChosenFromTheDetailsMenuReachesTheServer() throws Exception {
        Map<String, Object>[] book = new Map[1];
        FragmentActivity detail = detailFromHomeFeed(book);
        int before = LocalApiServer.store().reports.size();
        menu(detail, R.id.book_detail_report);
        Fragment page = detail.getSupportFragmentManager().getFragments().get(0);
        InfringementReportDialogFragment[] dialogs = new InfringementReportDialogFragment[1];
        ProgramStart.settleUntil(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof InfringementReportDialogFragment) dialogs[0] = (InfringementReportDialogFragment) f;
            }
            return dialogs[0] != null;
        }, 10000);
        InfringementReportDialogFragment dialog = dialogs[0];
        assertNotNull("the menu's report opens the report reasons", dialog);
        Map<String, Object> reason = ((List<Map<String, Object>>) LocalApiServer.store().config.get("tort_links")).get(0);
        View item = shown(dialog.requireView(), String.valueOf(reason.get("title")));
        ((View) item.getParent()).performClick();
        ProgramStart.settleUntil(() -> LocalApiServer.store().reports.size() > before, 10000);
        Map<String, Object> report = LocalApiServer.store().reports.get(before);
        assertEquals(reason.get("type"), report.get("type"));
        assertEquals(((Number) book[0].get("book_id")).intValue(), ((Number) report.get("book_id")).intValue());
    }

    @Test
    public void shareFromTheDetailsMenuStartsTheChooserAndFinishesTheShareTask() throws Exception {
        Map<String, Object>[] book = new Map[1];
        FragmentActivity detail = detailFromHomeFeed(book);
        Shadows.shadowOf(detail.getApplication()).clearNextStartedActivities();
        menu(detail, R.id.book_detail_share);
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(String.valueOf(book[0].get("book_name"))));
        // The share task (id 68) is a daily one: the server keeps it as "<today>:68".
        ProgramStart.settleUntil(() -> user().tasksDone.stream().anyMatch(k -> k.endsWith(":68")), 10000);
        assertTrue("the share task is done: " + user().tasksDone, user().tasksDone.stream().anyMatch(k -> k.endsWith(":68")));
    }
}
