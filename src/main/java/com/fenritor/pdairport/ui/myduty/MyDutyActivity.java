/*
 * Shows the signed-in user's duty schedule for one month at a time: the year and month labels
 * start at the current date, and the view model's year and month are set before each getMyDuty
 * call. Swiping the calendar to another month repeats the same steps with the new year and month
 * and refreshes the labels. The time and work text views do not set themselves; they only mirror
 * the view model's mTime and mWork live data.
 */
package com.fenritor.pdairport.ui.myduty;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.base.BaseActivity;
import com.fenritor.pdairport.utils.DateUtil;
import com.fenritor.pdairport.viewmodel.MyDutyViewModel;
import com.haibin.calendarview.CalendarView;

/**
 * 我的排班
 */

@Route(path = "/ui/myduty/myduty")
public class MyDutyActivity extends BaseActivity {


    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * Tells the base activity which view model to create; initViews casts viewModel to this type.
     */
    @Override
    protected Class getViewModelClass() {
        return MyDutyViewModel.class;
    }

    @Override
    protected int setContentId() {
        return R.layout.activity_my_duty;
    }

    @Override
    protected void initViews() {
        // The label is the bare month number with a "月" suffix, e.g. 7 becomes "7月".
        tvMonth.setText(String.valueOf(DateUtil.getNowMonth())+"月");
        tvYear.setText(String.valueOf(DateUtil.getNowYear())+"年");
        setTv_title("我的排班");
        ((MyDutyViewModel)viewModel).year=DateUtil.getNowYear();
        ((MyDutyViewModel)viewModel).month=DateUtil.getNowMonth();
        ((MyDutyViewModel)viewModel).getMyDuty();
        // Uses the year and month the calendar reports, so the labels and the request follow the
        // shown page rather than today's date.
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                ((MyDutyViewModel)viewModel).year=year;
                ((MyDutyViewModel)viewModel).month=month;
                ((MyDutyViewModel)viewModel).getMyDuty();
                tvMonth.setText(String.valueOf(month)+"月");
                tvYear.setText(String.valueOf(year)+"年");
            }
        });
        ((MyDutyViewModel)viewModel).mTime.observe(this,s -> tvTime.setText(s));
        ((MyDutyViewModel)viewModel).mWork.observe(this,s -> tvWork.setText(s));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
