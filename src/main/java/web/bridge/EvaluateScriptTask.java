/*
 * A Runnable that evaluates a fixed script string in a WebView when run and discards the result.
 * InteractorProxy posts it to the view so the call happens on the view's thread.
 */
package web.bridge;

import android.webkit.WebView;

public class EvaluateScriptTask implements Runnable {

    public final WebView webView;

    public final String script;

    public EvaluateScriptTask(WebView webView, String script) {
        this.webView = webView;
        this.script = script;
    }

    @Override
    public void run() {
        this.webView.evaluateJavascript(this.script, null);
    }
}
