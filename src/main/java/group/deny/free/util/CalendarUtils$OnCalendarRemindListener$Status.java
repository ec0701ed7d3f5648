/*
 * Error outcomes a calendar reminder listener can report: a calendar, event or reminder failure.
 */
package group.deny.free.util;

public enum CalendarUtils$OnCalendarRemindListener$Status {
    CALENDAR_ERROR,
    EVENT_ERROR,
    REMIND_ERROR
}
