package com.ralnevan.insight.schedule;

/**
 * A task ScheduleTaskManager runs.
 */
public interface ScheduleTask {
    void run();
}
