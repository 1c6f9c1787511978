/* Stand-in for CalendarView (com.haibin) (not served by any registry here): only the members pdairport calls. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one month as a grid of 7 columns (Sunday first), one row per week, only the month's own
 * days. For every day cell at (x, y), of size mItemWidth x mItemHeight, it calls onDrawSelected
 * (selected day only), then onDrawText. Subclasses need a (Context) constructor: CalendarView
 * makes them by reflection from its month_view attribute. No scheme data is kept (nothing in the
 * app sets any), so hasScheme is always false and onDrawScheme, which only draws a day's scheme,
 * is never called. Tapping a day selects it.
 */
public abstract class MonthView extends View {
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of a day number centred in a cell, relative to the cell's top. */
    protected float mTextBaseLine;
    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurMonthLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView owner;
    private final List<Calendar> days = new ArrayList<>();
    private int firstColumn;
    private Calendar selected;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        float smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mCurDayTextPaint, mCurMonthLunarTextPaint}) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(textSize);
        }
        mCurMonthLunarTextPaint.setTextSize(smallTextSize);
        mCurMonthTextPaint.setColor(0xFF333333);
        mCurDayTextPaint.setColor(Color.RED);
        mCurMonthLunarTextPaint.setColor(0xFF999999);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        mItemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics()));
        updateBaseLine();
    }

    /** Called once the cell size is known, before the cells are drawn. */
    protected void onPreviewHook() {
    }

    /** Draws the selected day's background; true asks for onDrawScheme too when the day has a scheme. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /** Shows {@code month} (1-based) of {@code year} with {@code selected} selected. */
    void setup(CalendarView owner, int year, int month, Calendar selected) {
        this.owner = owner;
        this.selected = selected;
        days.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        firstColumn = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int count = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) days.add(new Calendar(year, month, d));
        requestLayout();
        invalidate();
    }

    private int rows() {
        return (firstColumn + days.size() + 6) / 7;
    }

    private void updateBaseLine() {
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.max(rows(), 1) * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        updateBaseLine();
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int cell = firstColumn + i;
            int x = (cell % 7) * mItemWidth;
            int y = (cell / 7) * mItemHeight;
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                // Its answer only matters for a day with a scheme, and no day has one here.
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, false, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || mItemWidth == 0) return false;
        int column = (int) (event.getX() / mItemWidth);
        int row = (int) (event.getY() / mItemHeight);
        int index = row * 7 + column - firstColumn;
        if (column < 7 && index >= 0 && index < days.size() && owner != null) {
            owner.select(days.get(index));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
