// Stand-in for the Tapjoy offer-wall SDK (com.tapjoy.Tapjoy). No offer-wall service can be had here: connect()
// succeeds locally and placements load and report through their listeners (see TJPlacement).
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public final class Tapjoy {

    private static volatile boolean connected;

    private Tapjoy() {
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags, TJConnectListener listener) {
        connected = true;
        if (listener != null) listener.onConnectSuccess();
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    /** Names the activity that would host shown content; nothing is shown here, so it is not kept. */
    public static void setActivity(Activity activity) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
