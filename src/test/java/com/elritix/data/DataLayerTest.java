/*
 * Runs the app's repositories under Robolectric against LocalApiServer, started before each test,
 * and the Room database behind a fresh DataStore. Most tests first sign in as a guest with a
 * random id, then call one repository and block on its Rx result; database reads go through onIo.
 * The shelf test makes a whole round trip: local changes, the server's synced shelf, storing that
 * shelf locally and pulling the book.
 */
package com.elritix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model2.Book;
import app.model2.Chapter;
import app.model2.SearchBook;
import com.elritix.data.network.ApiClient;
import com.elritix.data.network.model.CloudShelfModel;
import com.elritix.data.network.request.ShelfSyncModel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import localapi.LocalApiServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data layer through the app's own repositories, against the local API server and the database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataLayerTest {
    private DataStore store;

    @Before
    public void setUp() {
        store = new DataStore(RuntimeEnvironment.getApplication(), new ApiClient(LocalApiServer.start(), okhttp3.Dns.SYSTEM));
    }

    /** Room refuses the main thread: database steps run on the io scheduler. */
    private static <T> T onIo(java.util.concurrent.Callable<T> step) {
        // blockingGet waits on the calling thread for the io-thread result and rethrows any error;
        // a step returning null fails, since a Single cannot emit null.
        return io.reactivex.Single.fromCallable(step).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    /** Signs in as a guest and waits until the saved user is the current one. */
    private void signIn() throws InterruptedException {
        // Arguments: a random UUID, the current Unix time in seconds, and "guest"; blockingGet
        // waits for the boolean answer.
        boolean signedIn = new UserAuthRepository(store)
                .checkAccess(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, "guest").blockingGet();
        assertTrue(signedIn);
        // Polls every 50 ms, at most 100 times (about 5 seconds), until the stored user id is
        // positive. signIn does not fail on timeout; tests such as guestSignInGivesAToken assert
        // the id themselves.
        for (int i = 0; i < 100 && store.getUserId() <= 0; i++) Thread.sleep(50);
    }

    @Test
    public void guestSignInGivesAToken() throws InterruptedException {
        signIn();
        assertTrue(store.getUserId() > 0);
        assertFalse(store.getPendingToken().isEmpty());
    }

    @Test
    public void bookDetailCatalogAndChapterText() throws InterruptedException {
        signIn();
        BookDataRepository books = new BookDataRepository(store);
        Book book = books.fetchDetails(101, false).blockingGet();
        assertEquals("The Lantern Keeper's Apprentice", book.getName());
        // fetchProgress yields a pair whose second value is the chapter list; the first chapter's
        // id selects the text fetched below.
        List<Chapter> catalog = books.fetchProgress(101, true).blockingGet().getSecond();
        assertFalse(catalog.isEmpty());
        String text = books.fetchFeed(101, catalog.get(0).getId(), false, false).blockingGet().getContent();
        assertTrue(text, text.startsWith("Oren counted the lamps as he ran"));
    }

    @Test
    public void aCatalogLoadKeepsTheServersUpdateTimeOfTheStoredBook() throws InterruptedException {
        signIn();
        BookDataRepository books = new BookDataRepository(store);
        long serverUpdate = books.fetchDetails(101, false).blockingGet().getUpdateTime();
        books.fetchProgress(101, true).blockingGet();
        // The stored book's update time, read on the io thread, must still equal the one the
        // details call returned before the catalog load.
        assertEquals(serverUpdate, (long) onIo(() -> store.database.e.database.bookDao().getBook(101).getBookUpdateTime()));
    }

    @Test
    public void searchFindsABookByAWordOfItsTitle() {
        List<SearchBook> found = new SearchDataRepository(store).fetchSession("Lantern", 0, false).blockingGet().getData();
        List<Integer> ids = new ArrayList<>();
        for (SearchBook book : found) ids.add(book.getId());
        assertTrue(ids.toString(), ids.contains(101));
    }

    @Test
    public void shelfSyncAddsOneBookAndRemovesAnother() throws InterruptedException {
        signIn();
        BookDataRepository books = new BookDataRepository(store);
        // Book 102 goes on the shelf first, so the second call has a book to remove while it adds
        // 101.
        books.reorderItems(new int[]{102}, new int[0]).blockingAwait();
        books.reorderItems(new int[]{101}, new int[]{102}).blockingAwait();
        // Reads the shelf directly from the network service, so the check sees the server's state,
        // not the database.
        List<CloudShelfModel> cloud = store.network.service.syncCloudShelf(new ShelfSyncModel(null, null, 0)).blockingGet();
        List<Integer> shelf = new ArrayList<>();
        for (CloudShelfModel item : cloud) shelf.add(item.getBookId());
        assertTrue(shelf.toString(), shelf.contains(101));
        assertFalse(shelf.toString(), shelf.contains(102));
        // Stored locally: the shelf row, then the book itself.
        List<Integer> missing = onIo(() -> books.saveSyncedShelf(cloud));
        // The list saveSyncedShelf returns must include 101; pullShelf then loads that book so its
        // row can be read below.
        assertTrue(missing.toString(), missing.contains(101));
        books.pullShelf(new int[]{101}).blockingGet();
        assertTrue(onIo(() -> store.database.e.database.libraryDao().getLibrary(store.getUserId(), 101).getFavorite()));
        assertEquals("The Lantern Keeper's Apprentice", onIo(() -> store.database.e.database.bookDao().getBook(101).getName()));
    }

    @Test
    public void theOtherRepositoriesAnswerFromTheLocalServer() throws InterruptedException {
        // Each call must complete against the local server; only some results are checked further,
        // for being non-empty or, for the balance, for belonging to the signed-in user.
        signIn();
        RecommendRepository recommend = new RecommendRepository(store);
        assertFalse(recommend.fetchLibraryEntry("home", null, null).blockingGet().getName().isEmpty());
        assertFalse(recommend.listLibrary(null).blockingFirst().isEmpty());
        DiscoverRepository discover = new DiscoverRepository(store);
        assertFalse(discover.fetchHistoryState(true).blockingGet().getList().isEmpty());
        UserDataRepository user = new UserDataRepository(store);
        assertEquals(store.getUserId(), user.fetchBalance().blockingGet().getId());
        user.fetchAccount().blockingGet();
        BenefitsDataRepository benefits = new BenefitsDataRepository(store);
        benefits.fetchSummary().blockingGet();
        benefits.fetchCategories().blockingGet();
        new CommentDataRepository(store).fetchPlayback(101, 1, 0, null, null, 1, 1, null).blockingGet();
        assertFalse(new RankingRepository(store).fetchProfileImage(null).blockingFirst().getList().isEmpty());
        new AdsRepository(store).fetchAdConfig().blockingGet();
    }

    @Test
    public void userSessionGivesTheRepositoriesOverItsStore() {
        LocalApiServer.start();
        session.UserSession.init(RuntimeEnvironment.getApplication());
        // Identity checks: the content api is a BookDataRepository over UserSession's own store,
        // and it is the same object that bookRepository returns.
        assertTrue(((BookDataRepository) session.UserSession.contentApi()).source == session.UserSession.store);
        assertTrue(session.UserSession.contentApi() == session.UserSession.bookRepository());
    }
}
