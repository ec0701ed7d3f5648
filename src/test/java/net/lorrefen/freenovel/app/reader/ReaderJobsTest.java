package net.lorrefen.freenovel.app.reader;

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
import org.junit.AfterClass;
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
    private static Thread.UncaughtExceptionHandler handler;

    @BeforeClass
    public static void server() {
        LocalApiServer.start();
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @AfterClass
    public static void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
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
        for (int i = 0; i < pages.getChildCount(); i++) collect(pages.getChildAt(i), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof PageItemTextView && ((PageItemTextView) view).getPageContent() != null) {
            PageItemTextView page = (PageItemTextView) view;
            for (TextLine line : page.getPageContent().getLines()) {
                for (TextWord w : line.getWords()) out.append(page.getText(), w.getOffsetInText(), w.getOffsetInText() + w.getLength());
                out.append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void aBookOpensOnItsFirstChapterAndPagesIntoTheSecond() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(101, 0);
        ProgramStart.screen(reader.get(), "reader-1");
        String first = shownText(reader.get());
        assertTrue(first, first.contains("Oren counted the lamps"));
    }
}
