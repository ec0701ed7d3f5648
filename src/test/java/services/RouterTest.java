package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import action.ActionPopupTracker;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.elritix.data.UserAuthRepository;
import java.util.UUID;
import localapi.LocalApiServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import session.UserSession;

/** The in-app router: an app link opens the screen that takes its path; a web address opens the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {
    private Application app;

    @Before
    public void setUp() {
        LocalApiServer.start();
        app = RuntimeEnvironment.getApplication();
        UserSession.init(app);
    }

    private void signIn() throws InterruptedException {
        assertTrue(new UserAuthRepository(UserSession.store)
                .checkAccess(UUID.randomUUID().toString(), System.currentTimeMillis() / 1000, "guest").blockingGet());
        for (int i = 0; i < 100 && !UserSession.isLoggedIn(); i++) Thread.sleep(50);
    }

    private String startedScreen(Intent intent) {
        return intent.resolveActivity(app.getPackageManager()).getClassName();
    }

    @Test
    public void withoutASessionTheLinkWaitsForSignIn() {
        if (UserSession.isLoggedIn()) return;
        assertFalse(new ActionPopupTracker().open(app, "richnovel://navigator/novel/detail/101", "home", null));
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aBookLinkOpensTheBookDetail() throws InterruptedException {
        signIn();
        assertTrue(new ActionPopupTracker().open(app, "richnovel://navigator/novel/detail/101", "home", null));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("net.lorrefen.freenovel.app.bookdetail.BookDetailActivity", startedScreen(intent));
        assertEquals("home", intent.getData().getQueryParameter("source_page"));
    }

    @Test
    public void aWebAddressOpensTheWebPage() throws InterruptedException {
        signIn();
        assertTrue(new ActionPopupTracker().handleLink(app, "https://h5.app.example/v1/h5/activity/a.html?titlebar=hide", "popup"));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("net.lorrefen.freenovel.app.web.ExternalWebActivity", startedScreen(intent));
        Uri data = intent.getData();
        assertEquals("https://h5.app.example/v1/h5/activity/a.html?titlebar=hide", data.getQueryParameter("url"));
    }

    @Test
    public void aLinkNoScreenTakesIsNotOpened() throws InterruptedException {
        signIn();
        assertFalse(new ActionPopupTracker().open(app, "richnovel://navigator/nowhere", "home", null));
    }
}
