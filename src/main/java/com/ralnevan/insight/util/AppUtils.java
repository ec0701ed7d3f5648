/*
 * Finds this process in the ActivityManager's running list by pid and compares that entry's name
 * with the package name.
 */
package com.ralnevan.insight.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class AppUtils {
    /**
     * Whether this process is the app's main one (its name is the package name).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no service or no process list, the answer is false.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // Reached when this pid is absent from the list.
        return false;
    }
}
