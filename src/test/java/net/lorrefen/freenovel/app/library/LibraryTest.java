package net.lorrefen.freenovel.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.ArrayList;
import java.util.List;
import localapi.LocalApiServer;
import localapi.Store;
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity;
import net.lorrefen.freenovel.app.history.HistoryActivity;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The Library tab from the start: the seeded shelf, a book added, read, listed in history and deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    /** Each case starts from the seed: a new guest, no check-ins, no shelf. */
    @Before
    public void freshServer() {
        LocalApiServer.store().reset();
    }

    /** Starts the app as the launcher does (ProgramStart.mainScreen) and opens the Library tab. */
    static ActivityController<Activity> openLibrary() throws Exception {
        ActivityController<Activity> controller = ProgramStart.mainScreen();
        library(controller.get());
        return controller;
    }

    /** A tap on the bottom bar's Library tab; the shelf shows once its books have loaded. */
    static RecyclerView library(Activity main) throws Exception {
        ProgramStart.tap(main.findViewById(R.id.main_bottom_nav_library));
        ProgramStart.settleUntil(() -> main.findViewById(R.id.shelf_list) != null
                && ((RecyclerView) main.findViewById(R.id.shelf_list)).getChildCount() > 0, 10000);
        return main.findViewById(R.id.shelf_list);
    }

    /** The names the list shows (none while its page shows the empty state). */
    static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            if (name != null && name.isShown()) names.add(name.getText().toString());
        }
        return names;
    }

    static View row(RecyclerView list, int nameId, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(nameId);
            if (text != null && name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError(name + " not in " + names(list, nameId));
    }

    /** The feed's row that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not shown");
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the row showing the name, found once the list's update is laid out. */
    static void tap(RecyclerView list, int nameId, String name) throws Exception {
        ProgramStart.settle(1000);
        ProgramStart.settleUntil(() -> !list.hasPendingAdapterUpdates(), 5000);
        tap(list, row(list, nameId, name));
    }

    /**
     * A finger's tap on a row, as the list's touch listeners see it. The shelf's second row of books lies behind
     * the bottom bar, below the part of the page that shows: it is scrolled into view first, as a user does.
     */
    static void tap(RecyclerView list, View row) throws Exception {
        ProgramStart.settleUntil(() -> !list.hasPendingAdapterUpdates(), 5000); // a row's position is known once a sync's update is laid out
        ProgramStart.tapInView(row);
        ProgramStart.settle(500);
    }

    /** A tap on the toolbar's action (History, Edit) as it shows in the bar. */
    static void action(androidx.appcompat.widget.Toolbar toolbar, int item) throws Exception {
        ProgramStart.tap(toolbar.findViewById(item));
        ProgramStart.settle(500);
    }

    /** A finger swipes the reader's page leftwards, turning to the next one. */
    static void swipeToNextPage(RecyclerView pages) throws Exception {
        float y = pages.getHeight() / 2f, w = pages.getWidth();
        long t = SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, w * (0.8f - 0.12f * i), y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 96, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        ProgramStart.settle(1500);
    }

    /** The shelf's tap opened the reader: a page is read and the reader is left. */
    static void readAPage(Activity main) throws Exception {
        ProgramStart.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 10000); // opened once the book's record is read
        Intent read = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        ActivityController<ReaderActivityNew> reader = Robolectric.buildActivity(ReaderActivityNew.class, read).setup();
        RecyclerView pages = reader.get().findViewById(R.id.rv_reader_page_list);
        ProgramStart.settleUntil(() -> hasPageText(pages), 10000);
        swipeToNextPage(pages);
        reader.pause().stop().destroy();
    }

    /** The history, opened from the shelf's menu as the code opens it; waits for the book to be listed. */
    static ActivityController<HistoryActivity> history(Activity main, String book) throws Exception {
        action(main.findViewById(R.id.toolbar), R.id.bookshelf_manager_history);
        ActivityController<HistoryActivity> history = Robolectric.buildActivity(HistoryActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView entries = history.get().findViewById(R.id.history_list);
        ProgramStart.settleUntil(() -> book == null || names(entries, R.id.history_item_book_name).contains(book), 10000);
        return history;
    }

    /** Whether the reader's pages show a page of text. */
    static boolean hasPageText(View view) {
        if (view instanceof net.lorrefen.freenovel.app.reader.new_refactor.PageItemTextView) {
            return ((net.lorrefen.freenovel.app.reader.new_refactor.PageItemTextView) view).getPageContent() != null;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) if (hasPageText(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** A finger held on a row until the list's long-press listener fires. */
    static void longPress(RecyclerView list, View row) throws Exception {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ProgramStart.settle(1000);
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle(500);
    }

    @Test
    public void aFreshInstallShowsTheShelfSeededFromTheServer() throws Exception {
        Activity main = openLibrary().get();
        RecyclerView shelf = main.findViewById(R.id.shelf_list);
        assertTrue(shelf.isShown());
        ProgramStart.settleUntil(() -> names(shelf, R.id.item_shelf_name).size() >= 3, 10000);
        List<String> books = names(shelf, R.id.item_shelf_name);
        assertTrue(books.toString(), books.contains("The Lantern Keeper's Apprentice"));
        assertTrue(books.toString(), books.contains("Letters to the Harbor"));
    }

    @Test
    public void aBookShelvedAndReadElsewhereShowsOnTheShelfAndInHistory() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        // Shelved and read on another device: the shelf's and the history's syncs bring it.
        Store.User user = LocalApiServer.store().users.get(session.UserSession.store.getUserId());
        long now = System.currentTimeMillis() / 1000;
        user.shelf.put(104, now);
        user.readLogs.put(104, new java.util.HashMap<>(java.util.Map.of("book_id", 104, "chapter_id", 4002, "position", 0, "readtime", (int) now)));
        RecyclerView shelf = library(main);
        ProgramStart.settleUntil(() -> names(shelf, R.id.item_shelf_name).contains("The Clockmaker's Daughter"), 10000);
        assertTrue(names(shelf, R.id.item_shelf_name).toString(), names(shelf, R.id.item_shelf_name).contains("The Clockmaker's Daughter"));
        RecyclerView entries = history(main, "The Clockmaker's Daughter").get().findViewById(R.id.history_list);
        assertEquals(java.util.Arrays.asList("The Clockmaker's Daughter"), names(entries, R.id.history_item_book_name));
    }

    @Test
    public void aBookAddedFromItsDetailIsReadListedInHistoryAndDeletedFromBoth() throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        // Discover's feed: a tap on a book opens its detail, whose "add" button puts it on the shelf.
        RecyclerView feed = main.findViewById(R.id.home_page_list);
        View book = row(feed, "Iron Tide");
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        tap(feed, book);
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class,
                Shadows.shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        TextView title = detail.get().findViewById(R.id.book_detail_title);
        ProgramStart.settleUntil(() -> "Iron Tide".contentEquals(title.getText()), 10000);
        ProgramStart.tap(detail.get().findViewById(R.id.book_detail_add));
        ProgramStart.settle(500);
        detail.pause().stop().destroy();

        RecyclerView shelf = library(main);
        ProgramStart.settleUntil(() -> names(shelf, R.id.item_shelf_name).contains("Iron Tide"), 10000);
        // The shelf's sync puts it on the server's shelf.
        Store.User user = LocalApiServer.store().users.get(session.UserSession.store.getUserId());
        ProgramStart.settleUntil(() -> user.shelf.containsKey(102), 10000);
        assertTrue(user.shelf.keySet().toString(), user.shelf.containsKey(102));
        tap(shelf, R.id.item_shelf_name, "Iron Tide");
        readAPage(main);
        // Leaving the reader records the reading and syncs the history with the server.
        ProgramStart.settleUntil(() -> user.readLogs.containsKey(102), 10000);
        assertTrue(user.readLogs.toString(), user.readLogs.containsKey(102));

        // The shelf's menu opens the history, where the book shows with the chapter read.
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        ActivityController<HistoryActivity> historyScreen = history(main, "Iron Tide");
        RecyclerView entries = historyScreen.get().findViewById(R.id.history_list);
        TextView chapter = row(entries, R.id.history_item_book_name, "Iron Tide").findViewById(R.id.history_item_book_last_chapter);
        assertTrue(chapter.getText().toString(), chapter.getText().toString().contains("Salvage Rights"));
        tap(entries, R.id.history_item_book_name, "Iron Tide");
        Intent again = Shadows.shadowOf(historyScreen.get()).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), again.getComponent().getClassName());
        assertEquals(102, again.getIntExtra("book_id", 0));

        // History's edit mode: select the entry, delete it (leaving the book on the shelf).
        androidx.appcompat.widget.Toolbar historyBar = historyScreen.get().findViewById(R.id.toolbar);
        action(historyBar, R.id.bookshelf_manager_edit);
        tap(entries, R.id.history_item_book_name, "Iron Tide");
        assertTrue(((android.widget.CompoundButton) row(entries, R.id.history_item_book_name, "Iron Tide").findViewById(R.id.history_item_book_checkbox)).isChecked());
        ProgramStart.screen(historyScreen.get(), "history-edit");
        ProgramStart.tap(historyScreen.get().findViewById(R.id.history_delete));
        ProgramStart.settle(500);
        ProgramStart.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "history-delete", "HistoryDeleteDialog");
        ProgramStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete));
        ProgramStart.settleUntil(() -> !names(entries, R.id.history_item_book_name).contains("Iron Tide"), 10000);
        assertFalse(names(entries, R.id.history_item_book_name).contains("Iron Tide"));
        // The delete ends history's edit mode: its title and back arrow are back.
        ProgramStart.settleUntil(() -> historyBar.getNavigationIcon() != null, 10000);
        assertEquals("History", String.valueOf(historyBar.getTitle()));
        assertFalse(historyScreen.get().findViewById(R.id.history_delete).isShown());
        ProgramStart.screen(historyScreen.get(), "history-emptied");
        historyScreen.pause().stop().destroy();
        ProgramStart.settle(500);
        assertTrue(names(shelf, R.id.item_shelf_name).contains("Iron Tide"));

        // The shelf's edit mode (its checkboxes show only there): select the book and delete it.
        assertFalse(main.findViewById(R.id.shelf_delete).isShown());
        assertFalse(row(shelf, R.id.item_shelf_name, "Iron Tide").findViewById(R.id.item_shelf_checkbox).isShown());
        action(toolbar, R.id.bookshelf_manager_edit);
        assertTrue(row(shelf, R.id.item_shelf_name, "Iron Tide").findViewById(R.id.item_shelf_checkbox).isShown());
        tap(shelf, R.id.item_shelf_name, "Iron Tide");
        ProgramStart.screen(main, "library-edit");
        ProgramStart.tap(main.findViewById(R.id.shelf_delete));
        ProgramStart.settle(500);
        ProgramStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete));
        ProgramStart.settleUntil(() -> !names(shelf, R.id.item_shelf_name).contains("Iron Tide"), 10000);
        List<String> left = names(shelf, R.id.item_shelf_name);
        assertFalse(left.toString(), left.contains("Iron Tide"));
        assertTrue(left.toString(), left.contains("Moonlit Contract"));
        // Leaving edit mode syncs the shelf with the server; the history's next sync deletes the entry there too.
        ProgramStart.tap(main.findViewById(R.id.select_cancel));
        historyScreen = history(main, null);
        ProgramStart.settleUntil(() -> !user.shelf.containsKey(102) && !user.readLogs.containsKey(102), 10000);
        assertTrue(user.shelf.keySet().toString(), user.shelf.containsKey(105) && !user.shelf.containsKey(102));
        assertFalse(user.readLogs.toString(), user.readLogs.containsKey(102));
        assertTrue(names(historyScreen.get().findViewById(R.id.history_list), R.id.history_item_book_name).isEmpty());
        // The empty history's action leads back to the Library.
        View back = historyScreen.get().findViewById(R.id.state_empty_action);
        ProgramStart.screen(historyScreen.get(), "history-empty");
        ProgramStart.tap(back);
        assertTrue(historyScreen.get().isFinishing());
    }

    @Test
    public void aHistoryDeleteAskedToAlsoTakesTheBookOffTheShelf() throws Exception {
        Activity main = openLibrary().get();
        RecyclerView shelf = main.findViewById(R.id.shelf_list);
        ProgramStart.settleUntil(() -> names(shelf, R.id.item_shelf_name).contains("Moonlit Contract"), 10000);
        tap(shelf, R.id.item_shelf_name, "Moonlit Contract");
        readAPage(main);
        ActivityController<HistoryActivity> history = history(main, "Moonlit Contract");
        RecyclerView entries = history.get().findViewById(R.id.history_list);
        action(history.get().findViewById(R.id.toolbar), R.id.bookshelf_manager_edit);
        tap(entries, R.id.history_item_book_name, "Moonlit Contract");
        ProgramStart.tap(history.get().findViewById(R.id.history_delete));
        ProgramStart.settle(500);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ProgramStart.tap(ask.findViewById(R.id.dialog_library_check_box));
        assertTrue(((android.widget.CompoundButton) ask.findViewById(R.id.dialog_library_check_box)).isChecked());
        ProgramStart.tap(ask.findViewById(R.id.dialog_library_delete));
        ProgramStart.settleUntil(() -> !names(shelf, R.id.item_shelf_name).contains("Moonlit Contract"), 10000);
        assertTrue(names(entries, R.id.history_item_book_name).isEmpty());
        List<String> left = names(shelf, R.id.item_shelf_name);
        assertFalse(left.toString(), left.contains("Moonlit Contract"));
        assertEquals(left.toString(), 2, left.size());
    }

    @Test
    public void anEmptiedShelfOffersDiscoverAndIsNotSeededAgain() throws Exception {
        Activity main = openLibrary().get();
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        action(toolbar, R.id.bookshelf_manager_edit);
        ProgramStart.tap(main.findViewById(R.id.select_all));
        ProgramStart.tap(main.findViewById(R.id.shelf_delete));
        ProgramStart.settle(500);
        ProgramStart.screen(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "library-delete", "LibraryDeleteDialog");
        ProgramStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete));
        ProgramStart.settle(1500);
        assertTrue(names(main.findViewById(R.id.shelf_list), R.id.item_shelf_name).isEmpty());
        // With no book left to edit, the shelf leaves edit mode by itself: its bar and the tabs show again.
        BottomNavigationView tabs = main.findViewById(R.id.main_home_navigation);
        ProgramStart.settleUntil(() -> tabs.isShown(), 10000);
        assertFalse(main.findViewById(R.id.select_group).isShown());
        assertTrue(main.findViewById(R.id.toolbar).isShown());
        assertTrue(tabs.isShown());
        ProgramStart.screen(main, "library-empty-edit");
        ProgramStart.tap(main.findViewById(R.id.state_empty_action));
        ProgramStart.settle(1500);
        assertEquals(R.id.main_bottom_nav_featured, tabs.getSelectedItemId());
        // Back on the Library tab, the emptied shelf is not seeded again.
        ProgramStart.tap(main.findViewById(R.id.main_bottom_nav_library));
        ProgramStart.settle(3000);
        assertTrue(names(main.findViewById(R.id.shelf_list), R.id.item_shelf_name).isEmpty());
    }

    @Test
    public void afterTheExitQuestionIsDeclinedBackStillLeavesTheShelfsEditMode() throws Exception {
        Activity main = openLibrary().get();
        // The back key closes the pop the start shows; on the shelf it then asks before leaving, and closes that too.
        for (android.app.Dialog pop : ShadowDialog.getShownDialogs()) if (pop.isShowing()) pop.onBackPressed();
        ((androidx.activity.ComponentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        ProgramStart.settle(500);
        android.app.Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.onBackPressed();
        ProgramStart.settle(500);
        assertFalse(exit.isShowing());
        action(main.findViewById(R.id.toolbar), R.id.bookshelf_manager_edit);
        assertTrue(main.findViewById(R.id.select_group).isShown());
        // In edit mode back leaves edit mode: the shelf's bar shows again and nothing asks to exit.
        ((androidx.activity.ComponentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        ProgramStart.settle(500);
        assertFalse(main.findViewById(R.id.select_group).isShown());
        assertTrue(main.findViewById(R.id.toolbar).isShown());
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown.isShowing());
    }

    @Test
    public void aLongPressShowsTheBooksCardWhichOpensDetailCatalogReaderAndDeletes() throws Exception {
        Activity main = openLibrary().get();
        RecyclerView shelf = main.findViewById(R.id.shelf_list);
        longPress(shelf, row(shelf, R.id.item_shelf_name, "Moonlit Contract"));
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Moonlit Contract", ((TextView) card.findViewById(R.id.book_title)).getText().toString());
        ProgramStart.screen(card.getWindow().getDecorView(), "library-book-card", "LibraryBookInfoDialog");
        ProgramStart.tap(card.findViewById(R.id.action_book_detail));
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(net.lorrefen.freenovel.app.bookdetail.BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("book_id"));
        ProgramStart.tap(card.findViewById(R.id.action_book_catelog));
        Intent catalog = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(net.lorrefen.freenovel.app.bookdetail.index.BookIndexActivity.class.getName(), catalog.getComponent().getClassName());
        assertEquals("105", catalog.getStringExtra("book_id"));
        ProgramStart.tap(card.findViewById(R.id.read_now));
        ProgramStart.settleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 10000); // opened once the book's record is read
        Intent read = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        assertEquals(105, read.getIntExtra("book_id", 0));
        ProgramStart.tap(card.findViewById(R.id.action_book_delete));
        ProgramStart.settle(500);
        ProgramStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete));
        ProgramStart.settle(1500);
        List<String> left = names(shelf, R.id.item_shelf_name);
        assertFalse(left.toString(), left.contains("Moonlit Contract"));
        assertEquals(left.toString(), 2, left.size());
    }

    @Test
    public void theShelfShowsTheServersBannerWhichOpensItsBookAndHidesInEditMode() throws Exception {
        Activity main = openLibrary().get();
        View card = main.findViewById(R.id.library_recommend_banner_card);
        elritix.io.component.widget.BannerView banner = main.findViewById(R.id.library_recommend_banner);
        ProgramStart.settleUntil(() -> card.isShown() && banner.recyclerView.getChildCount() > 0, 10000);
        assertTrue(card.isShown());
        assertTrue(banner.getHeight() > 0);
        ProgramStart.screen(main, "library-banner");
        Shadows.shadowOf(main.getApplication()).clearNextStartedActivities();
        ProgramStart.tapInView(banner.recyclerView.getChildAt(0));
        Intent open = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), open.resolveActivity(main.getPackageManager()).getClassName());
        assertTrue(open.getDataString(), open.getDataString().contains("104"));
        assertEquals("library", open.getData().getQueryParameter("source_page"));
        action(main.findViewById(R.id.toolbar), R.id.bookshelf_manager_edit);
        assertFalse(card.isShown());
    }

    /** The badge shown on the shelf's book of that name, or null while it shows none. */
    static TextView badge(RecyclerView shelf, String book) {
        for (int i = 0; i < shelf.getChildCount(); i++) {
            TextView name = shelf.getChildAt(i).findViewById(R.id.item_shelf_name);
            TextView badge = shelf.getChildAt(i).findViewById(R.id.badge);
            if (name != null && book.contentEquals(name.getText()) && badge.isShown()) return badge;
        }
        return null;
    }

    @Test
    public void afterItsSyncTheShelfShowsEachBadgeInTheServersColour() throws Exception {
        Activity main = openLibrary().get();
        // Back on the Library tab after another, the shelf syncs with the server's shelf.
        ProgramStart.tap(main.findViewById(R.id.main_bottom_nav_featured));
        ProgramStart.settle(1000);
        RecyclerView shelf = library(main);
        // The sync brings each book's badge (seed: "Hot" on 101, "New" on 105) with its colour.
        ProgramStart.settleUntil(() -> badge(shelf, "The Lantern Keeper's Apprentice") != null && badge(shelf, "Moonlit Contract") != null, 10000);
        ProgramStart.screen(main, "library-shelf");
        TextView hot = badge(shelf, "The Lantern Keeper's Apprentice");
        assertEquals("Hot", hot.getText().toString());
        assertEquals("New", badge(shelf, "Moonlit Contract").getText().toString());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(hot.getWidth(), hot.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        hot.draw(new android.graphics.Canvas(drawn));
        assertEquals(android.graphics.Color.parseColor("#d84315"), drawn.getPixel(2, hot.getHeight() / 2)); // the badge's ground, left of its word
        assertTrue(shelf.isShown());
    }
}
