/*
 * Hands MyDutyActivity its two detail lines, its year and month labels and its CalendarView by
 * looking each id up in the window; unbind nulls all five fields and may run only once.
 */
package com.fenritor.pdairport.ui.myduty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.haibin.calendarview.CalendarView;

/**
 * Binds the shift and date lines, the year and month labels and the calendar. All ids are required.
 */
public class MyDutyActivity_ViewBinding implements Unbinder {
  private MyDutyActivity target;

  public MyDutyActivity_ViewBinding(MyDutyActivity target) {
    // The decor view is used as the root, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyDutyActivity_ViewBinding(MyDutyActivity target, View source) {
    this.target = target;

    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    // This CalendarView is the haibin calendar library's class, not android.widget.CalendarView;
    // the layout must use the same one.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  public void unbind() {
    MyDutyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWork = null;
    target.tvTime = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.calendarView = null;
  }
}
