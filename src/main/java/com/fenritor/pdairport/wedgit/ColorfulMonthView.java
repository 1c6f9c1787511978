/*
 * A month view for the calendar library that draws each day cell with duty data from
 * MyDutyViewModel. When built, it fetches the view model for its context and observes mDays; each
 * change stores the list and redraws, so the context must be a MyDutyActivity. onDrawText draws a
 * bottom separator for every cell. For a day that matches a duty entry it draws the day number and
 * schedule name, a coloured bar on working days, and a filled circle when the day is selected.
 * Drawing a selected duty day also posts the date and shift text back into the view model's mTime
 * and mWork.
 */
package com.fenritor.pdairport.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import androidx.lifecycle.Observer;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.ModelProvider;
import com.fenritor.pdairport.net.response.GetMyDutyResponse;
import com.fenritor.pdairport.ui.myduty.MyDutyActivity;
import com.fenritor.pdairport.viewmodel.MyDutyViewModel;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.ArrayList;
import java.util.List;

public class ColorfulMonthView extends MonthView {

    /**
     * Radius of the selected-day circle, recomputed from the cell size before drawing.
     */
    private int mRadius;
    MyDutyViewModel myDutyViewModel;


    private List<GetMyDutyResponse.Day> m_days = new ArrayList<>();

/**
 * 自定义的月视图
 */
public ColorfulMonthView(Context context) {
    super(context);
    setDuty();
}


@Override
protected void onPreviewHook() {
    // Two fifths of the smaller cell side, in integer arithmetic: a 100 by 80 cell gives 80 / 5 *
    // 2 = 32.
    mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
}

/**
 * 如果需要点击Scheme没有效果，则return true
 */
@Override
protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    // The selected state itself is painted in onDrawText, so nothing is drawn here.
    return hasScheme;
}

/**
 * Left empty because scheme marks are not drawn; duty marks come from m_days in onDrawText.
 */
@Override
protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
}

@Override
protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
    // 单元格底部的分隔线
    mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_5a5a));

    // Extends one pixel past each side of the cell so the separators of neighbouring cells meet,
    // and sits at the cell's bottom edge, y + mItemHeight.
    RectF rectF2 = new RectF();
    rectF2.left = x - 1;
    rectF2.right = mItemWidth + x + 1;
    rectF2.bottom = mItemHeight + y;
    rectF2.top = mItemHeight + y + 2;
    canvas.drawRect(rectF2, mCurMonthLunarTextPaint);

    int cx = x + mItemWidth / 2;
    // Day numbers are raised by an eighth of the cell height, which leaves room for the schedule
    // name drawn below at y + mItemHeight / 10.
    int top = y - mItemHeight / 8;

        // With no duty data, or with no entry for this day, a cell gets only the separator, with
        // no day number.
        if (m_days.size() > 0) {
        for (GetMyDutyResponse.Day day : m_days) {

            // Duty days are matched by day of month within the loaded month; the grid's days of
            // the months beside it get no shift.
            if (day.getAppDay()==calendar.getDay() && calendar.getMonth()==myDutyViewModel.month) {
                if (isSelected) {
                    int cxc = x + mItemWidth / 2;
                    int cyc = y + mItemHeight / 2;
                    // The entry's colour string must be parseable by Color.parseColor, for example
                    // "#RRGGBB", or Color.parseColor throws IllegalArgumentException while
                    // drawing.
                    mSelectedPaint.setColor(Color.parseColor(day.getItemstyleColor()));
                    canvas.drawCircle(cxc, cyc, mRadius, mSelectedPaint);

                    mCurDayTextPaint.setColor(getResources().getColor(R.color.white));
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mCurDayTextPaint);

                    mCurMonthLunarTextPaint.setColor(getResources().getColor(R.color.white));

                   String name = day.getScheduleName();
                   canvas.drawText(name, cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
                    // This runs on every redraw of the selected duty day, so the texts are posted
                    // again each time. Month and day are padded to two digits: month 3, day 5 and
                    // week 2 give "03月05日 星期二".
                    myDutyViewModel.mTime.postValue("日期：" + calendar.getYear() + "年" + day(calendar.getMonth()) + "月" + day(calendar.getDay()) + "日 星期" + week(calendar.getWeek()));
                    // A rest day, whose schedule name is 休班, clears the shift text instead.
                    if (!day.getScheduleName().equals("休班")){
                        myDutyViewModel.mWork.postValue("当前班次 ："+day.getScheduleGroupName()+" "+day.getScheduleName()+" ("+day.getStartTime()+"到"+day.getEndTime()+")");
                    }else {
                        myDutyViewModel.mWork.postValue("");
                    }
                } else {
                    if (calendar.isCurrentDay()) {

                        mCurDayTextPaint.setColor(getResources().getColor(R.color.color_red));
                        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mCurDayTextPaint);

                        mCurMonthLunarTextPaint.setColor(Color.parseColor(day.getItemstyleColor()));
                        String name = day.getScheduleName();
                        canvas.drawText(name, cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
                    } else {
                        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top, mCurMonthTextPaint);

                        mCurMonthLunarTextPaint.setColor(Color.parseColor(day.getItemstyleColor()));
                        String name = day.getScheduleName();
                        canvas.drawText(name, cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
                    }
                }
                // Working days get a 10 px bar in the schedule's colour along the cell bottom;
                // rest days get none.
                if (!(day.getScheduleName().equals("休班"))) {
                    mCurMonthLunarTextPaint.setColor(Color.parseColor(day.getItemstyleColor()));
                    RectF rectF = new RectF();
                    rectF.left = x;
                    rectF.right = mItemWidth + x;
                    rectF.bottom = mItemHeight + y;
                    rectF.top = mItemHeight + y - 10;
                    canvas.drawRect(rectF, mCurMonthLunarTextPaint);
                }

            }
        }
    }

}

    public void setDuty(){

    // The cast requires the view's context to be a MyDutyActivity, and the observer follows that
    // activity's lifecycle.
    myDutyViewModel = ModelProvider.getModel(getContext(), MyDutyViewModel.class);
    myDutyViewModel.mDays.observe((MyDutyActivity) getContext(), new Observer<List<GetMyDutyResponse.Day>>() {
        @Override
        public void onChanged(List<GetMyDutyResponse.Day> days) {
            m_days = days;
            invalidate();
        }
    });
}

    /**
     * Maps 0 to 日 through 6 to 六; any other value gives an empty string.
     */
    private String week(int we){
        String week = "";
        switch (we){
            case 0:
                week = "日";
                break;
            case 1:
                week = "一";
                break;
            case 2:
                week = "二";
                break;
            case 3:
                week = "三";
                break;
            case 4:
                week = "四";
                break;
            case 5:
                week = "五";
                break;
            case 6:
                week = "六";
                break;
        }
        return week;
    }

    /**
     * Pads single digits on the left: 7 becomes "07" and 12 stays "12".
     */
    private String day(int da){
        String day = String.valueOf(da);
        if (day.length()==1){
            day = "0"+day;
        }
        return day;
    }
}
