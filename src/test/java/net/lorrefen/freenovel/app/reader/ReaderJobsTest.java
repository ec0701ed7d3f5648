package net.lorrefen.freenovel.app.reader;

import static org.junit.Assert.assertEquals;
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
        ProgramStart.settle(4000);
        return reader;
    }

    /** The text the pages on screen draw. */
    private static String shownText(Activity activity) {
        RecyclerView pages = activity.findViewById(R.id.rv_reader_page_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getRight() > 0 && page.getLeft() < pages.getWidth() && page.getBottom() > 0 && page.getTop() < pages.getHeight()) collect(page, out);
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof PageItemTextView && ((PageItemTextView) view).getPageContent() != null) {
            PageItemTextView page = (PageItemTextView) view;
            for (TextLine line : page.getPageContent().getLines()) {
                // (Robolectric's stand-in Paint.breakText may count past the paragraph's end)
                for (TextWord w : line.getWords()) out.append(page.getText(), w.getOffsetInText(), Math.min(page.getText().length(), w.getOffsetInText() + w.getLength()));
                out.append('\n');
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
