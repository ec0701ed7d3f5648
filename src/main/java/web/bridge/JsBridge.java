/*
 * Exposes native functions to page JavaScript through @JavascriptInterface methods and forwards
 * them to the current JsBridgeHandler. Each method turns its JSON string arguments into Bundles or
 * JSONObjects, returns early when no handler is set, and posts UI work to mainHandler. The query
 * methods canShowAd, isUriValid and requestUserInfo instead call the handler directly and return
 * its answer to the page. openPage resolves and starts an activity itself and needs only that a
 * handler be present.
 */
package web.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Used by openPage to query and start activities; when this is not an Activity, launches add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context;
    /**
     * Bound to the main looper, so posted handler calls run on the UI thread whichever thread the
     * WebView used to call the bridge.
     */
    public Handler mainHandler;
    /** Null while the page is not one the bridge answers; set on the main thread, read on the bridge's. */
    public volatile JsBridgeHandler callback;

    public JsBridge(Context context) {
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Copies each top-level key as a string: numbers and booleans become their text, and nested
     * objects or arrays become their JSON text. For example, {"page":"home","n":3} gives page=home
     * and n=3. Parse errors are swallowed, so null or invalid input gives an empty or partial
     * Bundle.
     */
    public final Bundle jsonToBundle(String str) {
        Bundle bundle = new Bundle();
        try {
            JSONObject obj = new JSONObject(str);
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String k = iterator.next();
                String v = obj.getString(k);
                bundle.putString(k, v);
            }
        } catch (Exception e) {
        }
        return bundle;
    }

    /**
     * 是否有可展示的广告
     */
    @JavascriptInterface
    public boolean canShowAd(@NonNull String channel) {
        // Answered on the calling thread rather than posted, because the boolean has to return to
        // the page synchronously.
        if (callback == null) {
            return false;
        }
        return callback.canShowAd(channel);
    }

    /**
     * 关闭页面。
     */
    @JavascriptInterface
    public void close() {
        if (callback == null) {
            return;
        }
        // The lambda reads callback again when it runs on the main thread; it does not reuse the
        // value checked above.
        mainHandler.post(() -> callback.close());
    }

    /**
     * 回传页面数据。
     */
    @JavascriptInterface
    public void dispatchMetas(@NonNull String dataStr) {
        // Parsed before the handler check, copying strings per key as jsonToBundle does; malformed
        // JSON gives an empty or partial Bundle instead of an error.
        Bundle data = new Bundle();
        try {
            JSONObject obj = new JSONObject(dataStr);
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String k = iterator.next();
                String v = obj.getString(k);
                data.putString(k, v);
            }
        } catch (Exception e) {
        }
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.dispatchMetas(data));
    }

    /**
     * 判断当前uri是否合法。
     */
    @JavascriptInterface
    public boolean isUriValid(String uri) {
        if (callback == null) {
            return false;
        }
        // Like canShowAd, this is evaluated on the calling thread so the result can return to the
        // page.
        return callback.isUriValid(uri);
    }

    /**
     * 触发内购。
     */
    @JavascriptInterface
    public void launchPurchase(@NonNull String items, boolean isConsumed, @NonNull String activityTheme) {
        JSONObject productIds;
        try {
            // Malformed items text is logged and replaced by an empty JSONObject, so the handler
            // is still called, with no products.
            productIds = new JSONObject(items);
        } catch (JSONException e) {
            e.printStackTrace();
            productIds = new JSONObject();
        }
        if (callback == null) {
            return;
        }
        // Copied into a final local because productIds is assigned in both the try and the catch,
        // so the lambda cannot capture it directly.
        final JSONObject finalList = productIds;
        mainHandler.post(() -> callback.launchPurchase(finalList, isConsumed, activityTheme));
    }

    /**
     * 添加事件。
     */
    @JavascriptInterface
    public void logEvent(final String event, String bundleStr) {
        if (callback == null) {
            return;
        }
        final String finalEvent = event;
        final String finalBundleStr = bundleStr;
        mainHandler.post(() -> {
            // Unlike dispatchMetas, the parameter string is converted on the main thread inside
            // the posted task.
            Bundle bundle = jsonToBundle(finalBundleStr);
            callback.logEvent(finalEvent, bundle);
        });
    }

    /**
     * 发起登陆
     */
    @JavascriptInterface
    public void login() {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.login());
    }

    /**
     * 仅在主线程上校验回调，不做其他处理。
     */
    @JavascriptInterface
    public void openAppMarket() {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            Objects.requireNonNull(callback);
        });
    }

    /**
     * 使用指定Action启动某页面。
     *
     * @param action action
     * @param params 参数
     */
    @JavascriptInterface
    public boolean openPage(@NonNull String action, @Nullable String params) {
        if (callback == null) {
            return false;
        }
        // Searches only this app's own package for activities that declare the action with the
        // default category. startActivity is reached only when at least one matches, so an unknown
        // action returns false instead of throwing.
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(
                new Intent(action).addCategory(Intent.CATEGORY_DEFAULT).setPackage(context.getPackageName()),
                PackageManager.GET_RESOLVED_FILTER);
        if (infos.size() > 0) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            // A null params string converts to an empty Bundle, which adds no extras.
            intent.putExtras(jsonToBundle(params));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 跳转到相应的页面
     */
    @JavascriptInterface
    public void openUri(final String uri) {
        if (callback == null) {
            return;
        }
        final String uriFinal = uri;
        mainHandler.post(() -> callback.openUri(uriFinal));
    }

    @JavascriptInterface
    public String requestUserInfo() {
        JSONObject userInfo = new JSONObject();
        // Without a handler the page receives "{}". With one, the getters run on the bridge thread
        // and give text such as {"id":7,"token":"t","uuid":"u"}; a null token or uuid is left out
        // because JSONObject.put removes the key for a null value.
        if(callback != null) {
            try {
                userInfo.put("id", callback.getUserId());
                userInfo.put("token", callback.getToken());
                userInfo.put("uuid", callback.getUuid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userInfo.toString();
    }

    /**
     * webview该能力是否支持
     */
    @JavascriptInterface
    public boolean isShareSupport() {
        // Reports share support without checking the handler; startShare still does nothing while
        // callback is null.
        return true;
    }


    /**
     * Android自定义菜单支持
     *
     * @param items json数组格式字符串，每个元素的字段转换为一个Bundle
     */
    @JavascriptInterface
    public void setupMenus(@NonNull String items) {
        List<Bundle> menus = new ArrayList<>();
        try {
            // Each array element that is an object becomes one Bundle of its string values, and
            // other elements are skipped. For [{"id":"a","title":"Share"},3] the handler gets one
            // Bundle. Invalid text gives an empty list, and the handler is still called.
            JSONArray array = new JSONArray(items);
            for (int i = 0; i < array.length(); i++) {
                Bundle menu = new Bundle();
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                JSONArray keys = object.names();
                for (int j = 0; keys != null && j < keys.length(); j++) {
                    String k = keys.getString(j);
                    String v = object.optString(k, "");
                    menu.putString(k, v);
                }
                menus.add(menu);
            }
        } catch (Exception e) {
        }
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.setupMenus(menus));
    }

    /**
     * 触发广告show。
     */
    @JavascriptInterface
    public void showAd(@NonNull String channel, String scene) {
        if (callback == null) {
            return;
        }
        final String finalChannel = channel;
        final String finalScene = scene;
        // channel and scene are passed to the handler's two parameters in that order.
        mainHandler.post(() -> callback.showAd(finalChannel, finalScene));
    }

    /**
     * 展示上下文菜单。
     */
    @JavascriptInterface
    public void showContextMenu() {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.showContextMenu());
    }


    /**
     * 展示toast。
     *
     * @param toastMessage 包含message字段的json字符串
     */
    @JavascriptInterface
    public void showMessageToast(@NonNull String toastMessage) {
        if (callback == null) {
            return;
        }
        String message;
        try {
            JSONObject obj = new JSONObject(toastMessage);
            // A body that is not JSON, or that lacks a message field, is dropped without showing
            // anything.
            message = obj.getString("message");
        } catch (Exception e){
            return;
        }
        String finalMessage = message;
        mainHandler.post(() -> callback.showMessageToast(finalMessage));
    }

    /**
     * 仅在主线程上校验回调，不做其他处理。
     */
    @JavascriptInterface
    public void startAlipay(String orderStr, String payId, String notify) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            Objects.requireNonNull(callback);
        });
    }

    /**
     * 拉起分享界面。
     *
     * @param shareId      分享ID
     * @param platformName 分享平台
     * @param link         分享链接
     * @param shareText    分享文本内容
     */
    @JavascriptInterface
    public void startShare(@NonNull String shareId, @Nullable String platformName, @Nullable String link, @Nullable String shareText) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> callback.startShare(shareId, platformName, link, shareText));
    }

    /**
     * 仅在主线程上校验回调，不做其他处理。
     */
    @JavascriptInterface
    public void startWechatPay(String orderStr, String payId, String notify) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            Objects.requireNonNull(callback);
        });
    }
}
