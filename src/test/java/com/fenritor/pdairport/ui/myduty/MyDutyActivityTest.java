/*
 * Tests the duty calendar screen against shift rows placed in the backend's duties table. A Canvas
 * subclass records what the calendar library's month view draws for each day, the shift name and
 * its colour. Taps are placed into the Sunday-first grid by position arithmetic. The tests check
 * the user's shifts, days off shown as 休班, the selected day's details, and moving to the next
 * month. They also check that days of the next month shown in the grid draw no shift, and that a
 * recreated screen's model follows the new screen's lifecycle.
 */
package com.fenritor.pdairport.ui.myduty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenritor.pdairport.base.BaseViewModel;
import com.fenritor.pdairport.common.AliRoutePath;
import com.fenritor.pdairport.testing.AppTest;
import com.haibin.calendarview.MonthView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MyDutyActivityTest extends AppTest {

    /** What the month view draws: per day, the shift name and its colour (the circle's on the selected day). */
    private static final class Cells extends Canvas {
        /**
         * Keyed by day of month; a second draw of the same day replaces its entry.
         */
        final Map<Integer, String> names = new HashMap<>();
        final Map<Integer, Integer> colours = new HashMap<>();
        /**
         * Holds the day number between its two text draws; it is null while waiting for the next
         * day.
         */
        private Integer day;
        /**
         * The circle colour drawn before the current day's name, set only on the selected day.
         */
        private Integer circle;

        /**
         * A real 1080 by 1920 bitmap backs the canvas so ordinary drawing calls work; only circles
         * and text are recorded.
         */
        Cells() {
            super(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circle = paint.getColor();
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Text comes in pairs per day, the day number first and then the shift name; the first
            // of each pair is parsed as the day.
            if (day == null) {
                day = Integer.valueOf(text);
                return;
            }
            names.put(day, text);
            // The selected day's colour is its circle's, other days take the text paint colour;
            // both holders are cleared for the next day.
            colours.put(day, circle != null ? circle : paint.getColor());
            day = null;
            circle = null;
        }
    }

    /**
     * Takes the first MonthView among the calendar's children and fails the test if there is none.
     */
    private static MonthView monthView(MyDutyActivity activity) {
        for (int i = 0; i < activity.calendarView.getChildCount(); i++) {
            View child = activity.calendarView.getChildAt(i);
            if (child instanceof MonthView) return (MonthView) child;
        }
        throw new AssertionError("no month view");
    }

    private static Cells draw(MyDutyActivity activity) {
        Cells cells = new Cells();
        // Each call draws into a fresh recorder, then idles the main looper so posted work runs
        // before the results are read.
        monthView(activity).draw(cells);
        shadowOf(Looper.getMainLooper()).idle();
        return cells;
    }

    /** Taps that day in the month view's Sunday-first grid. */
    private static void tap(MyDutyActivity activity, Calendar month, int day) {
        MonthView view = monthView(activity);
        // The month must be set to its first day; Sunday gives 0 empty leading cells and Wednesday
        // gives 3.
        int first = month.get(Calendar.DAY_OF_WEEK) - 1;
        // Rows round up: with first 3 and 31 days, (3 + 31 + 6) / 7 = 5.
        int rows = (first + month.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        int cell = first + day - 1;
        float x = (cell % 7 + 0.5f) * (view.getWidth() / 7);
        // With first 3, day 2 is cell 4, the centre of column 4 in row 0; cell width and height
        // use integer division.
        float y = (cell / 7 + 0.5f) * (view.getHeight() / rows);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point and time form a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void duty(String userId, Calendar month, int day, String name, String start, String end, String colour) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId);
        // The work date is year-month-day with the day zero-padded, so day 5 of the third month
        // becomes year-03-05.
        d.addProperty("workDate", String.format(Locale.ROOT, "%tY-%<tm-%02d", month, day));
        d.addProperty("scheduleName", name);
        d.addProperty("scheduleGroupName", "运行一组");
        d.addProperty("startTime", start);
        d.addProperty("endTime", end);
        // The same colour is given for both fields the row carries.
        d.addProperty("itemstyleColor", colour);
        d.addProperty("labelColor", colour);
        backend.state().table("duties").add(d);
    }

    @Test
    public void calendarShowsTheUsersShiftsAndOffDaysAndFollowsTheMonth() {
        loginAs("zhangwei");
        Calendar month = Calendar.getInstance();
        // Set to the first so tap and duty see the month from day one.
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, 1);
        int last = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Days 1 and 2 and day 5 of next month belong to 10001; day 3 belongs to user 10002.
        duty("10001", month, 1, "白班", "08:00", "20:00", "#2E7D32");
        duty("10001", month, 2, "夜班", "20:00", "08:00", "#1565C0");
        duty("10002", month, 3, "白班", "08:00", "20:00", "#2E7D32");
        duty("10001", next, 5, "夜班", "20:00", "08:00", "#1565C0");

        ARouter.getInstance().build(AliRoutePath.MyDuty).navigation();
        MyDutyActivity activity = open(MyDutyActivity.class);
        assertEquals((month.get(Calendar.MONTH) + 1) + "月", activity.tvMonth.getText().toString());
        // Shifts arrive after the screen opens, so the test waits until day 1 is drawn with its
        // shift.
        await(() -> "白班".equals(draw(activity).names.get(1)));
        Cells cells = draw(activity);
        // Days without a shift still draw 休班, so every day of the month has a name.
        assertEquals("every day of the month shows a shift", last, cells.names.size());
        assertEquals("白班", cells.names.get(1));
        assertEquals(Color.parseColor("#2E7D32"), (int) cells.colours.get(1));
        assertEquals("夜班", cells.names.get(2));
        assertEquals(Color.parseColor("#1565C0"), (int) cells.colours.get(2));
        assertEquals("another user's shift is not mine", "休班", cells.names.get(3));
        assertEquals("休班", cells.names.get(last));

        tap(activity, month, 2);
        draw(activity);
        Calendar second = (Calendar) month.clone();
        second.set(Calendar.DAY_OF_MONTH, 2);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so Tuesday (3) takes substring(2, 3), which is
        // 二.
        String week = "日一二三四五六".substring(second.get(Calendar.DAY_OF_WEEK) - 1, second.get(Calendar.DAY_OF_WEEK));
        assertEquals(String.format(Locale.ROOT, "日期：%tY年%<tm月02日 星期%s", month, week), activity.tvTime.getText().toString());
        // The shift line joins the group name, shift name, start and end times.
        assertEquals("当前班次 ：运行一组 夜班 (20:00到08:00)", activity.tvWork.getText().toString());

        activity.calendarView.scrollToNext();
        assertEquals((next.get(Calendar.MONTH) + 1) + "月", activity.tvMonth.getText().toString());
        // The next month's shifts load after scrolling, so day 5 is awaited; its day 1 has no
        // shift and shows 休班.
        await(() -> "夜班".equals(draw(activity).names.get(5)));
        assertEquals("休班", draw(activity).names.get(1));
    }

    @Test
    public void aDayOfTheNextMonthInTheGridShowsNoShift() {
        loginAs("zhangwei");
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        duty("10001", month, 1, "白班", "08:00", "20:00", "#2E7D32");
        ARouter.getInstance().build(AliRoutePath.MyDuty).navigation();
        MyDutyActivity activity = open(MyDutyActivity.class);
        await(() -> "白班".equals(draw(activity).names.get(1)));

        // the library's grid fills its last row with the next month's first days
        Calendar next = (Calendar) month.clone();
        next.add(Calendar.MONTH, 1);
        // The library's day object for the first of next month is built by reflection from year,
        // 1-based month and day.
        com.haibin.calendarview.Calendar firstOfNext = ReflectionHelpers.callConstructor(com.haibin.calendarview.Calendar.class,
                from(int.class, next.get(Calendar.YEAR)), from(int.class, next.get(Calendar.MONTH) + 1), from(int.class, 1));
        Cells cells = new Cells();
        // onDrawText is called directly for that day at position (0, 0) with both flags false.
        ReflectionHelpers.callInstanceMethod(monthView(activity), "onDrawText", from(Canvas.class, cells),
                from(com.haibin.calendarview.Calendar.class, firstOfNext), from(int.class, 0), from(int.class, 0),
                from(boolean.class, false), from(boolean.class, false));
        // Nothing is drawn, not even the day number.
        assertEquals(Map.of(), cells.names);
    }

    @Test
    public void aScreenRecreatedByAConfigurationChangeOwnsItsModel() {
        loginAs("zhangwei");
        ARouter.getInstance().build(AliRoutePath.MyDuty).navigation();
        // The screen is started from the intent ARouter produced for the MyDuty path.
        ActivityController<MyDutyActivity> screen = Robolectric.buildActivity(MyDutyActivity.class, nextStarted()).setup();
        screen.recreate();
        // After recreate the model is read by reflection from the new activity's viewModel field.
        BaseViewModel model = ReflectionHelpers.getField(screen.get(), "viewModel");
        // The model's own lifecycle must reach RESUMED together with the recreated screen.
        assertEquals(Lifecycle.State.RESUMED, model.getLifecycle().getCurrentState());
    }
}
