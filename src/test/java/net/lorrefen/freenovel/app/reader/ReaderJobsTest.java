package net.lorrefen.freenovel.app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.text.TextLine;
import app.text.TextWord;
import com.elritix.data.UserAuthRepository;
import com.richnovel.app.R;
import host.ProgramStart;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity;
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

/** The reader, from the start (home feed, detail, Read) or as its callers start it (ReaderActivityNew.start), reading chapters from the local server; taps and swipes go through the window as a finger's do. */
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
        return shown(reader);
    }

    /** Lets the reader load its chapter and taps away the guide it shows over the page on its first open. */
    private static ActivityController<ReaderActivityNew> shown(ActivityController<ReaderActivityNew> reader) throws Exception {
        // the spinner goes once the chapter is shown (or found locked)
        ProgramStart.settleUntil(() -> reader.get().findViewById(R.id.reader_loading_indicator).getVisibility() != View.VISIBLE, 10000);
        ProgramStart.settle(1500);
        View guide = reader.get().findViewById(R.id.reader_settings_guider);
        if (guide != null && guide.isShown()) {
            ProgramStart.screen(reader.get(), "reader-guide");
            ProgramStart.tap(guide);
        }
        return reader;
    }

    /** The window drawn frame by frame, as a screen shows it, until the condition holds (a drawer slides only as it is drawn). */
    private static void frames(Activity activity, java.util.function.BooleanSupplier until) throws InterruptedException {
        View window = activity.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && !until.getAsBoolean(); i++) {
            window.draw(new android.graphics.Canvas(frame));
            ProgramStart.settle(100);
        }
        window.draw(new android.graphics.Canvas(frame)); // the frame after the last move (the drawer's scrim gone)
        ProgramStart.settle(100);
    }

    /** The view under root that shows text, or null. */
    private static View showing(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = showing(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the start: the home feed scrolled to the book, a tap on it, and on its detail page a tap on Read. */
    private static Activity detailFromTheStart(String bookName) throws Exception {
        Activity main = ProgramStart.mainScreen().get();
        RecyclerView feed = main.findViewById(R.id.home_page_list);
        for (int i = 0; i < 20 && showing(feed, bookName) == null; i++) {
            feed.scrollBy(0, feed.getHeight() / 3);
            ProgramStart.settle(300);
        }
        ProgramStart.tapInView(showing(feed, bookName));
        Intent detail = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        ProgramStart.settleUntil(() -> showing(activity.getWindow().getDecorView(), bookName) != null, 10000);
        return activity;
    }

    private static ActivityController<ReaderActivityNew> read(Activity detail) throws Exception {
        ProgramStart.tap(detail.findViewById(R.id.book_detail_read));
        Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        return shown(Robolectric.buildActivity(ReaderActivityNew.class, read).setup());
    }

    private static String header(Activity reader) {
        return ((TextView) reader.findViewById(R.id.tv_chapter_name)).getText().toString();
    }

    /** A tap in the page's middle opens the menu (its top bar and bottom panel). */
    private static void openMenu(Activity reader) throws Exception {
        ProgramStart.tap(reader.findViewById(R.id.rv_reader_page_list));
        ProgramStart.settle(700);
        assertTrue(reader.findViewById(R.id.reader_setting_catalog).isShown());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> chapters(int bookId) {
        for (Map<String, Object> book : LocalApiServer.store().books.values()) {
            if (((Number) book.get("book_id")).intValue() == bookId) return (List<Map<String, Object>>) book.get("chapters");
        }
        throw new AssertionError("no book " + bookId);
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
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        float y = at[1] + pages.getHeight() / 2f, w = pages.getWidth();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, w * (0.8f - 0.12f * i), y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 96, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
        ProgramStart.settle(1500);
    }

    @Test
    public void theReadPositionSurvivesClosingAndReopening() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(104, 0);
        for (int i = 0; i < 6 && !shownText(reader.get()).contains("Customers came in asking"); i++) swipeToNext(reader.get());
        assertTrue(shownText(reader.get()).contains("Customers came in asking"));
        reader.pause().stop().destroy();
        ProgramStart.settle(1000);
        String reopened = shownText(open(104, 0).get());
        assertTrue(reopened, reopened.contains("Customers came in asking"));
    }

    /** Taps "unlock with coins" on the unlock dialog the reader shows for a locked chapter. */
    private static void payWithCoins(ActivityController<ReaderActivityNew> reader) throws Exception {
        androidx.fragment.app.FragmentManager dialogs = reader.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
        ProgramStart.settleUntil(() -> dialogs.findFragmentByTag("UnlockDialog") != null, 10000);
        View sheet = ((androidx.fragment.app.DialogFragment) dialogs.findFragmentByTag("UnlockDialog")).requireView();
        ProgramStart.screen(sheet.getRootView(), "reader-unlock-dialog", "UnlockDialog");
        ProgramStart.tap(sheet.findViewById(R.id.btn_chapter_end_subscribe_coin));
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

    /** From the start, a book read to its end by swiping alone: each chapter in turn, the header naming it, then the end page. */
    @Test
    public void aBookIsReadToItsEndPageBySwiping() throws Exception {
        Activity detail = detailFromTheStart("Ashes of the Northern Pass");
        ActivityController<ReaderActivityNew> reader = read(detail);
        ProgramStart.screen(reader.get(), "reader-page");
        List<Map<String, Object>> chapters = chapters(106);
        java.util.List<String> headers = new java.util.ArrayList<>();
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            List<String> lines = shownLines(reader.get());
            String first = lines.get(0).trim();
            for (Map<String, Object> chapter : chapters) {
                if (String.valueOf(chapter.get("text")).contains(first)) {
                    // the header names the chapter whose page is on screen
                    assertEquals(first, String.valueOf(chapter.get("title")), header(reader.get()));
                    if (!headers.contains(header(reader.get()))) headers.add(header(reader.get()));
                }
            }
            swipeToNext(reader.get());
            next = Shadows.shadowOf(reader.get()).getNextStartedActivity();
        }
        // every chapter from the one Read opened through the last, in order
        int from = 0;
        while (!chapters.get(from).get("title").equals(headers.get(0))) from++;
        java.util.List<Object> expected = new java.util.ArrayList<>();
        for (Map<String, Object> chapter : chapters.subList(from, chapters.size())) expected.add(chapter.get("title"));
        assertEquals(expected, headers);
        assertTrue(headers.toString(), headers.size() >= 2);
        assertEquals(EndActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(106, next.getIntExtra("book_id", 0));
    }

    /** From the menu's Chapters, the catalog drawer lists the book's chapters; a tap on one opens it. */
    @Test
    public void aChapterPickedInTheCatalogOpens() throws Exception {
        ActivityController<ReaderActivityNew> reader = read(detailFromTheStart("Iron Tide"));
        openMenu(reader.get());
        ProgramStart.screen(reader.get(), "reader-menu");
        ProgramStart.tap(showing(reader.get().getWindow().getDecorView(), reader.get().getString(R.string.reader_setting_tab_current)));
        android.widget.ListView catalog = reader.get().findViewById(R.id.reader_catalog);
        androidx.drawerlayout.widget.DrawerLayout drawer = (androidx.drawerlayout.widget.DrawerLayout) reader.get().findViewById(R.id.reader_catalog_panel).getParent();
        frames(reader.get(), () -> catalog.getChildCount() > 1 && drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        ProgramStart.screen(reader.get(), "reader-catalog");
        ProgramStart.tapInView(showing(catalog, "Chapter 3: Command Voice"));
        frames(reader.get(), () -> shownText(reader.get()).contains("Inside, the air was dry") && !drawer.isDrawerVisible(androidx.core.view.GravityCompat.START));
        assertTrue(shownText(reader.get()).contains("Inside, the air was dry"));
        assertEquals("Chapter 3: Command Voice", header(reader.get()));
    }

    /**
     * A visit that only opens a chapter and changes the font size turns no page; the next open resumes that chapter
     * with that font, its pages laid out to it.
     */
    @Test
    public void aFontChosenOnAVisitThatTurnsNoPageIsKeptWithItsChapter() throws Exception {
        Activity detail = detailFromTheStart("Iron Tide");
        ActivityController<ReaderActivityNew> reader = read(detail);
        String chapter = header(reader.get());
        String before = shownLines(reader.get()).get(0);
        openMenu(reader.get());
        ProgramStart.tap(showing(reader.get().getWindow().getDecorView(), reader.get().getString(R.string.reader_setting_tab_display)));
        ProgramStart.settle(700);
        ProgramStart.screen(reader.get(), "reader-display-panel");
        ReaderSettingView settings = reader.get().findViewById(R.id.reader_setting_view);
        int font = settings.getFontSeekBar().getProgress() + 2;
        ProgramStart.tap(settings.getFontBigView());
        ProgramStart.tap(settings.getFontBigView());
        ProgramStart.settleUntil(() -> !shownLines(reader.get()).isEmpty() && !shownLines(reader.get()).get(0).equals(before), 10000);
        String after = shownLines(reader.get()).get(0);
        assertTrue(before + " / " + after, before.startsWith(after) && after.length() < before.length() && after.length() > 10);
        reader.get().getOnBackPressedDispatcher().onBackPressed();
        reader.pause().stop().destroy();
        ProgramStart.settle(1000);

        ActivityController<ReaderActivityNew> again = read(detail);
        assertEquals(chapter, header(again.get()));
        assertEquals(after, shownLines(again.get()).get(0));
        assertEquals(font, ((ReaderSettingView) again.get().findViewById(R.id.reader_setting_view)).getFontSeekBar().getProgress());
    }

    /** The distance between two lines of a paragraph on the page shown. */
    private static float linePitch(Activity activity) {
        RecyclerView pages = activity.findViewById(R.id.rv_reader_page_list);
        java.util.List<PageItemTextView> views = new java.util.ArrayList<>();
        collectPages(pages, views);
        float pitch = Float.MAX_VALUE;
        for (PageItemTextView page : views) {
            java.util.List<TextLine> lines = page.getPageContent().getLines();
            for (int i = 1; i < lines.size(); i++) {
                if (!lines.get(i - 1).getEndOfParagraph()) pitch = Math.min(pitch, lines.get(i).getHeight() - lines.get(i - 1).getHeight());
            }
        }
        return pitch;
    }

    private static void collectPages(View view, java.util.List<PageItemTextView> out) {
        if (view instanceof PageItemTextView && ((PageItemTextView) view).getPageContent() != null && view.getGlobalVisibleRect(new android.graphics.Rect())) out.add((PageItemTextView) view);
        else if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectPages(((ViewGroup) view).getChildAt(i), out);
    }

    /** The reader starts at the panel's Default line spacing; Large lays the lines wider apart than that, Small closer. */
    @Test
    public void theLineSpacingChoicesLieEachSideOfTheDefault() throws Exception {
        ActivityController<ReaderActivityNew> reader = open(102, 2001);
        float start = linePitch(reader.get());
        openMenu(reader.get());
        ProgramStart.tap(reader.get().findViewById(R.id.reader_setting_display));
        ProgramStart.settle(700);
        assertTrue(((android.widget.RadioButton) reader.get().findViewById(R.id.reader_setting_line_default)).isChecked());
        ProgramStart.tap(reader.get().findViewById(R.id.reader_setting_line_3));
        ProgramStart.settleUntil(() -> linePitch(reader.get()) != start, 10000);
        assertTrue(linePitch(reader.get()) + " > " + start, linePitch(reader.get()) > start);
        ProgramStart.tap(reader.get().findViewById(R.id.reader_setting_line_1));
        ProgramStart.settleUntil(() -> linePitch(reader.get()) < start, 10000);
        assertTrue(linePitch(reader.get()) + " < " + start, linePitch(reader.get()) < start);
    }

    /** A comment written from the reader's menu on the chapter swiped to is stored by the server for that chapter. */
    @Test
    public void aChapterCommentFromTheMenuReachesTheServer() throws Exception {
        Activity detail = detailFromTheStart("Ashes of the Northern Pass");
        ActivityController<ReaderActivityNew> reader = read(detail);
        String opened = header(reader.get());
        for (int i = 0; i < 6 && header(reader.get()).equals(opened); i++) swipeToNext(reader.get());
        int chapterId = 0;
        for (Map<String, Object> chapter : chapters(106)) if (header(reader.get()).equals(chapter.get("title"))) chapterId = ((Number) chapter.get("id")).intValue();
        assertTrue(opened + " / " + header(reader.get()), chapterId > 0 && !header(reader.get()).equals(opened));
        openMenu(reader.get());
        ProgramStart.tap(showing(reader.get().getWindow().getDecorView(), reader.get().getString(R.string.reader_menu_comment)));
        androidx.fragment.app.FragmentManager dialogs = reader.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager();
        ProgramStart.settleUntil(() -> dialogs.findFragmentByTag("CommentDialogFragment") != null, 5000);
        View sheet = ((androidx.fragment.app.DialogFragment) dialogs.findFragmentByTag("CommentDialogFragment")).requireView();
        ProgramStart.settle(500);
        ((TextView) sheet.findViewById(R.id.comment_edit_input)).setText("The wind in the pass reads like a letter too.");
        ProgramStart.settle(300);
        ProgramStart.screen(sheet.getRootView(), "reader-comment-dialog", "CommentDialogFragment");
        ProgramStart.tap(sheet.findViewById(R.id.comment_edit_submit));
        ProgramStart.settleUntil(() -> LocalApiServer.store().comments.stream().anyMatch(c -> "The wind in the pass reads like a letter too.".equals(c.get("comment_content"))), 10000);
        Map<String, Object> posted = LocalApiServer.store().comments.stream()
                .filter(c -> "The wind in the pass reads like a letter too.".equals(c.get("comment_content"))).findFirst().get();
        assertEquals(106, ((Number) posted.get("comment_target")).intValue());
        assertEquals(chapterId, ((Number) posted.get("chapter_id")).intValue());
        assertEquals(2, ((Number) posted.get("comment_type")).intValue());
    }

    /**
     * Paging on from a free chapter into a locked one shows its unlock page, whose coin button pays for it; the paid
     * chapter then shows in the page's place, and reading goes on from it into the next chapter.
     */
    @Test
    public void theUnlockPageAfterAFreeChapterPaysWithCoins() throws Exception {
        signIn();
        localapi.Store.User user = LocalApiServer.store().users.get(UserSession.getUserId());
        user.coin += 20; // as the store's admin would add them
        user.unlocked.add("101:1005"); // bought before
        ActivityController<ReaderActivityNew> reader = open(101, 1003);
        for (int i = 0; i < 6 && !onScreen(reader.get().findViewById(R.id.btn_chapter_end_subscribe_coin)); i++) swipeToNext(reader.get());
        ProgramStart.screen(reader.get(), "reader-unlock-page");
        ProgramStart.tap(reader.get().findViewById(R.id.btn_chapter_end_subscribe_coin));
        ProgramStart.settleUntil(() -> user.unlocked.contains("101:1004"), 10000);
        // no swipe: the paid chapter shows where its unlock page was, the header naming it
        ProgramStart.settleUntil(() -> shownText(reader.get()).contains("The wardens came at dawn"), 10000);
        ProgramStart.settle(500);
        ProgramStart.screen(reader.get(), "reader-unlocked-chapter");
        assertEquals(0, user.coin);
        assertTrue(shownText(reader.get()).contains("The wardens came at dawn"));
        assertEquals("Chapter 4: The Guild of Wardens", header(reader.get()));
        for (int i = 0; i < 6 && !shownText(reader.get()).contains("Under the workshop there was a cellar"); i++) swipeToNext(reader.get());
        assertTrue(shownText(reader.get()).contains("Under the workshop there was a cellar"));
    }

    /** From the start: the guide over the first open's page is tapped away, and the book's next open shows no guide. */
    @Test
    public void theGuideTappedAwayIsNotShownOnTheNextOpen() throws Exception {
        Activity detail = detailFromTheStart("Iron Tide");
        ProgramStart.tap(detail.findViewById(R.id.book_detail_read));
        ActivityController<ReaderActivityNew> first = Robolectric.buildActivity(ReaderActivityNew.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup();
        ProgramStart.settleUntil(() -> first.get().findViewById(R.id.reader_settings_guider).isShown(), 10000);
        ProgramStart.tap(first.get().findViewById(R.id.reader_settings_guider));
        ProgramStart.settle(500);
        assertFalse(first.get().findViewById(R.id.reader_settings_guider).isShown());
        first.pause().stop().destroy();
        ProgramStart.settle(1000);

        ProgramStart.tap(detail.findViewById(R.id.book_detail_read));
        ActivityController<ReaderActivityNew> again = Robolectric.buildActivity(ReaderActivityNew.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup();
        ProgramStart.settleUntil(() -> !shownLines(again.get()).isEmpty(), 10000);
        ProgramStart.settle(1500);
        ProgramStart.screen(again.get(), "reader-reopened");
        assertFalse(again.get().findViewById(R.id.reader_settings_guider).isShown());
    }

    private static boolean onScreen(View view) {
        return view != null && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** How many pixels of the pages as drawn have exactly this colour (a glyph's inside has the text's colour). */
    private static int drawn(Activity activity, int color) {
        View pages = activity.findViewById(R.id.rv_reader_page_list);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(pages.getWidth(), pages.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        pages.draw(new android.graphics.Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) for (int x = 0; x < bitmap.getWidth(); x++) if (bitmap.getPixel(x, y) == color) count++;
        return count;
    }

    /** Each theme picked after Sepia in the Display panel draws the page's text in its own colour at once. */
    @Test
    public void eachThemeRecoloursThePageTextAtOnce() throws Exception {
        ActivityController<ReaderActivityNew> reader = read(detailFromTheStart("Iron Tide"));
        openMenu(reader.get());
        ProgramStart.tap(reader.get().findViewById(R.id.reader_setting_display));
        ProgramStart.settle(700);
        int sepia = 0xff666666;
        int[][] themes = {{R.id.reader_setting_theme_2, 0xffa1a1a1}, {R.id.reader_setting_theme_3, 0xffa1a1a1},
                {R.id.reader_setting_theme_4, 0xffa1a1a1}, {R.id.reader_setting_theme_5, 0xffa1a1a1}, {R.id.reader_setting_theme_6, 0xff888888}};
        for (int[] theme : themes) {
            ProgramStart.tap(reader.get().findViewById(R.id.reader_setting_theme_1));
            assertTrue(drawn(reader.get(), sepia) > 100);
            ProgramStart.tap(reader.get().findViewById(theme[0]));
            // Night's page has its own dark ground, on which a glyph's edge may blend to Sepia's grey here and there
            int old = drawn(reader.get(), sepia), now = drawn(reader.get(), theme[1]);
            assertTrue(reader.get().getResources().getResourceEntryName(theme[0]) + ": " + old + " / " + now, now > 100 && old * 10 < now);
        }
        ProgramStart.screen(reader.get(), "reader-night-panel");
        ProgramStart.tap(reader.get().findViewById(R.id.reader_setting_background));
        ProgramStart.settle(700);
        ProgramStart.screen(reader.get(), "reader-night-theme");
    }

    /** Of a paragraph's two proofreads, each liked in turn within a second: both likes reach the server. */
    @Test
    public void likesTappedOnTwoProofreadsInTurnBothReachTheServer() throws Exception {
        signIn();
        app.feedback.repository.ContentApi api = UserSession.contentApi();
        int chapterId = ((Number) chapters(104).get(0).get("id")).intValue();
        api.saveProgress(104, chapterId, 7, "The clock's hands, not its hand.", "The clock's hand").blockingGet();
        api.saveProgress(104, chapterId, 7, "A comma after the door.", "The clock's hand").blockingGet();
        net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel list = new net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel(
                api, new net.lorrefen.freenovel.app.reader.dialog.proofread.RequestProofreadListModel(104, chapterId, 7, "The clock's hand"));
        ProgramStart.settleUntil(() -> list.pageState.getValue() != null && list.pageState.getValue().getData() != null, 10000);
        List<app.model2.ProofreadInfo> items = list.pageState.getValue().getData().getData();
        assertEquals(2, items.size());
        list.likeSubject.onNext(new kotlin.Pair<>(0, items.get(0)));
        list.likeSubject.onNext(new kotlin.Pair<>(1, items.get(1)));
        ProgramStart.settleUntil(() -> items.get(0).hasVoted() && items.get(1).hasVoted(), 15000);
        ProgramStart.settle(5000); // each like waits a second of real time
        // the list as the server now gives it
        net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel again = new net.lorrefen.freenovel.app.reader.dialog.proofread.ProofreadListViewModel(
                api, new net.lorrefen.freenovel.app.reader.dialog.proofread.RequestProofreadListModel(104, chapterId, 7, "The clock's hand"));
        ProgramStart.settleUntil(() -> again.pageState.getValue() != null && again.pageState.getValue().getData() != null, 10000);
        List<app.model2.ProofreadInfo> stored = again.pageState.getValue().getData().getData();
        assertEquals(2, stored.size());
        for (app.model2.ProofreadInfo item : stored) {
            assertTrue(item.getProofreadContent(), item.hasVoted());
            assertEquals(1, item.getVoteNum());
        }
    }

    /** A finger drags across the pages, from and to fractions of their width and height, and lifts. */
    private static void drag(Activity activity, float fromX, float fromY, float toX, float toY) throws InterruptedException {
        RecyclerView pages = activity.findViewById(R.id.rv_reader_page_list);
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        pages.getLocationInWindow(at);
        float w = pages.getWidth(), h = pages.getHeight();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + w * fromX, at[1] + h * fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float x = at[0] + w * (fromX + (toX - fromX) * i / 10), y = at[1] + h * (fromY + (toY - fromY) * i / 10);
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, at[0] + w * toX, at[1] + h * toY, 0));
        ProgramStart.settle(1500);
    }

    /** Picks Scroll or Page turn in the menu's Display panel and closes the menu. */
    private static void pickAnimation(Activity reader, int id) throws Exception {
        openMenu(reader);
        ProgramStart.tap(reader.findViewById(R.id.reader_setting_display));
        ProgramStart.settle(700);
        ProgramStart.tap(reader.findViewById(id));
        ProgramStart.screen(reader, "reader-animation-" + reader.getResources().getResourceEntryName(id));
        ProgramStart.tap(reader.findViewById(R.id.reader_setting_background));
        ProgramStart.settle(700);
    }

    /** From the start, in Scroll mode a book is read from its first chapter to its last by dragging; back in Page turn, swipes turn pages. */
    @Test
    public void aBookIsReadByDraggingInScrollModeAndPagesTurnAfter() throws Exception {
        ActivityController<ReaderActivityNew> reader = read(detailFromTheStart("The Clockmaker's Daughter"));
        pickAnimation(reader.get(), R.id.reader_setting_animation_vertical);
        String last = "listen."; // the last chapter's last word
        drag(reader.get(), 0.5f, 0.3f, 0.5f, 0.8f); // a pull down at the first chapter's top springs back
        assertEquals(0f, reader.get().findViewById(R.id.rv_reader_page_list).getTranslationY(), 0f);
        java.util.List<Object> headers = new java.util.ArrayList<>(List.of(header(reader.get())));
        for (int i = 0; i < 20 && !shownText(reader.get()).contains(last); i++) {
            drag(reader.get(), 0.5f, 0.8f, 0.5f, 0.3f);
            if (!headers.contains(header(reader.get()))) headers.add(header(reader.get()));
        }
        ProgramStart.screen(reader.get(), "reader-scroll-last-chapter");
        assertTrue(shownText(reader.get()), shownText(reader.get()).contains(last));
        // each chapter in turn, from the first
        assertEquals(chapters(104).stream().map(c -> c.get("title")).collect(java.util.stream.Collectors.toList()), headers);

        pickAnimation(reader.get(), R.id.reader_setting_animation_horizontal);
        // the page turn shows the chapter at the list's top (the second); back to the first, then on to the last
        String second = shownText(reader.get());
        drag(reader.get(), 0.2f, 0.5f, 0.8f, 0.5f);
        assertTrue(shownText(reader.get()), shownText(reader.get()).contains("The will left Ada"));
        swipeToNext(reader.get());
        assertEquals(second, shownText(reader.get()));
        swipeToNext(reader.get());
        ProgramStart.screen(reader.get(), "reader-page-turned-to-last");
        assertTrue(shownText(reader.get()), shownText(reader.get()).contains(last));
    }
}
