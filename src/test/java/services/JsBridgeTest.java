/*
 * Calls JsBridge's page-facing methods directly from Java, with a handler that records each
 * forwarded call as a short string and gives a fixed token, user id and uuid. The test first
 * checks the JSON from requestUserInfo against those fixed values. It then checks canShowAd by its
 * return value. Finally it makes six calls, idles the main looper, and compares the recorded
 * strings in order.
 */
package services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import web.bridge.JsBridge;
import web.bridge.JsBridgeHandler;

/** The page's bridge calls reach the handler as a page makes them (the WebView itself loads no page here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {
    /**
     * Entries appear in the order the handler methods ran; the final assertion depends on that
     * order.
     */
    private final List<String> calls = new ArrayList<>();

    private class Handler extends JsBridgeHandler {
        /**
         * Only the placement "h5_rewarded1" is accepted, so the canShowAd check shows the bridge
         * passes the placement through and returns the handler's answer.
         */
        @Override public boolean canShowAd(String placement) { return "h5_rewarded1".equals(placement); }
        @Override public void close() { calls.add("close"); }
        /**
         * Several overrides record one field of the Bundle they get. This lets the test see how
         * the bridge turned the page's JSON strings into Bundles: the menu array's first title,
         * the event's "k" value and the toast's message.
         */
        @Override public void dispatchMetas(Bundle meta) { calls.add("metas " + meta.getString("title")); }
        @Override public boolean isUriValid(String uri) { return true; }
        @Override public void launchPurchase(JSONObject productIds, boolean consumed, String activityTheme) { calls.add("purchase"); }
        @Override public void logEvent(String event, Bundle bundle) { calls.add("event " + event + " " + bundle.getString("k")); }
        @Override public void login() { calls.add("login"); }
        @Override public void openUri(String uri) { calls.add("open " + uri); }
        @Override public void setupMenus(List<Bundle> menus) { calls.add("menus " + menus.get(0).getString("title")); }
        @Override public void showAd(String placement, String channel) { calls.add("ad " + placement); }
        @Override public void showContextMenu() { calls.add("menu"); }
        @Override public void showMessageToast(String message) { calls.add("toast " + message); }
        @Override public void startShare(String shareId, String platformName, String link, String shareText) { calls.add("share " + link); }
        /**
         * These fixed answers are what the id, token and uuid checks on requestUserInfo's JSON
         * compare against.
         */
        @Override public String getToken() { return "t0k"; }
        @Override public int getUserId() { return 7; }
        @Override public String getUuid() { return "u-1"; }
    }

    @Test
    public void thePagesCallsReachTheHandler() throws Exception {
        JsBridge bridge = new JsBridge(RuntimeEnvironment.getApplication());
        bridge.callback = new Handler();
        JSONObject user = new JSONObject(bridge.requestUserInfo());
        assertEquals(7, user.getInt("id"));
        assertEquals("t0k", user.getString("token"));
        assertEquals("u-1", user.getString("uuid"));
        // canShowAd records nothing in calls, which is why it has no entry in the expected list.
        assertEquals(true, bridge.canShowAd("h5_rewarded1"));
        bridge.startShare("1", "facebook", "https://h5.app.example/invite", "Read with me");
        bridge.setupMenus("[{\"title\":\"Rules\",\"icon\":\"\",\"link\":\"https://h5.app.example/rules\"}]");
        bridge.logEvent("h5_click", "{\"k\":\"v\"}");
        bridge.showMessageToast("{\"message\":\"Saved\"}");
        bridge.showAd("h5_rewarded1", "scene");
        bridge.close();
        // The main looper is idled before the comparison, so forwarded calls that run there are
        // recorded too.
        ShadowLooper.idleMainLooper();
        // The expected list holds only the calls this test makes. login, launchPurchase, openUri
        // and showContextMenu are never triggered, so they would add entries only if the bridge
        // called them on its own.
        assertEquals(List.of("share https://h5.app.example/invite", "menus Rules", "event h5_click v", "toast Saved",
                "ad h5_rewarded1", "close"), calls);
    }
}
