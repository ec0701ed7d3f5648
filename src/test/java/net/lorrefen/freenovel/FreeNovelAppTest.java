/*
 * Starts the local API server once for the class, then checks under Robolectric that the running
 * Application is FreeNovelApp and that the work with the id it gets reaches SUCCEEDED with the
 * session logged in. The main looper is idled between polls so that work posted to it can run.
 */
package net.lorrefen.freenovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import com.airbnb.epoxy.n0_2;
import java.util.UUID;
import localapi.LocalApiServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import session.UserSession;

/** The Application as the manifest names it: it starts, and its work scheduler signs the guest in. */
@RunWith(RobolectricTestRunner.class)
public class FreeNovelAppTest {
    @BeforeClass
    public static void server() {
        LocalApiServer.start();
    }

    @Test
    public void startsAndSignsTheGuestIn() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FreeNovelApp);
        UUID signIn = n0_2.u();
        WorkInfo.State state = WorkInfo.State.ENQUEUED;
        // Polls at most 100 times, idling the main looper and sleeping 100 ms each round, so about
        // 10 s in all. It stops early on any finished state, so a FAILED or CANCELLED end also
        // leaves the loop and then fails the assertion below.
        for (int i = 0; i < 100 && !state.isFinished(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
            state = n0_2.g.getWorkInfoById(signIn).get().getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
        assertTrue(UserSession.isLoggedIn());
    }
}
