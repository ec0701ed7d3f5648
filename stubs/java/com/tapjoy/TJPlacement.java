// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy.TJPlacement): a named placement. requestContent() reports
// success and content ready; showContent() reports shown, then dismissed (there is no wall to show); each callback
// is posted to the main thread.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;

public class TJPlacement {

    private final String name;
    private final TJPlacementListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        handler.post(() -> {
            contentReady = true;
            if (listener == null) return;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return contentReady;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) return;
        contentReady = false;
        handler.post(() -> {
            if (listener == null) return;
            listener.onContentShow(this);
            handler.post(() -> listener.onContentDismiss(this));
        });
    }
}
