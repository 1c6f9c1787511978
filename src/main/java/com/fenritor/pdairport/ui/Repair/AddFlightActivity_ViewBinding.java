/*
 * Binds each @BindView field of AddFlightActivity to its view by resource id, and later sets all
 * of them back to null. One constructor uses the activity's window as the root, and the other
 * searches a given view tree. unbind ends the binding and may run only once.
 */
package com.fenritor.pdairport.ui.Repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class AddFlightActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private AddFlightActivity target;

  /**
   * The window's decor view is the root, so every id must be inside the activity's content.
   */
  public AddFlightActivity_ViewBinding(AddFlightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFlightActivity_ViewBinding(AddFlightActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name appears only in that failure message.
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tvTips1'", TextView.class);
    // The flight-number view must be an EditText because the field is typed so; the other et* ids
    // only need to be some TextView.
    target.etFlightNo = Utils.findRequiredViewAsType(source, R.id.et_flight_no, "field 'etFlightNo'", EditText.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
    target.etAirNo = Utils.findRequiredViewAsType(source, R.id.et_air_no, "field 'etAirNo'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'tvTips3'", TextView.class);
    target.tvFlightDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_date, "field 'tvFlightDate'", TextView.class);
    target.rlChooseFlightDate = Utils.findRequiredViewAsType(source, R.id.rl_choose_flight_date, "field 'rlChooseFlightDate'", RelativeLayout.class);
    target.tvTips4 = Utils.findRequiredViewAsType(source, R.id.tv_tips_4, "field 'tvTips4'", TextView.class);
    target.etDepartCity = Utils.findRequiredViewAsType(source, R.id.et_depart_city, "field 'etDepartCity'", TextView.class);
    target.tvTips5 = Utils.findRequiredViewAsType(source, R.id.tv_tips_5, "field 'tvTips5'", TextView.class);
    target.etPlanDepartTime = Utils.findRequiredViewAsType(source, R.id.et_planDepartTime, "field 'etPlanDepartTime'", TextView.class);
    target.rlPlanDepartTime = Utils.findRequiredViewAsType(source, R.id.rl_plan_depart_time, "field 'rlPlanDepartTime'", RelativeLayout.class);
    target.tvTips6 = Utils.findRequiredViewAsType(source, R.id.tv_tips_6, "field 'tvTips6'", TextView.class);
    target.etRealDepartTime = Utils.findRequiredViewAsType(source, R.id.et_real_depart_Time, "field 'etRealDepartTime'", TextView.class);
    target.rlRealDepartTime = Utils.findRequiredViewAsType(source, R.id.rl_real_depart_time, "field 'rlRealDepartTime'", RelativeLayout.class);
    target.tvTips7 = Utils.findRequiredViewAsType(source, R.id.tv_tips_7, "field 'tvTips7'", TextView.class);
    target.etArriveCity = Utils.findRequiredViewAsType(source, R.id.et_arrive_city, "field 'etArriveCity'", TextView.class);
    target.tvTips8 = Utils.findRequiredViewAsType(source, R.id.tv_tips_8, "field 'tvTips8'", TextView.class);
    target.etPlanArriveTime = Utils.findRequiredViewAsType(source, R.id.et_plan_arrive_time, "field 'etPlanArriveTime'", TextView.class);
    target.rlPlanArriveTime = Utils.findRequiredViewAsType(source, R.id.rl_plan_arrive_time, "field 'rlPlanArriveTime'", RelativeLayout.class);
    target.tvTips9 = Utils.findRequiredViewAsType(source, R.id.tv_tips_9, "field 'tvTips9'", TextView.class);
    target.etRealArriveTime = Utils.findRequiredViewAsType(source, R.id.et_real_arrive_time, "field 'etRealArriveTime'", TextView.class);
    target.rlRealArriveTime = Utils.findRequiredViewAsType(source, R.id.rl_real_arrive_time, "field 'rlRealArriveTime'", RelativeLayout.class);
    target.tvTips10 = Utils.findRequiredViewAsType(source, R.id.tv_tips_10, "field 'tvTips10'", TextView.class);
    target.etFlightStatus = Utils.findRequiredViewAsType(source, R.id.et_flight_status, "field 'etFlightStatus'", TextView.class);
    target.rlFlightStatus = Utils.findRequiredViewAsType(source, R.id.rl_flight_status, "field 'rlFlightStatus'", RelativeLayout.class);
    target.tvTips11 = Utils.findRequiredViewAsType(source, R.id.tv_tips_11, "field 'tvTips11'", TextView.class);
    target.etTrackNo = Utils.findRequiredViewAsType(source, R.id.et_track_no, "field 'etTrackNo'", TextView.class);
    target.tvTips12 = Utils.findRequiredViewAsType(source, R.id.tv_tips_12, "field 'tvTips12'", TextView.class);
    target.etSeatNo = Utils.findRequiredViewAsType(source, R.id.et_seat_no, "field 'etSeatNo'", TextView.class);
    // The confirm button must be a Button; AddFlightActivity attaches its submit listener to it.
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    AddFlightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeat call is caught by the check above.
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.tvTips1 = null;
    target.etFlightNo = null;
    target.tvTips2 = null;
    target.etAirNo = null;
    target.tvTips3 = null;
    target.tvFlightDate = null;
    target.rlChooseFlightDate = null;
    target.tvTips4 = null;
    target.etDepartCity = null;
    target.tvTips5 = null;
    target.etPlanDepartTime = null;
    target.rlPlanDepartTime = null;
    target.tvTips6 = null;
    target.etRealDepartTime = null;
    target.rlRealDepartTime = null;
    target.tvTips7 = null;
    target.etArriveCity = null;
    target.tvTips8 = null;
    target.etPlanArriveTime = null;
    target.rlPlanArriveTime = null;
    target.tvTips9 = null;
    target.etRealArriveTime = null;
    target.rlRealArriveTime = null;
    target.tvTips10 = null;
    target.etFlightStatus = null;
    target.rlFlightStatus = null;
    target.tvTips11 = null;
    target.etTrackNo = null;
    target.tvTips12 = null;
    target.etSeatNo = null;
    target.btnSure = null;
  }
}
