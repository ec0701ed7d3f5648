/*
 * Writes any value, with null printed as "null", to the debug log under the tag Insight.
 */
package com.ralnevan.insight.util;

import android.util.Log;

public final class LogUtils {
    public static void log(Object message) {
        Log.d("Insight", String.valueOf(message));
    }
}
