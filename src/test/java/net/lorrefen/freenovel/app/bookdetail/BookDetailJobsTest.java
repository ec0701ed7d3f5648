package net.lorrefen.freenovel.app.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.common.data.ComponentResource;
import com.richnovel.app.R;
import app.common.data.ResourceState;
import app.model2.Comment;
import app.model2.Pagination;
import com.elritix.data.UserAuthRepository;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import localapi.LocalApiServer;
import net.lorrefen.freenovel.app.comment.CommentViewModel;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import session.UserSession;

/** The book-detail jobs' view-models against the local API server: a posted comment lists, a report arrives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BookDetailJobsTest {
    @BeforeClass
    public static void startServer() {
        LocalApiServer.start();
    }

    private static void signIn() throws InterruptedException {
        UserSession.init(RuntimeEnvironment.getApplication());
        if (UserSession.store.getUserId() > 0) return;
        new UserAuthRepository(UserSession.store).checkAccess(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, "guest").blockingGet();
        for (int i = 0; i < 100 && UserSession.store.getUserId() <= 0; i++) Thread.sleep(50);
    }

    @Test
    @Config(application = net.lorrefen.freenovel.FreeNovelApp.class)
    public void theDetailOpensFromItsIntentAndItsCatalogListsTheChapters() throws Exception {
        signIn();
        android.app.Activity caller = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BookDetailActivity.Companion.start(caller, "101", null, "home");
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        BookDetailActivity activity = org.robolectric.Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        host.ProgramStart.settle(3000);
        assertEquals("The Lantern Keeper's Apprentice", ((android.widget.TextView) activity.findViewById(R.id.book_detail_title)).getText().toString());
        activity.findViewById(R.id.book_detail_index).performClick();
        host.ProgramStart.settle(1000);
        android.widget.ListView catalog = activity.findViewById(R.id.catalog_list);
        assertEquals(5, catalog.getAdapter().getCount());
        assertTrue(host.ProgramStart.screen(activity, "detail-catalog").contains("Chapter 2: Wick and Oil"));

        activity.findViewById(R.id.book_detail_read).performClick();
        android.content.Intent read = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew.class.getName(), read.getComponent().getClassName());
        assertEquals(101, read.getIntExtra("book_id", 0));
    }

    @Test
    public void aPostedCommentShowsInTheLatestList() throws InterruptedException {
        signIn();
        String text = "The lamps at the end were my favourite part " + System.nanoTime();
        BookDetailCommentViewModel post = new BookDetailCommentViewModel(UserSession.playbackApi());
        io.reactivex.observers.TestObserver<ComponentResource<String>> result = post.getResultSubject().test();
        post.postComment(101, text);
        result.awaitCount(1);
        assertEquals(ResourceState.Content.INSTANCE, result.values().get(0).getState());

        CommentViewModel comments = new CommentViewModel(101, UserSession.playbackApi(), UserSession.contentApi());
        comments.changeSort(2);
        ComponentResource<Pagination<Comment>> page = comments.commentsSubject
                .filter(r -> r.getData() != null).timeout(10, TimeUnit.SECONDS).blockingFirst();
        boolean found = false;
        for (Comment c : page.getData().getData()) found |= text.equals(c.getCommentContent());
        assertTrue("posted comment listed", found);
    }

    @Test
    public void theDetailShowsTheBookAndTheCatalogListsItsChapters() throws InterruptedException {
        signIn();
        BookDetailViewModel detail = new BookDetailViewModel.Factory(101).create(BookDetailViewModel.class);
        assertEquals("The Lantern Keeper's Apprentice", detail.bookSubject.timeout(10, TimeUnit.SECONDS).blockingFirst().getName());

        net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel catalog =
                new net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel.Factory(101)
                        .create(net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel.class);
        catalog.postState(true);
        ComponentResource<kotlin.Pair<Integer, java.util.List<app.model2.Chapter>>> pages = catalog.getPagesSubject()
                .filter(r -> r.getState() == ResourceState.Content.INSTANCE).timeout(10, TimeUnit.SECONDS).blockingFirst();
        assertTrue(pages.getData().getSecond().size() > 1);
    }

    @Test
    public void aBookReportReachesTheServer() throws InterruptedException {
        signIn();
        int before = LocalApiServer.store().reports.size();
        new BookDetailViewModel2(new com.elritix.data.RemoteRepository(UserSession.store)).getRepository()
                .search(101, 0, "copyright").blockingGet();
        Map<String, Object> report = LocalApiServer.store().reports.get(before);
        assertEquals("copyright", report.get("type"));
        assertEquals(101, ((Number) report.get("book_id")).intValue());
    }
}
