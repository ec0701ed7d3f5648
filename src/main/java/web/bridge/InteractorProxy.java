/*
 * Connects native code with the page's JavaScript object InteractorProxy and serves selected web
 * resources from local files. Native-to-page calls are formatted as InteractorProxy.method(args)
 * and posted to the WebView as EvaluateScriptTask runnables; dispatchCallback wraps a name and
 * params into a callbackHandler call. ProxyWebViewClient intercepts http(s) requests whose host
 * matches d_2.r. It answers interactor_proxy.js from assets and other .js, .css and .html names
 * from OfflineFileIndex. When a page finishes loading, it sends device and app details to
 * registerHandler.
 */
package web.bridge;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.d_2;

import app.offline.OfflineFileIndex;

import com.elritix.compontent.jsbridge.offline.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import net.lorrefen.freenovel.app.web.ExternalWebFragment$onViewCreated$5;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractorProxy {
    /**
     * Held weakly so the proxy does not keep a destroyed WebView alive; dispatchCallback quietly
     * drops messages once the view has been collected.
     */
    public WeakReference<WebView> viewRef;
    public InteractorProxy(WebView view) {
        this.viewRef = new WeakReference<>(view);
    }

    /**
     * Sends {"name": name, "params": params} to the page's callbackHandler. For name "login" and
     * params {"ok":true}, the page runs
     * InteractorProxy.callbackHandler({"name":"login","params":{"ok":true}}). A failed put is only
     * printed, and the object is still sent.
     */
    public void dispatchCallback(String name, JSONObject params) {
        JSONObject callback = new JSONObject();
        try {
            callback.put("name", name);
            callback.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebView view = this.viewRef.get();
        if (view != null) {
            evaluateScript(view, "callbackHandler", callback.toString());
        }
    }

    /**
     * args is inserted unquoted, so it must already be a valid JavaScript expression such as JSON
     * text. Posting moves evaluateJavascript onto the view's UI thread, which lets callers on
     * other threads use this method.
     */
    public static void evaluateScript(WebView view, String method, String args) {
        String script = String.format("InteractorProxy.%s(%s)", method, args);
        view.post(new EvaluateScriptTask(view, script));
    }

    /**
     * Declared abstract but has no abstract methods; onPageFinished casts this to one concrete
     * subclass, so only that subclass can finish a page load without a ClassCastException.
     */
    public abstract static class ProxyWebViewClient extends WebViewClient {

        @Override
        @CallSuper
        @Nullable
        @RequiresApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Reduces the request to its URL string so both overloads share the same matching
            // logic.
            return this.shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        @CallSuper
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            long startTime = System.currentTimeMillis();
            // Only http(s) requests to one of the known host suffixes are served offline.
            boolean isResource = false;
            // Schemes other than http and https, such as file: or data:, are never intercepted and
            // load normally.
            if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                String host = Uri.parse(url).getHost();
                if (host != null) {
                    // Matches by suffix, so a host passes when it ends with any entry of d_2.r,
                    // including longer host names that end with that entry.
                    Iterator iterator = d_2.r.iterator();
                    while (iterator.hasNext()) {
                        if (host.endsWith((String) iterator.next())) {
                            isResource = true;
                            break;
                        }
                    }
                }
            }
            if (isResource) {
                String fileName = Uri.parse(url).getLastPathSegment();
                if (fileName != null) {
                    boolean hasExtension = false;
                    for (String extension : ResourceExtensions.RESOURCE_EXTENSIONS) {
                        // Uses contains rather than endsWith, so a name like app.js.map passes
                        // here and then falls back at the switch because its suffix is map.
                        if (fileName.contains(extension)) {
                            hasExtension = true;
                            break;
                        }
                    }
                    if (!hasExtension) {
                        fileName = null;
                    }
                }
                if (fileName != null && !fileName.isEmpty()) {
                    // The bridge script always comes from the app's assets, whether or not the
                    // offline index is loaded.
                    if ("interactor_proxy.js".equals(fileName)) {
                        Context context = view.getContext();
                        AssetManager assetManager = context.getAssets();
                        InputStream inputStream = null;
                        try {
                            inputStream = assetManager.open("interactor_proxy.js");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return new WebResourceResponse("text/javascript", "UTF-8", inputStream);
                    } else {
                        HashMap<String, String> allFiles = OfflineFileIndex.fileIndex;
                        // With an empty offline index, every matching request falls back to the
                        // default network loading.
                        if (allFiles.isEmpty()) {
                            return super.shouldInterceptRequest(view, url);
                        }
                        String[] split = fileName.split("\\.");
                        // The text after the last dot chooses the MIME type; for example,
                        // vendor.min.js gives js.
                        String suffix = split[split.length - 1];
                        // The index is keyed by FileUtils.md5 of the bare file name, so the same
                        // name under different paths resolves to one local file.
                        String filePath = allFiles.get(FileUtils.md5(fileName));
                        if (filePath == null) {
                            return super.shouldInterceptRequest(view, url);
                        } else {
                            File file = new File(filePath);
                            // An index entry whose file is no longer on disk falls back to the
                            // network instead of failing the request.
                            if (file.exists()) {
                                long startTime2 = System.currentTimeMillis();
                                InputStream fileStream = null;
                                try {
                                    fileStream = new FileInputStream(file);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // Only these three suffixes are served locally; any other suffix
                                // is left to the default loader.
                                switch (suffix) {
                                    case "css":
                                        return new WebResourceResponse("text/css", "UTF-8", fileStream);
                                    case "html":
                                        file.getName();
                                        return new WebResourceResponse("text/html", "UTF-8", fileStream);
                                    case "js":
                                        return new WebResourceResponse("text/javascript", "UTF-8", fileStream);
                                    default:
                                        return super.shouldInterceptRequest(view, url);
                                }
                            } else {
                                return super.shouldInterceptRequest(view, url);
                            }
                        }
                    }
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        @CallSuper
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reads appName from the enclosing fragment through the concrete subclass; if it is
            // unset, Kotlin's uninitialized-property exception is raised, as a lateinit read would
            // do.
            String appName = ((ExternalWebFragment$onViewCreated$5) this).this$0.appName;
            if (appName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appName");
                throw null;
            }
            String version = Build.VERSION.RELEASE;
            TimeZone timezone = TimeZone.getDefault();
            String id = timezone.getID();
            Context context = view.getContext();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            String networkCountryIso = telephonyManager.getNetworkCountryIso();
            // Joins the SIM operator code and the network country with a semicolon; for example,
            // "46000" and "cn" give "46000;cn".
            String operator = simOperator + ";" + networkCountryIso;
            String deviceModel = Build.BRAND + " " + Build.MODEL;
            JSONObject params = new JSONObject();
            try {
                params.put("version", "1.0.3");
                params.put("scheme", "richnovel");
                params.put("platform", "Android");
                params.put("system", version);
                params.put("app_name", appName);
                params.put("fc", "1");
                params.put("timezone", id);
                params.put("operator", operator);
                params.put("device_model", deviceModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs on every page finish, so the page's registerHandler receives these details
            // again on each load or reload.
            InteractorProxy.evaluateScript(view, "registerHandler", params.toString());
        }
    }

}
