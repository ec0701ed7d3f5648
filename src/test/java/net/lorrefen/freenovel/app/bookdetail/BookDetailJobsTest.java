/*
 * Drives the book-detail screens end to end under Robolectric against an in-process local API
 * server, tapping views as a finger would and reading the server's Store to confirm what the app
 * sent. Text-matching helpers find shown views in the activity or in any window above it. Other
 * helpers reach the detail from a home-feed row, open its catalog drawer, its toolbar menu and
 * report dialog, and start web pages from link intents. The server and its store live for the
 * whole class, and the session's guest is the same in every test. Tests that edit books or the
 * guest therefore undo those edits in finally blocks. Some tests lean on seed data, such as book
 * 101 with five catalog rows and book 104.
 */
package net.lorrefen.freenovel.app.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.annotation.GraphicsMode;
import session.UserSession;

/** The book-detail jobs from the start against the local server: the detail and its catalog, comments, score, report, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookDetailJobsTest {
    @BeforeClass
    public static void startServer() {
        // Started once for the class. Its store keeps what each test adds, such as reports,
        // comments, scores and done tasks, so tests count entries from a "before" size rather than
        // from zero.
        LocalApiServer.start();
    }

    /** The first shown view under root whose text is text, or null. */
    private static View shown(View root, String text) {
        // Pre-order depth-first search that returns the first match in child order. A TextView
        // matches only when its whole text equals text and isShown() holds, meaning it and every
        // ancestor are visible and attached. Hidden copies, such as collapsed or gone rows, are
        // skipped.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view's centre lies inside its window, where a finger can reach it. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        // The centre is taken in window coordinates. For example, a 100 by 40 view at (20, 600)
        // has its centre at (70, 620), and that counts only if the root is wider than 70 and
        // taller than 620 px. Width 0 marks a view not yet laid out and is rejected.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        return view.getWidth() > 0 && x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight();
    }

    /** The shown view with text in the topmost window that has one (a pop-up, a dialog or the activity), or null. */
    private static View inWindows(String text) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        // The platform's window list is kept in the order windows were added, so walking it from
        // the end searches the newest window first. A pop-up menu or dialog is therefore searched
        // before the activity beneath it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = shown(windows.get(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean hasPaidChapter(Map<String, Object> book) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> chapters = (List<Map<String, Object>>) book.get("chapters");
        // True when any chapter's price is above zero. A book whose chapter list is empty gives
        // false, and one with no "chapters" entry throws.
        return chapters.stream().anyMatch(c -> ((Number) c.get("price")).intValue() > 0);
    }

    /** From the start, taps the first local-server book on the home feed's screen that fits and opens the detail the tap starts. */
    private static FragmentActivity detailFromHomeFeed(Map<String, Object>[] tapped, java.util.function.Predicate<Map<String, Object>> fits) throws Exception {
        // Same search with nothing set up on the guest.
        return detailFromHomeFeed(tapped, fits, guest -> { });
    }

    /** As above, with what the guest has on the server (set once the start has made the guest) before the tap. */
    private static FragmentActivity detailFromHomeFeed(Map<String, Object>[] tapped, java.util.function.Predicate<Map<String, Object>> fits,
            java.util.function.Consumer<Store.User> guestHas) throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        // The guest exists only once the main screen has started, so guestHas runs after
        // mainScreen() and before the feed is searched. Anything it adds is on the server before
        // the detail asks for it.
        guestHas.accept(user());
        RecyclerView feed = main.findViewById(R.id.home_page_list);
        // Goes through the store's books in the map's own order and takes the first one that is
        // shown in the feed, centred on the screen and accepted by fits. Books scrolled out of
        // view are skipped. If no visible book fits, the AssertionError below is thrown.
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            View title = shown(feed, String.valueOf(book.get("book_name")));
            if (title == null || !onScreen(title) || !fits.test(book)) continue;
            // tapped is an out-parameter: the caller reads which book was chosen from its first
            // slot.
            tapped[0] = book;
            // Earlier starts are cleared so that the intent read after the tap is the one this tap
            // started.
            Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
            ProgramStart.tapInView(title);
            Intent detail = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
            // Robolectric does not launch a started activity by itself, so the captured intent is
            // used to build and set up the detail activity here.
            FragmentActivity activity = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
            // The book's title appearing on the detail signals that the detail request has
            // answered.
            ProgramStart.settleUntil(() -> shown(activity.getWindow().getDecorView(), String.valueOf(book.get("book_name"))) != null, 10000);
            return activity;
        }
        throw new AssertionError("the home feed shows a book of the local server");
    }

    private static FragmentActivity detailFromHomeFeed(Map<String, Object>[] tapped) throws Exception {
        return detailFromHomeFeed(tapped, book -> true);
    }

    /** The like count on the comment row that shows text. */
    private static TextView likeOf(Activity comments, String text) {
        // text must be shown on the comments screen, or row is null and the climb below throws.
        View row = shown(comments.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Climbs from the matched text to the row, the view whose parent is the RecyclerView, then
        // takes the like count from within that row. This keeps counts of other rows out.
        return row.findViewById(R.id.comment_item_like_num);
    }

    /** Taps the detail toolbar's menu item with title: on the toolbar, or in the overflow menu that its "More options" opens. */
    private static void menu(Activity detail, String title) throws Exception {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // Items with room on the toolbar are found directly. The others live in the overflow
        // pop-up, a separate window, which is why they are searched with inWindows after the
        // overflow button is tapped.
        View item = shown(toolbar, title);
        if (item == null) {
            ProgramStart.tap(overflow(toolbar));
            ProgramStart.settleUntil(() -> inWindows(title) != null, 5000);
            item = inWindows(title);
        }
        ProgramStart.tap(item);
        ProgramStart.settle(500);
    }

    private static View overflow(View view) {
        // "More options" is the content description the platform's overflow button carries in
        // English, so this finds the button without knowing its id.
        if (view.isShown() && view.getContentDescription() != null && "More options".contentEquals(view.getContentDescription())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = overflow(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The report dialog the detail's report menu opens, once the server's reasons arrive. */
    private static InfringementReportDialogFragment reportDialog(FragmentActivity detail) throws Exception {
        menu(detail, "Report");
        // The activity's first fragment is taken as the detail page. The report dialog is added to
        // that page's child fragment manager, not to the activity's.
        Fragment page = detail.getSupportFragmentManager().getFragments().get(0);
        InfringementReportDialogFragment[] dialogs = new InfringementReportDialogFragment[1];
        ProgramStart.settleUntil(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof InfringementReportDialogFragment) dialogs[0] = (InfringementReportDialogFragment) f;
            }
            // Ready only once the dialog has a view with a width, that is, after it has been laid
            // out.
            return dialogs[0] != null && dialogs[0].getView() != null && dialogs[0].getView().getWidth() > 0;
        }, 10000);
        assertNotNull("the menu's report opens the report dialog", dialogs[0]);
        return dialogs[0];
    }

    /**
     * Opens the detail's catalog drawer by a tap on "Catalog" and waits until it lies open with its rows. A device draws
     * frames as the drawer slides in; Robolectric draws none, so the window is drawn at each step, as the screen would be.
     */
    private static android.widget.ListView openCatalog(Activity detail, int rows) throws Exception {
        ProgramStart.tap(detail.findViewById(R.id.book_detail_index));
        View root = detail.getWindow().getDecorView();
        // An ARGB_8888 bitmap the size of the window. It is a target that the decor view draws
        // into, so the drawer's slide advances.
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // The catalog panel's parent is the DrawerLayout that slides it in from the START edge.
        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) detail.findViewById(R.id.catalog_panel).getParent();
        android.widget.ListView catalog = detail.findViewById(R.id.catalog_list);
        // At most 100 rounds of 100 ms each, drawing one frame per round. The loop stops once the
        // drawer is open and the list holds exactly rows children. A ListView's children are only
        // the rows laid out, so every chapter must fit in the drawer for the count to match.
        for (int t = 0; t < 10000 && !(drawer.isDrawerOpen(android.view.Gravity.START) && catalog.getChildCount() == rows); t += 100) {
            root.draw(frame);
            ProgramStart.settle(100);
        }
        assertTrue("the catalog drawer opens", drawer.isDrawerOpen(android.view.Gravity.START) && catalog.isShown());
        assertEquals(rows, catalog.getChildCount());
        return catalog;
    }

    private static Store.User user() {
        // The session's current user as the store knows it. It is null if the store has no user
        // under that id.
        return LocalApiServer.store().users.get(UserSession.userId());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aHomeFeedBookOpensItsDetailWithPreviewAddToLibraryAndRead() throws Exception {
        // A one-element array serves as the out-parameter for detailFromHomeFeed. Creating a
        // generic array raw is what needs the unchecked suppression.
        Map<String, Object>[] book = new Map[1];
        FragmentActivity detail = detailFromHomeFeed(book);
        assertEquals(book[0].get("book_name"), ((TextView) detail.findViewById(R.id.book_detail_title)).getText().toString());

        List<Map<String, Object>> chapters = (List<Map<String, Object>>) book[0].get("chapters");
        TextView preview = detail.findViewById(R.id.chapter_title);
        ProgramStart.settleUntil(() -> preview.isShown() && preview.getText().length() > 0, 10000);
        // The preview line under the detail shows the title of chapter 0.
        assertEquals("the first chapter's preview", chapters.get(0).get("title"), preview.getText().toString());
        List<String> texts = ProgramStart.screen(detail, "detail");
        assertTrue(texts.contains("Catalog") && texts.contains("Read") && texts.contains("Library"));

        // Add to library: the button turns to "added".
        android.widget.ImageView add = detail.findViewById(R.id.book_detail_add);
        ProgramStart.tap(add);
        // The button's drawable only changes after the server answers. The Robolectric shadow
        // reports which resource created the drawable, which is how "added" is told apart from the
        // plain icon.
        ProgramStart.settleUntil(() -> add.getDrawable() != null
                && Shadows.shadowOf(add.getDrawable()).getCreatedFromResId() == R.drawable.ic_book_detail_library_added, 10000);
        assertEquals(R.drawable.ic_book_detail_library_added, Shadows.shadowOf(add.getDrawable()).getCreatedFromResId());

        ProgramStart.tap(detail.findViewById(R.id.book_detail_read));
        Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        // The reader is given the book id as an int extra.
        assertEquals(((Number) book[0].get("book_id")).intValue(), read.getIntExtra("book_id", 0));
    }

    @Test
    public void aDetailTheServerCannotGiveShowsItsErrorWithRetry() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        // A link to a book the server no longer has: its detail request fails.
        FragmentActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
                new Intent(main, BookDetailActivity.class).putExtra("book_id", "909090")).setup().get();
        ProgramStart.settleUntil(() -> shown(detail.getWindow().getDecorView(), "Something went wrong") != null, 10000);
        ProgramStart.screen(detail, "detail-error");
        assertNotNull("the detail shows its error", shown(detail.getWindow().getDecorView(), "Something went wrong"));
        // The error state carries a retry control alongside its message.
        assertTrue("with its retry", detail.findViewById(R.id.state_error_retry).isShown());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theIntroductionShowsInLinesAcrossThePageCutUntilFullIntroductionIsTapped() throws Exception {
        // The books' introductions, longer than the three lines the detail shows at first.
        Map<Object, Object> intros = new java.util.HashMap<>();
        // Saves each book's introduction by book id so that the finally block can put it back.
        LocalApiServer.store().books.values().forEach(b -> intros.put(b.get("book_id"), b.get("book_intro")));
        // Doubles every introduction, "X" becoming "X X", so that each runs past the three lines
        // shown at first.
        LocalApiServer.store().books.values().forEach(b -> b.put("book_intro", b.get("book_intro") + " " + b.get("book_intro")));
        try {
            Map<String, Object>[] book = new Map[1];
            FragmentActivity detail = detailFromHomeFeed(book);
            elritix.io.component.widget.ExpandableTextView intro = detail.findViewById(R.id.book_detail_desc);
            // layout is the widget's own text layout field. It is null or 0 wide until the view
            // has been measured.
            ProgramStart.settleUntil(() -> intro.layout != null && intro.layout.getWidth() > 0, 5000);
            // The layout spans the content width, the view's width less its horizontal padding.
            // For example, a 360 px view with 16 px padding on each side gives a 328 px layout.
            assertEquals("the lines run across the page", intro.getWidth() - intro.getPaddingLeft() - intro.getPaddingRight(), intro.layout.getWidth());
            assertEquals("cut to three lines", 3, intro.layout.getLineCount());
            assertTrue("longer than three lines", intro.getTextLineCount() > 3);
            ProgramStart.screen(detail, "detail-intro");

            ProgramStart.tap(detail.findViewById(R.id.book_detail_desc_arrow));
            ProgramStart.settle(500);
            assertEquals("the whole introduction", intro.getTextLineCount(), intro.layout.getLineCount());
            // After expanding, the last line ends at the introduction's full length, so no text is
            // cut off. The doubled text read back from the store gives that length.
            assertEquals(String.valueOf(book[0].get("book_intro")).length(), intro.layout.getLineEnd(intro.layout.getLineCount() - 1));
            ProgramStart.screen(detail, "detail-intro-full");
        } finally {
            // Restores the saved introductions, since the store is shared with the tests that
            // follow.
            LocalApiServer.store().books.values().forEach(b -> b.put("book_intro", intros.get(b.get("book_id"))));
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theCatalogDrawerMarksPaidChaptersAndOpensOnlyTheFreeOnesForAGuest() throws Exception {
        Map<String, Object>[] book = new Map[1];
        // Only a book with at least one paid chapter is tapped, so the lock mark can be checked
        // both ways.
        FragmentActivity detail = detailFromHomeFeed(book, BookDetailJobsTest::hasPaidChapter);
        List<Map<String, Object>> chapters = (List<Map<String, Object>>) book[0].get("chapters");
        android.widget.ListView catalog = openCatalog(detail, chapters.size());
        assertEquals(chapters.size(), catalog.getAdapter().getCount());
        assertTrue(ProgramStart.screen(detail, "detail-catalog").contains(String.valueOf(chapters.get(1).get("title"))));

        View free = null, paid = null;
        for (int i = 0; i < chapters.size(); i++) {
            // Row i is taken to be chapter i. This holds because openCatalog has checked that the
            // list has exactly as many children as chapters.
            View row = catalog.getChildAt(i);
            boolean priced = ((Number) chapters.get(i).get("price")).intValue() > 0;
            assertEquals("the lock mark of " + chapters.get(i).get("title"), priced, row.findViewById(R.id.ad_flag).isShown());
            // paid ends as the first priced row. free ends as the last free row after row 0. If
            // the book has no free chapter past the first, free stays null.
            if (priced && paid == null) paid = row;
            if (!priced && i > 0) free = row;
        }
        Shadows.shadowOf(detail).clearNextStartedActivities();
        ProgramStart.tap(paid);
        // A guest's tap on a locked row starts no activity.
        assertEquals("a guest's tap on a paid chapter opens nothing", null, Shadows.shadowOf(detail).getNextStartedActivity());
        // The tapped row's index gives back its chapter, whose id the reader intent must carry.
        int freeIndex = catalog.indexOfChild(free);
        ProgramStart.tap(free);
        Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        assertEquals(((Number) chapters.get(freeIndex).get("id")).intValue(), read.getIntExtra("chapter_id", 0));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aPaidChapterTheGuestHasBoughtOpensFromTheCatalogDrawer() throws Exception {
        Map<String, Object>[] book = new Map[1];
        // The guest has bought the first paid chapter of each book (the server keeps "book:chapter").
        List<String> bought = new java.util.ArrayList<>();
        for (Map<String, Object> b : LocalApiServer.store().books.values()) {
            ((List<Map<String, Object>>) b.get("chapters")).stream().filter(c -> ((Number) c.get("price")).intValue() > 0).findFirst()
                    .ifPresent(c -> bought.add(b.get("book_id") + ":" + c.get("id")));
        }
        try {
            // The keys go into the guest's unlocked set after the main screen has made the guest,
            // and before the detail asks the server for the catalog.
            FragmentActivity detail = detailFromHomeFeed(book, BookDetailJobsTest::hasPaidChapter, guest -> guest.unlocked.addAll(bought));
            List<Map<String, Object>> chapters = (List<Map<String, Object>>) book[0].get("chapters");
            int first = 0;
            while (((Number) chapters.get(first).get("price")).intValue() == 0) first++;
            View row = openCatalog(detail, chapters.size()).getChildAt(first);
            // Bought rows are GONE rather than merely hidden.
            assertEquals("a bought chapter carries no lock mark", View.GONE, row.findViewById(R.id.ad_flag).getVisibility());
            Shadows.shadowOf(detail).clearNextStartedActivities();
            ProgramStart.tapInView(row);
            Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
            assertNotNull("the bought chapter opens in the reader", read);
            assertEquals(((Number) chapters.get(first).get("id")).intValue(), read.getIntExtra("chapter_id", 0));
        } finally {
            // Removes the keys from every user, which also covers the guest.
            LocalApiServer.store().users.values().forEach(u -> u.unlocked.removeAll(bought)); // the device's guest is the same in every test
        }
    }

    @Test
    public void theFullCatalogMarksPaidChaptersAndOpensOnlyTheFreeOnesForAGuest() throws Exception {
        // The main screen is started first so that a signed-in session exists before the catalog
        // asks the server.
        ProgramStart.mainScreen();
        // The intent the library's "catalog" action builds (BookIndexAction).
        FragmentActivity index = Robolectric.buildActivity(net.lorrefen.freenovel.app.bookdetail.index.BookIndexActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        android.widget.ListView list = index.findViewById(R.id.index_list_list);
        // Book 101's seed gives five chapters, and the test waits until all five rows are laid
        // out.
        ProgramStart.settleUntil(() -> list.getChildCount() == 5, 10000);
        assertEquals(5, list.getAdapter().getCount());
        ProgramStart.screen(index, "full-catalog");
        // Chapter 1002 is free, 1004 costs coins (seed): only the paid one carries the lock mark.
        View free = list.getChildAt(1), paid = list.getChildAt(3);
        assertEquals(View.GONE, free.findViewById(R.id.ad_flag).getVisibility());
        assertTrue(paid.findViewById(R.id.ad_flag).isShown());

        ProgramStart.tap(paid);
        assertEquals("a guest's tap on a paid chapter opens nothing", null, Shadows.shadowOf(index).getNextStartedActivity());
        ProgramStart.tap(free);
        Intent read = Shadows.shadowOf(index).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        // The free row's tap passes its chapter id, 1002, to the reader.
        assertEquals(1002, read.getIntExtra("chapter_id", 0));
    }

    @Test
    public void aCommentPostedOnTheCommentsScreenShowsInTheLatestListAndTakesALike() throws Exception {
        // The session must exist before the comments screen makes its requests.
        ProgramStart.mainScreen();
        // Nothing in the app starts the comments screen yet: it is opened with the extras it reads.
        FragmentActivity comments = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        CommentDialogFragment dialog = openCommentEditor(comments);
        assertNotNull("add opens the comment editor", dialog);
        // The nanoTime suffix keeps the text unique across tests and runs that share the store, so
        // the searches below match only this comment.
        String text = "The lamps at the end were my favourite part " + System.nanoTime();
        ((EditText) dialog.requireView().findViewById(R.id.comment_edit_input)).setText(text);
        ProgramStart.settle(200);
        ProgramStart.screen(dialog.requireDialog().getWindow().getDecorView(), "comment-edit", "CommentDialogFragment");
        ProgramStart.tap(dialog.requireView().findViewById(R.id.comment_edit_submit));
        // The editor removes itself once the post has gone through.
        ProgramStart.settleUntil(() -> !dialog.isAdded(), 10000);

        // The new comment is looked for under the newest-first sort.
        ProgramStart.tap(comments.findViewById(R.id.comment_sort_latest));
        ProgramStart.settleUntil(() -> shown(comments.getWindow().getDecorView(), text) != null, 10000);
        assertTrue(ProgramStart.screen(comments, "comments-latest").contains(text));

        // A finger on the comment's like count likes it; sorted by likes again, the server's count says so.
        ProgramStart.tapInView(likeOf(comments, text));
        // The count is read again through likeOf, since the row can be rebound after the like.
        ProgramStart.settleUntil(() -> "1".equals(likeOf(comments, text).getText().toString()), 10000);
        ProgramStart.tap(comments.findViewById(R.id.comment_sort_liked));
        // The pause lets the liked sort reload first. Otherwise the check below could pass on the
        // rows shown before the switch.
        ProgramStart.settle(500);
        ProgramStart.settleUntil(() -> shown(comments.getWindow().getDecorView(), text) != null, 10000);
        assertEquals("1", likeOf(comments, text).getText().toString());
    }

    @Test
    public void theBackKeyLeavesACommentBeingWrittenOpen() throws Exception {
        ProgramStart.mainScreen();
        FragmentActivity comments = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        CommentDialogFragment dialog = openCommentEditor(comments);
        EditText input = dialog.requireView().findViewById(R.id.comment_edit_input);
        input.setText("Half a comment");
        // The back key, as the navigation bar sends it: the editor closes only by its own close button.
        View window = dialog.requireDialog().getWindow().getDecorView();
        // A key press is a down event followed by an up event, both sent to the dialog's own
        // window.
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        ProgramStart.settle(500);
        // The editor is still both added and showing, and the typed text survives.
        assertTrue("the editor stays open", dialog.isAdded() && dialog.requireDialog().isShowing());
        assertEquals("Half a comment", input.getText().toString());
    }

    @Test
    public void aPullToRefreshOnTheCommentsScreenShowsEachCommentOnce() throws Exception {
        ProgramStart.mainScreen();
        FragmentActivity comments = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("book_id", "101")).setup().get();
        // A comment from the server's seed for book 101.
        String seeded = "The lamp spirits are such a lovely idea.";
        RecyclerView list = comments.findViewById(R.id.comment_list_rv);
        ProgramStart.settleUntil(() -> count(list, seeded) > 0, 10000);
        // Exactly one row shows the seeded comment before the refresh.
        assertEquals(1, count(list, seeded));
        // A pull ends in the spinner's view animation, which steps only on real frames; its end calls the listener the list set, as here.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = comments.findViewById(R.id.comment_list_refresh);
        // mListener is SwipeRefreshLayout's private listener field, so this lookup breaks with
        // NoSuchFieldException if that library renames it.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        ProgramStart.settle(2000);
        ProgramStart.screen(comments, "comments-refreshed");
        // Still one row after the refresh: the reloaded page replaces the rows instead of adding
        // to them.
        assertEquals(1, count(list, seeded));
    }

    /** The comment editor that the comments screen's add button opens. */
    private static CommentDialogFragment openCommentEditor(FragmentActivity comments) throws Exception {
        // The pause gives the screen time to start before the add button is tapped.
        ProgramStart.settle(1000);
        ProgramStart.tap(comments.findViewById(R.id.add_comment));
        ProgramStart.settle(500);
        // The comment list fragment sits in android.R.id.content. The editor is added to that
        // fragment's child manager under the tag "CommentDialogFragment", and the lookup is null
        // if the editor did not open.
        Fragment list = comments.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return (CommentDialogFragment) list.getChildFragmentManager().findFragmentByTag("CommentDialogFragment");
    }

    /** How many of the list's rows show the text. */
    private static int count(RecyclerView list, String text) {
        int n = 0;
        // Counts the RecyclerView's laid-out children, not the adapter's items, in which the text
        // shows at least once.
        for (int i = 0; i < list.getChildCount(); i++) if (shown(list.getChildAt(i), text) != null) n++;
        return n;
    }

    @Test
    public void aScoreGivenOnTheEndPageReachesTheServerAndShowsThere() throws Exception {
        ProgramStart.mainScreen();
        // The intent the reader builds at the end of a book (ReaderFragmentNewEnsureSubscribe17).
        Activity end = Robolectric.buildActivity(EndActivity.class,
                new Intent().putExtra("book_id", 104)).setup().get();
        // The book's status texts, and the server's recommended book (not this one) with its cover in the list.
        TextView name = end.findViewById(R.id.recommend_book_name), status = end.findViewById(R.id.book_status);
        String finished = end.getString(R.string.status_text_finished);
        // Both the finished status and a shown recommended-book name must be present, so the book
        // and its recommendations have both loaded.
        ProgramStart.settleUntil(() -> finished.contentEquals(status.getText()) && name.isShown() && name.getText().length() > 0, 10000);
        assertEquals(finished, status.getText().toString());
        // The name must match a store book other than 104, the book whose end page this is.
        assertTrue(name.getText() + " is a recommended book", LocalApiServer.store().books.values().stream()
                .anyMatch(b -> ((Number) b.get("book_id")).intValue() != 104 && name.getText().toString().equals(b.get("book_name"))));
        // Exactly one recommended book is laid out in the list.
        assertEquals(1, ((RecyclerView) end.findViewById(R.id.recommend_list)).getChildCount());
        // A finger on the middle star gives 3 of 5.
        StarView stars = end.findViewById(R.id.story_development_rating);
        ProgramStart.tap(stars);
        ProgramStart.screen(end, "end-page");
        ProgramStart.tap(end.findViewById(R.id.submit));
        // The server files the score under the book id in the guest's scores map.
        ProgramStart.settleUntil(() -> user().scores.containsKey(104), 10000);
        assertEquals(3, ((Number) user().scores.get(104).get("story_development")).intValue());

        // Back on the end page, the score given (getMyScore) shows and is not asked for again.
        Activity again = Robolectric.buildActivity(EndActivity.class, new Intent().putExtra("book_id", 104)).setup().get();
        ProgramStart.settleUntil(() -> !again.findViewById(R.id.submit).isShown(), 10000);
        // A fresh end page for the same book hides submit and shows the given 3 stars. The delta
        // of 0 demands an exact float.
        assertEquals(3f, ((StarView) again.findViewById(R.id.story_development_rating)).getRating(), 0f);
    }

    @Test
    public void aReasonChosenFromTheDetailsReportMenuReachesTheServer() throws Exception {
        Map<String, Object>[] book = new Map[1];
        FragmentActivity detail = detailFromHomeFeed(book);
        // Reports are appended, so the new one lands at index before.
        int before = LocalApiServer.store().reports.size();
        InfringementReportDialogFragment dialog = reportDialog(detail);
        ProgramStart.screen(dialog.requireDialog().getWindow().getDecorView(), "detail-report", "InfringementReportDialogFragment");
        ProgramStart.tap(dialog.requireView().findViewById(R.id.report_content));
        // The reasons list is a window above the report dialog, so the text is looked for across
        // windows.
        ProgramStart.settleUntil(() -> inWindows(detail.getString(R.string.book_report_content3)) != null, 5000);
        View reason = inWindows(detail.getString(R.string.book_report_content3));
        ProgramStart.tap(reason);
        ProgramStart.screen(reason.getRootView(), "detail-report-reasons", "BookReportDialogFragment");
        ProgramStart.tap(inWindows(detail.getString(R.string.detail_report_send)));
        ProgramStart.settleUntil(() -> LocalApiServer.store().reports.size() > before, 10000);
        // The first report added since the count was taken.
        Map<String, Object> report = LocalApiServer.store().reports.get(before);
        assertEquals(detail.getString(R.string.book_report_content3), report.get("type"));
        assertEquals(((Number) book[0].get("book_id")).intValue(), ((Number) report.get("book_id")).intValue());
        // The reasons dialog closes once its reason is sent.
        ProgramStart.settleUntil(() -> inWindows(detail.getString(R.string.detail_report_send)) == null, 5000);
        assertEquals(null, inWindows(detail.getString(R.string.detail_report_send)));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anInfringementItemOfTheReportMenuOpensItsPage() throws Exception {
        Map<String, Object>[] book = new Map[1];
        FragmentActivity detail = detailFromHomeFeed(book);
        InfringementReportDialogFragment dialog = reportDialog(detail);
        // The first infringement link in the server's config. Its title is what the dialog shows,
        // and its url is what the page must load.
        Map<String, Object> item = ((List<Map<String, Object>>) LocalApiServer.store().config.get("tort_links")).get(0);
        Shadows.shadowOf(detail).clearNextStartedActivities();
        ProgramStart.tapInView(shown(dialog.requireView(), String.valueOf(item.get("title"))));
        Intent page = Shadows.shadowOf(detail).getNextStartedActivity();
        assertNotNull("the item's link opens a page", page);
        // The page intent carries the address as the "url" query parameter of its data URI.
        assertEquals(item.get("url"), page.getData().getQueryParameter("url"));
        assertEquals(net.lorrefen.freenovel.app.web.ExternalWebActivity.class.getName(),
                page.resolveActivity(detail.getPackageManager()).getClassName());
        FragmentActivity web = webPage(page);
        // The web view's Robolectric shadow records the last URL it was asked to load.
        assertEquals(item.get("url"), Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** The web page a link's intent opens, once it has started. */
    private static FragmentActivity webPage(Intent link) throws Exception {
        // Copies the link's action and data and names the web activity in the app's package
        // explicitly, so Robolectric builds that activity with the link's intent.
        FragmentActivity web = Robolectric.buildActivity(net.lorrefen.freenovel.app.web.ExternalWebActivity.class,
                new Intent(link).setClassName("com.richnovel.app", net.lorrefen.freenovel.app.web.ExternalWebActivity.class.getName())).setup().get();
        ProgramStart.settleUntil(() -> web.findViewById(R.id.web_view) != null, 5000);
        return web;
    }

    @Test
    public void aWebPagesShareOpensTheShareDialogWhoseOtherAppsGetTheLink() throws Exception {
        ProgramStart.mainScreen();
        String link = "https://h5.app.example/invite";
        // The intent the app's router builds for a web address (Navigator).
        FragmentActivity site = webPage(new Intent(navigation.Navigator.ACTION_NAVIGATION,
                android.net.Uri.parse("richnovel://navigator/act?url=" + android.net.Uri.encode("https://h5.app.example/v1/h5/activity/invite.html"))));
        // The page's script asks to share, as invite pages do.
        web.bridge.JsBridge bridge = (web.bridge.JsBridge) Shadows.shadowOf((android.webkit.WebView) site.findViewById(R.id.web_view)).getJavascriptInterface("JsBridge");
        bridge.startShare("1", "facebook", link, "Read with me");
        ProgramStart.settleUntil(() -> inWindows(site.getString(R.string.detail_share_others)) != null, 5000);
        View others = inWindows(site.getString(R.string.detail_share_others));
        List<String> texts = ProgramStart.screen(others.getRootView(), "share-dialog", "ShareDialogFragment");
        // The share dialog lists share targets and a Cancel button.
        assertTrue(texts.contains("Facebook") && texts.contains("Cancel"));
        Shadows.shadowOf(site).clearNextStartedActivities();
        ProgramStart.tap(others);
        // The "others" option starts a system chooser wrapping a send intent, whose text must
        // contain the link.
        Intent chooser = Shadows.shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(link));
    }

    @Test
    public void aPageOfAnotherSiteThatALinkOpensInTheWebViewGetsNoUserFromTheBridge() throws Exception {
        ProgramStart.mainScreen();
        FragmentActivity site = webPage(new Intent(navigation.Navigator.ACTION_NAVIGATION,
                android.net.Uri.parse("richnovel://navigator/act?url=" + android.net.Uri.encode("https://h5.app.example/v1/h5/activity/invite.html"))));
        android.webkit.WebView view = site.findViewById(R.id.web_view);
        web.bridge.JsBridge bridge = (web.bridge.JsBridge) Shadows.shadowOf(view).getJavascriptInterface("JsBridge");
        // The app's own page reads the signed-in user through the bridge.
        assertTrue(!UserSession.getToken().isEmpty());
        assertEquals(UserSession.getToken(), new org.json.JSONObject(bridge.requestUserInfo()).optString("token"));
        // The page links to another site, which loads in the same view; that site's page asks the bridge too.
        String other = "https://news.test/story.html";
        // The client does not take over the other site's URL, so the URL loads in the same web
        // view.
        assertTrue(!Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, other));
        view.loadUrl(other);
        // Fires the page-finished callbacks so the client sees the new page. From then on the
        // bridge answers with an empty object.
        Shadows.shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        assertEquals("{}", bridge.requestUserInfo());
    }

    /** The report dialog that the web page's menu opens: the page's script asks for its menu, whose Report is tapped. */
    private static net.lorrefen.freenovel.app.web.WebReportDialog webReport(FragmentActivity site) throws Exception {
        web.bridge.JsBridge bridge = (web.bridge.JsBridge) Shadows.shadowOf((android.webkit.WebView) site.findViewById(R.id.web_view)).getJavascriptInterface("JsBridge");
        // The bridge call opens the page menu, which holds Report.
        bridge.showContextMenu();
        ProgramStart.settleUntil(() -> inWindows(site.getString(R.string.menu_report)) != null, 5000);
        // Robolectric's WebView takes no size (its frame is its provider's, which the host leaves out); a device's
        // fills its place, which the screenshot draws: the test gives it that frame.
        View web = site.findViewById(R.id.web_view);
        // mRight and mBottom are View's private edge fields. Setting them to the parent's width
        // and height gives the web view a nonzero size, so the report's screenshot of it has
        // pixels.
        for (String side : new String[] {"mRight", "mBottom"}) {
            java.lang.reflect.Field field = View.class.getDeclaredField(side);
            field.setAccessible(true);
            field.setInt(web, side.equals("mRight") ? ((View) web.getParent()).getWidth() : ((View) web.getParent()).getHeight());
        }
        ProgramStart.tap(inWindows(site.getString(R.string.menu_report)));
        // The web page fragment is tagged "ExternalWebFragment". The report dialog is added to its
        // child manager under "WebReportDialog".
        Fragment page = site.getSupportFragmentManager().findFragmentByTag("ExternalWebFragment");
        ProgramStart.settleUntil(() -> page.getChildFragmentManager().findFragmentByTag("WebReportDialog") != null, 5000);
        net.lorrefen.freenovel.app.web.WebReportDialog dialog = (net.lorrefen.freenovel.app.web.WebReportDialog) page.getChildFragmentManager().findFragmentByTag("WebReportDialog");
        // The dialog counts as ready once its view has been laid out with a width.
        ProgramStart.settleUntil(() -> dialog.getView() != null && dialog.getView().getWidth() > 0, 5000);
        return dialog;
    }

    /** The reports of web pages the server has received. */
    private static List<Map<String, Object>> pageReports() {
        // Only reports whose kind is "page", in the order received. Counts and indexes below are
        // taken from this filtered list.
        return LocalApiServer.store().reports.stream().filter(r -> "page".equals(r.get("kind"))).collect(java.util.stream.Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aWebPagesReportRefusesAnEmptyTextAndIsSentWithAndWithoutItsScreenshot() throws Exception {
        // The help center page is reached from the Mine tab through MineJobsTest's helpers.
        Activity main = net.lorrefen.freenovel.app.mine.MineJobsTest.openMine().get();
        ProgramStart.tapInView(main.findViewById(R.id.help_center));
        FragmentActivity help = net.lorrefen.freenovel.app.mine.MineJobsTest.startedActivity(main, net.lorrefen.freenovel.app.web.ExternalWebActivity.class);
        int before = pageReports().size();
        net.lorrefen.freenovel.app.web.WebReportDialog dialog = webReport(help);
        View view = dialog.requireView();
        // The screenshot preview must be in place before the dialog is captured and checked.
        ProgramStart.settleUntil(() -> ((android.widget.ImageView) view.findViewById(R.id.web_report_screenshot)).getDrawable() != null, 5000);
        List<String> texts = ProgramStart.screen(dialog.requireDialog().getWindow().getDecorView(), "web-report", "WebReportDialog");
        assertTrue(texts.toString(), texts.contains(help.getString(R.string.web_report_title)) && texts.contains(help.getString(R.string.web_report_screenshot)));
        // Each of the four controls is both shown and laid out with some height.
        for (int id : new int[] {R.id.report_close, R.id.web_report_screenshot, R.id.report_error_edit_input, R.id.submit}) {
            assertTrue(view.findViewById(id).isShown() && view.findViewById(id).getHeight() > 0);
        }

        // Submit with no text sends nothing.
        ProgramStart.tap(view.findViewById(R.id.submit));
        // After an empty submit, the report count is unchanged and the dialog stays open.
        ProgramStart.settle(1000);
        assertEquals(before, pageReports().size());
        assertTrue(dialog.isAdded());

        // With the screenshot (ticked at first), then without it.
        ((EditText) view.findViewById(R.id.report_error_edit_input)).setText("The page shows no rules");
        // The counter shows typed length over the 500 limit. "The page shows no rules" is 23
        // characters, so it reads "23/500".
        assertEquals("23/500", ((TextView) view.findViewById(R.id.report_error_edit_count)).getText().toString());
        ProgramStart.tap(view.findViewById(R.id.submit));
        ProgramStart.settleUntil(() -> pageReports().size() > before && !dialog.isAdded(), 10000);
        Map<String, Object> sent = pageReports().get(before);
        assertEquals("The page shows no rules", sent.get("content"));
        // The report names the page it came from, here the help center address.
        assertEquals(net.lorrefen.freenovel.app.mine.Urls.HELP_CENTER, sent.get("page_url"));
        // One image is sent, since the screenshot box starts ticked.
        assertEquals(1, ((List<String>) sent.get("images")).size());

        // A second dialog, opened from the same page once the first has closed.
        net.lorrefen.freenovel.app.web.WebReportDialog again = webReport(help);
        ((EditText) again.requireView().findViewById(R.id.report_error_edit_input)).setText("Only words this time");
        ProgramStart.tap(again.requireView().findViewById(R.id.web_report_error_cb));
        ProgramStart.settle(300);
        // Unticking the box hides the screenshot preview entirely.
        assertEquals(View.GONE, again.requireView().findViewById(R.id.web_report_screenshot).getVisibility());
        ProgramStart.screen(again.requireDialog().getWindow().getDecorView(), "web-report-unticked", "WebReportDialog");
        ProgramStart.tap(again.requireView().findViewById(R.id.submit));
        ProgramStart.settleUntil(() -> pageReports().size() > before + 1, 10000);
        assertEquals("Only words this time", pageReports().get(before + 1).get("content"));
        // The second report, at before + 1, carries the text but no images.
        assertEquals(0, ((List<String>) pageReports().get(before + 1).get("images")).size());
    }

    @Test
    public void shareFromTheDetailsMenuStartsTheChooserAndFinishesTheShareTask() throws Exception {
        Map<String, Object>[] book = new Map[1];
        FragmentActivity detail = detailFromHomeFeed(book);
        // Earlier starts are cleared, so the chooser read next is the one the menu's Share
        // started.
        Shadows.shadowOf(detail.getApplication()).clearNextStartedActivities();
        menu(detail, "Share");
        Intent chooser = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text contains the book's name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(String.valueOf(book[0].get("book_name"))));
        // The share task (id 68) is a daily one: the server keeps it as "<today>:68".
        ProgramStart.settleUntil(() -> user().tasksDone.stream().anyMatch(k -> k.endsWith(":68")), 10000);
        assertTrue("the share task is done: " + user().tasksDone, user().tasksDone.stream().anyMatch(k -> k.endsWith(":68")));
    }
}
