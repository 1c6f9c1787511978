/* Stand-in for CalendarView (com.haibin) (not served by any registry here): only the members pdairport calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;

/**
 * A month calendar: a week-day header (Sunday first) above one MonthView, of the class named by
 * the layout attribute {@code month_view} (a MonthView subclass with a (Context) constructor).
 * It opens on the current month with today selected. scrollToNext/scrollToPre/scrollToCalendar
 * change the month (selecting today in the current month, else the 1st, or the given day) and
 * report the new month to the OnMonthChangeListener; tapping a day selects it.
 */
public class CalendarView extends LinearLayout {
    private final MonthView monthView;
    private int year;
    private int month;
    private Calendar selected;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) monthViewClass = attrs.getAttributeValue(i);
        }
        if (monthViewClass == null) throw new IllegalStateException("CalendarView needs the month_view attribute");
        monthView = newMonthView(context, monthViewClass);

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar today = java.util.Calendar.getInstance();
        show(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, 0, false);
    }

    private static MonthView newMonthView(Context context, String className) {
        try {
            Class<?> cls = Class.forName(className, true, context.getClassLoader());
            return (MonthView) cls.getConstructor(Context.class).newInstance(context);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException("cannot make month view " + className, cause);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("cannot make month view " + className, e);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void scrollToNext() {
        show(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1, 0, true);
    }

    public void scrollToPre() {
        show(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1, 0, true);
    }

    /** Shows the month of the given day (month 1-based) and selects that day. */
    public void scrollToCalendar(int year, int month, int day) {
        show(year, month, day, this.year != year || this.month != month);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Called by the month view when a day is tapped. */
    void select(Calendar calendar) {
        selected = calendar;
        monthView.setup(this, year, month, selected);
    }

    /** Shows {@code month} of {@code year}, selecting {@code day} (0: today if in this month, else the 1st). */
    private void show(int year, int month, int day, boolean notify) {
        this.year = year;
        this.month = month;
        if (day == 0) {
            java.util.Calendar today = java.util.Calendar.getInstance();
            boolean thisMonth = today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month;
            day = thisMonth ? today.get(java.util.Calendar.DAY_OF_MONTH) : 1;
        }
        selected = new Calendar(year, month, day);
        monthView.setup(this, year, month, selected);
        if (notify && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    public interface OnMonthChangeListener {
        /** {@code month} is 1-based. */
        void onMonthChange(int year, int month);
    }
}
