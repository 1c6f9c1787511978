/* Stand-in for CalendarView (com.haibin) (not served by any registry here): only the members pdairport calls. */
package com.haibin.calendarview;

import java.io.Serializable;

/** One day of the calendar grid. */
public final class Calendar implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Fixed when the object is made, unlike the library's Calendar, whose fields are set through
     * public setters; here only code in this package can make an instance.
     */
    private final int year;
    private final int month;
    private final int day;
    private final int week;
    private final boolean currentDay;

    /** {@code month} is 1-based. */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        java.util.Calendar c = java.util.Calendar.getInstance();
        int todayYear = c.get(java.util.Calendar.YEAR);
        int todayMonth = c.get(java.util.Calendar.MONTH) + 1;
        int today = c.get(java.util.Calendar.DAY_OF_MONTH);
        this.currentDay = year == todayYear && month == todayMonth && day == today;
        c.clear();
        c.set(year, month - 1, day);
        this.week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** 0 (Sunday) to 6 (Saturday). */
    public int getWeek() {
        return week;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
