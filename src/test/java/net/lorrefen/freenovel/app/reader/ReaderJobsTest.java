package net.lorrefen.freenovel.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.text.TextLine;
import app.text.TextWord;
import com.elritix.data.UserAuthRepository;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.UUID;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.reader.new_refactor.PageItemTextView;
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import session.UserSession;

/** The reader as its callers start it (ReaderActivityNew.start), reading chapters from the local server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderJobsTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    private static void signIn() throws InterruptedException {
        UserSession.init(RuntimeEnvironment.getApplication());
        if (UserSession.store.getUserId() > 0) return;
        new UserAuthRepository(UserSession.store).checkAccess(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, "guest").blockingGet();
        for (int i = 0; i < 100 && UserSession.store.getUserId() <= 0; i++) Thread.sleep(50);
    }

    /** Starts the reader the way its callers do, from an activity, and lets it load. */
    private static ActivityController<ReaderActivityNew> open(int bookId, int chapterId) throws Exception {
        signIn();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderActivityNew.start(caller, bookId, chapterId);
        ActivityController<ReaderActivityNew> reader = Robolectric.buildActivity(ReaderActivityNew.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup();
        // the spinner goes once the chapter is shown (or found locked)
        ProgramStart.settleUntil(() -> reader.get().findViewById(R.id.reader_loading_indicator).getVisibility() != View.VISIBLE, 10000);
        ProgramStart.settle(1500);
        return reader;
    }

    /** The lines the pages on screen draw, a paragraph's last line ending in a line break. */
    private static java.util.List<String> shownLines(Activity activity) {
        RecyclerView pages = activity.findViewById(R.id.rv_reader_page_list);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getRight() > 0 && page.getLeft() < pages.getWidth() && page.getBottom() > 0 && page.getTop() < pages.getHeight()) collect(page, out);
        }
        return out;
    }

    private static String shownText(Activity activity) {
        return String.join("", shownLines(activity));
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view instanceof PageItemTextView && ((PageItemTextView) view).getPageContent() != null) {
            PageItemTextView page = (PageItemTextView) view;
            for (TextLine line : page.getPageContent().getLines()) {
                StringBuilder text = new StringBuilder();
                for (TextWord w : line.getWords()) text.append(page.getText(), w.getOffsetInText(), w.getOffsetInText() + w.getLength());
                out.add(text + (line.getEndOfParagraph() ? "\n" : ""));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A finger swipes the page leftwards, as to turn to the next one. */
    private static void swipeToNext(Activity activity) throws InterruptedException {
        RecyclerView pages = activity.findViewById(R.id.rv_reader_page_list);
        float y = pages.getHeight() / 2f, w = pages.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, w * (0.8f - 0.12f * i), y, 0));
        }
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 96, android.view.MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        ProgramStart.settle(1500);
    }

    @Test
    public void aBookOpensOnItsFirstChapterAndPagesIntoTheSecond() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(101, 0);
        String first = shownText(reader.get());
        assertTrue(first, first.contains("Oren counted the lamps"));
        for (int i = 0; i < 6 && !shownText(reader.get()).contains("lamp keeper was called Hesper"); i++) {
            swipeToNext(reader.get());
        }
        assertTrue(shownText(reader.get()).contains("lamp keeper was called Hesper"));
    }

    @Test
    public void theReadPositionSurvivesClosingAndReopening() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(102, 0);
        for (int i = 0; i < 6 && !shownText(reader.get()).contains("The hull was warm"); i++) swipeToNext(reader.get());
        assertTrue(shownText(reader.get()).contains("The hull was warm"));
        reader.pause().stop().destroy();
        ProgramStart.settle(1000);
        String reopened = shownText(open(102, 0).get());
        assertTrue(reopened, reopened.contains("The hull was warm"));
    }

    /** Taps "unlock with coins" on the unlock dialog the reader shows for a locked chapter. */
    private static void payWithCoins(ActivityController<ReaderActivityNew> reader) throws InterruptedException {
        androidx.fragment.app.FragmentManager dialogs = reader.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
        ProgramStart.settleUntil(() -> dialogs.findFragmentByTag("UnlockDialog") != null, 10000);
        ((androidx.fragment.app.DialogFragment) dialogs.findFragmentByTag("UnlockDialog")).requireView().findViewById(R.id.btn_chapter_end_subscribe_coin).performClick();
        ProgramStart.settle(500);
    }

    @Test
    public void aLockedChapterIsRefusedWithoutCoinsAndOpensOncePaid() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(101, 1004);
        payWithCoins(reader);
        assertEquals(reader.get().getString(R.string.reader_chapter_end_balance_lack_toast), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        localapi.Store.User user = LocalApiServer.store().users.get(UserSession.getUserId());
        assertFalse(user.unlocked.contains("101:1004"));
        assertFalse(shownText(reader.get()).contains("The wardens came at dawn"));
        assertEquals(View.GONE, reader.get().findViewById(R.id.reader_loading_indicator).getVisibility());
        reader.pause().stop().destroy();

        user.coin += 50; // bought, as the store's admin would add them
        ActivityController<ReaderActivityNew> reader2 = open(101, 1004);
        payWithCoins(reader2);
        ProgramStart.settleUntil(() -> shownText(reader2.get()).contains("The wardens came at dawn"), 10000);
        assertTrue(user.unlocked.contains("101:1004"));
        assertEquals(30, user.coin);
        assertTrue(shownText(reader2.get()).contains("The wardens came at dawn"));
    }

    @Test
    public void aFontSizeChangeFromTheSettingsPanelReLaysThePage() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(101, 0);
        String before = shownLines(reader.get()).get(0);
        RecyclerView pages = reader.get().findViewById(R.id.rv_reader_page_list);
        float x = pages.getWidth() / 2f, y = pages.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        pages.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ProgramStart.settle(1000); // a tap in the page's middle opens the menu over the page
        ReaderSettingView settings = reader.get().findViewById(R.id.reader_setting_view);
        assertTrue(settings.isShown() && pages.isShown());
        settings.getFontSeekBar().setProgress(settings.getFontSeekBar().getMax());
        ProgramStart.settleUntil(() -> !shownLines(reader.get()).isEmpty() && !shownLines(reader.get()).get(0).equals(before), 10000);
        String after = shownLines(reader.get()).get(0);
        assertTrue(before + " / " + after, before.startsWith(after) && after.length() < before.length() && after.length() > 10);
        assertTrue(shownText(reader.get()).contains("Oren counted the lamps"));
    }

    /** Paging on from a free chapter into a locked one shows its unlock page, whose coin button pays for it. */
    @Test
    public void theUnlockPageAfterAFreeChapterPaysWithCoins() throws Exception {
        signIn();
        localapi.Store.User user = LocalApiServer.store().users.get(UserSession.getUserId());
        user.coin += 20; // as the store's admin would add them
        ActivityController<ReaderActivityNew> reader = open(101, 1003);
        for (int i = 0; i < 6 && !onScreen(reader.get().findViewById(R.id.btn_chapter_end_subscribe_coin)); i++) swipeToNext(reader.get());
        reader.get().findViewById(R.id.btn_chapter_end_subscribe_coin).performClick();
        ProgramStart.settleUntil(() -> user.unlocked.contains("101:1004"), 10000);
        for (int i = 0; i < 6 && !shownText(reader.get()).contains("The wardens came at dawn"); i++) swipeToNext(reader.get());
        assertEquals(0, user.coin);
        assertTrue(shownText(reader.get()).contains("The wardens came at dawn"));
    }

    private static boolean onScreen(View view) {
        return view != null && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    @Test
    public void theLastChapterLeadsToTheEndPage() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(104, 4003);
        android.content.Intent next = null;
        for (int i = 0; i < 6 && next == null; i++) {
            swipeToNext(reader.get());
            next = Shadows.shadowOf(reader.get()).getNextStartedActivity();
        }
        assertEquals(EndActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(104, next.getIntExtra("book_id", 0));
    }
}
