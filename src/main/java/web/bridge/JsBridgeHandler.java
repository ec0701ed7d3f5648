/*
 * Defines the operations JsBridge forwards from page JavaScript; an instance is installed in
 * JsBridge.callback. Void actions reach it through the bridge's main-thread handler. canShowAd,
 * isUriValid and the three user getters are called on the thread that invoked the bridge and must
 * return at once.
 */
package web.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.List;

import org.json.JSONObject;

public abstract class JsBridgeHandler {
    public abstract boolean canShowAd(@NonNull String placement);
    public abstract void close();
    public abstract void dispatchMetas(@NonNull Bundle meta);

    @UiThread
    public abstract boolean isUriValid(String uri);
    @UiThread
    public abstract void launchPurchase(@NonNull JSONObject productIds, boolean consumed, @NonNull String activityTheme);
    @UiThread
    public abstract void logEvent(String event, Bundle bundle);
    @UiThread
    public abstract void login();
    @UiThread
    public abstract void openUri(String uri);
    public abstract void setupMenus(@NonNull List<Bundle> menus);
    public abstract void showAd(@NonNull String placement, String channel);
    public abstract void showContextMenu();
    @UiThread
    public abstract void showMessageToast(String message);
    public abstract void startShare(@NonNull String shareId, @Nullable String platformName, @Nullable String link, @Nullable String shareText);

    /**
     * 获取用户token
     */
    @UiThread
    public abstract String getToken();

    /**
     * 获取用户Id
     */
    @UiThread
    public abstract int getUserId();

    /**
     * 获取用户uuid
     */
    @UiThread
    public abstract String getUuid();
}
