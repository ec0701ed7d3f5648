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
import net.lorrefen.freenovel.app.history.HistoryActivity;
import net.lorrefen.freenovel.app.main.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** The Library tab from the start: the seeded shelf, a book added, read, listed in history and deleted in edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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

    /** Starts the app as the launcher does, agrees to the terms and opens the Library tab. */
    static ActivityController<Activity> openLibrary() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.richnovel.app", MainActivity.class.getName());
        ActivityController<Activity> controller = ProgramStart.launch(launch);
        controller.get().findViewById(R.id.privacy_agree).performClick();
        ProgramStart.settle(3000);
        ProgramStart.deliverStartedActivities(controller);
        BottomNavigationView tabs = null;
        for (int i = 0; i < 20 && (tabs == null || !tabs.isShown()); i++) {
            ProgramStart.settle(500);
            ProgramStart.deliverStartedActivities(controller);
            tabs = controller.get().findViewById(R.id.main_home_navigation);
        }
        tabs.setSelectedItemId(R.id.main_bottom_nav_library);
        ProgramStart.settle(3000);
        return controller;
    }

    static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            if (name != null) names.add(name.getText().toString());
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

    /** A finger's tap on a row, as the list's touch listeners see it. */
    static void tap(RecyclerView list, View row) throws Exception {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle(500);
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
        List<String> books = names(shelf, R.id.item_shelf_name);
        assertTrue(books.toString(), books.contains("The Lantern Keeper's Apprentice"));
        assertTrue(books.toString(), books.contains("Letters to the Harbor"));
    }

    @Test
    public void aBookAddedIsReadListedInHistoryAndDeletedInEditMode() throws Exception {
        Activity main = openLibrary().get();
        // The book detail loads the book, and its "add" puts it on the shelf through the content repository.
        app.feedback.repository.ContentApi books = session.UserSession.contentApi();
        books.fetchDetails(102, false).blockingGet();
        io.reactivex.Completable.fromAction(() -> books.removeTopic(102))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        ProgramStart.settle(1500);
        RecyclerView shelf = main.findViewById(R.id.shelf_list);
        tap(shelf, row(shelf, R.id.item_shelf_name, "Iron Tide"));
        Intent read = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        assertEquals(102, read.getIntExtra("book_id", 0));
        // What the reader records when it is left (ReaderFragmentNew.onPause). The reader itself records nothing yet:
        // nothing calls ReaderEventHandler.onScrollChanged, which is what marks it ready.
        books.saveLesson(102, 2001, "Chapter 1: Salvage Rights", 0, 0);
        ProgramStart.settle(1000);

        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.bookshelf_manager_history, 0);
        Intent history = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
        ActivityController<HistoryActivity> historyScreen = Robolectric.buildActivity(HistoryActivity.class, history).setup();
        ProgramStart.settle(2000);
        RecyclerView entries = historyScreen.get().findViewById(R.id.history_list);
        assertEquals(java.util.Arrays.asList("Iron Tide"), names(entries, R.id.history_item_book_name));
        TextView chapter = row(entries, R.id.history_item_book_name, "Iron Tide").findViewById(R.id.history_item_book_last_chapter);
        assertTrue(chapter.getText().toString(), chapter.getText().toString().contains("Salvage Rights"));

        // History's edit mode: select the entry, delete it (leaving the book on the shelf).
        androidx.appcompat.widget.Toolbar historyBar = historyScreen.get().findViewById(R.id.toolbar);
        historyBar.getMenu().performIdentifierAction(R.id.bookshelf_manager_edit, 0);
        ProgramStart.settle(500);
        tap(entries, row(entries, R.id.history_item_book_name, "Iron Tide"));
        historyScreen.get().findViewById(R.id.history_delete).performClick();
        ProgramStart.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete).performClick();
        ProgramStart.settle(1500);
        assertFalse(names(entries, R.id.history_item_book_name).contains("Iron Tide"));
        historyScreen.pause().stop().destroy();
        ProgramStart.settle(500);
        assertTrue(names(shelf, R.id.item_shelf_name).contains("Iron Tide"));

        // The shelf's edit mode: select the book and delete it.
        assertFalse(main.findViewById(R.id.shelf_delete).isShown());
        toolbar.getMenu().performIdentifierAction(R.id.bookshelf_manager_edit, 0);
        ProgramStart.settle(500);
        assertTrue(main.findViewById(R.id.shelf_delete).isShown());
        tap(shelf, row(shelf, R.id.item_shelf_name, "Iron Tide"));
        main.findViewById(R.id.shelf_delete).performClick();
        ProgramStart.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete).performClick();
        ProgramStart.settle(1500);
        List<String> left = names(shelf, R.id.item_shelf_name);
        assertFalse(left.toString(), left.contains("Iron Tide"));
        assertTrue(left.toString(), left.contains("Moonlit Contract"));
        // Leaving edit mode syncs the shelf with the server.
        java.util.Set<Integer> cloud = LocalApiServer.store().users.get(session.UserSession.store.getUserId()).shelf.keySet();
        assertTrue(cloud.toString(), cloud.contains(105) && !cloud.contains(102));
    }

    @Test
    public void anEmptiedShelfOffersDiscoverAndIsNotSeededAgain() throws Exception {
        Activity main = openLibrary().get();
        androidx.appcompat.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.bookshelf_manager_edit, 0);
        ProgramStart.settle(500);
        main.findViewById(R.id.select_all).performClick();
        main.findViewById(R.id.shelf_delete).performClick();
        ProgramStart.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete).performClick();
        ProgramStart.settle(1500);
        assertTrue(names(main.findViewById(R.id.shelf_list), R.id.item_shelf_name).isEmpty());
        View discover = main.findViewById(R.id.state_empty_action);
        assertTrue(discover.isShown());
        discover.performClick();
        ProgramStart.settle(1500);
        BottomNavigationView tabs = main.findViewById(R.id.main_home_navigation);
        assertEquals(R.id.main_bottom_nav_featured, tabs.getSelectedItemId());
        // Back on the Library tab, the emptied shelf is not seeded again.
        tabs.setSelectedItemId(R.id.main_bottom_nav_library);
        ProgramStart.settle(3000);
        assertTrue(names(main.findViewById(R.id.shelf_list), R.id.item_shelf_name).isEmpty());
    }

    @Test
    public void aLongPressShowsTheBooksCardWhichOpensTheDetailAndDeletes() throws Exception {
        Activity main = openLibrary().get();
        RecyclerView shelf = main.findViewById(R.id.shelf_list);
        longPress(shelf, row(shelf, R.id.item_shelf_name, "Moonlit Contract"));
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Moonlit Contract", ((TextView) card.findViewById(R.id.book_title)).getText().toString());
        card.findViewById(R.id.action_book_detail).performClick();
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(net.lorrefen.freenovel.app.bookdetail.BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("book_id"));
        card.findViewById(R.id.action_book_delete).performClick();
        ProgramStart.settle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_library_delete).performClick();
        ProgramStart.settle(1500);
        List<String> left = names(shelf, R.id.item_shelf_name);
        assertFalse(left.toString(), left.contains("Moonlit Contract"));
        assertEquals(left.toString(), 2, left.size());
    }
}
