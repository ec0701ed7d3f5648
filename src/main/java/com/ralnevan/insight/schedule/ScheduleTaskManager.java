/*
 * Creates a task list once at construction, adding one handler-based task only when the context
 * passes the process check, and runs every task on demand while swallowing failures.
 */
package com.ralnevan.insight.schedule;

import android.content.Context;
import android.os.Handler;

import com.ralnevan.insight.util.AppUtils;
import com.ralnevan.insight.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {

    /**
     * Filled only by the constructor, so when the check fails the list stays empty and executeAll
     * runs nothing.
     */
    private List<ScheduleTask> tasks = new ArrayList<>(3);

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    private ScheduleTaskManager(Handler handler, Context context) {
        // Tasks are only scheduled when the context passes this check
        if (AppUtils.isMainProcess(context)) {
            tasks.add(new DelayedHandlerTask(handler, 0, 15 * 1000));
        }
    }

    public void executeAll() {
        LogUtils.log((Object) ("[ScheduleTaskManager] execute, task size=" + tasks.size()));
        for (ScheduleTask task : tasks) {
            // Catching Throwable keeps a failing task from stopping later tasks.
            try {
                task.run();
            } catch (Throwable ignored) {
            }
        }
    }

}
