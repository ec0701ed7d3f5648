/*
 * Drives feedback through the account repository against the local server. The `ApiClient` is
 * given whatever `LocalApiServer.start()` returns. A fresh guest is signed in first, because the
 * account calls need a user id. Then a feedback with two images is submitted, read back as the
 * first row of the list, replied to using its feed id, and its two-entry thread is read.
 */
package net.lorrefen.freenovel.app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import app.model2.FeedItem;
import app.model2.ReplyFeed;
import com.elritix.data.DataStore;
import com.elritix.data.UserAuthRepository;
import com.elritix.data.UserDataRepository;
import com.elritix.data.network.ApiClient;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import localapi.LocalApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import utils.BitmapUtils;

/** Submit and reply take the one path that reaches the server (AccountApi.uploadAttachment). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedbackRepositoryTest {
    @Test
    public void feedbackWithTwoImagesThenItsThreadAndAReply() throws InterruptedException {
        DataStore store = new DataStore(RuntimeEnvironment.getApplication(), new ApiClient(LocalApiServer.start(), okhttp3.Dns.SYSTEM));
        // A random UUID makes each run a new guest. The timestamp is in seconds: milliseconds
        // divided by 1000.
        new UserAuthRepository(store).checkAccess(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, "guest").blockingGet();
        // The user id can be set after `blockingGet` returns. This polls up to 100 times at 50 ms,
        // about 5 s, then goes on whether or not an id came.
        for (int i = 0; i < 100 && store.getUserId() <= 0; i++) Thread.sleep(50);
        UserDataRepository account = new UserDataRepository(store);
        String image = BitmapUtils.toBase64(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        // The new feedback passes 0 in the second position, where the reply below passes the row's
        // feed id. The two images are the same Base64 string.
        assertEquals(200, account.submitFeedBack("The page is blank", 0, 2, "14", Arrays.asList(image, image)).blockingGet().getCode());
        // Despite its name, `fetchTransactions(0)` returns the feedback rows. The first row is
        // expected to be the submission just made.
        FeedItem mine = account.fetchTransactions(0).blockingGet().get(0);
        assertEquals("The page is blank", mine.getFeedContent());
        assertEquals(2, mine.getFeedImages().size());

        assertEquals(200, account.submitFeedBack("Still blank", mine.getFeedId(), 2, "14", Collections.emptyList()).blockingGet().getCode());
        // `fetchPayments` with the feed id returns the thread. The original is at index 0 and the
        // reply at index 1.
        List<ReplyFeed> thread = account.fetchPayments(mine.getFeedId()).blockingGet();
        assertEquals(2, thread.size());
        assertEquals("Still blank", thread.get(1).getFeed().getFeedContent());
        // The original's first image comes back as a non-empty string.
        assertTrue(thread.get(0).getFeed().getFeedImages().get(0).length() > 0);
    }
}
