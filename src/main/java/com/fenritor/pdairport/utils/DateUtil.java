package com.fenritor.pdairport.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Months given to or returned by these methods run 1 to 12.
 */
public class DateUtil {

    public enum DatePattern {
        ALL_TIME("yyyy-MM-dd HH:mm:ss"),
        ONLY_DAY("yyyy-MM-dd"),
        ONLY_DAY_("yyyy年MM月dd日"),
        ONLY_MONTH_SEC("MM-dd HH:mm:ss"),
        ONLY_HOUR_MINUTE("HH:mm");

        private final String value;

        DatePattern(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static SimpleDateFormat format(DatePattern pattern) {
        return new SimpleDateFormat(pattern.getValue(), Locale.CHINA);
    }

    public static String getNowDate(DatePattern pattern) {
        return dateToString(new Date(), pattern);
    }

    /**
     * A null date gives "".
     */
    public static String dateToString(Date date, DatePattern pattern) {
        if (date == null) {
            return "";
        }
        return format(pattern).format(date);
    }

    /**
     * Text that does not start with the pattern gives null.
     */
    public static Date stringToDate(String date, DatePattern pattern) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Moves the date by whole days, e.g. -1 for the day before. A null date gives null.
     */
    public static Date dateByAddDay(Date date, int days) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The Calendar field of the date, e.g. Calendar.DAY_OF_MONTH. A null date gives 0.
     */
    public static int getInteger(Date date, int field) {
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getNowMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Number of days in the month, e.g. 29 for 2024, 2.
     */
    public static int daysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * First day of the month, e.g. "2024-02-01" for 2024, 2 and ONLY_DAY.
     */
    public static String getSupportBeginDayofMonth(int year, int month, DatePattern pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return dateToString(calendar.getTime(), pattern);
    }

    /**
     * Last day of the month, e.g. "2024-02-29" for 2024, 2 and ONLY_DAY.
     */
    public static String getSupportEndDayofMonth(int year, int month, DatePattern pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, daysOfMonth(year, month));
        return dateToString(calendar.getTime(), pattern);
    }

    /**
     * Weekday name of the date, e.g. "星期一".
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
