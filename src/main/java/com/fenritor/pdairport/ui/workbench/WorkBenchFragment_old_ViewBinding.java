/*
 * Binds the views of WorkBenchFragment_old's layout into the fragment's fields, and later clears
 * them. The constructor looks up each id in the given root view through ButterKnife's Utils, casts
 * it to the declared type and assigns it to the target. unbind sets the same fields back to null
 * and drops its reference to the target. Each binding is used once: construct it after the layout
 * is inflated, and call unbind only one time, because a second call throws.
 */
package com.fenritor.pdairport.ui.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.google.android.material.card.MaterialCardView;

public class WorkBenchFragment_old_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value marks the binding as already
   * cleared, and unbind uses that to detect repeated calls.
   */
  private WorkBenchFragment_old target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if an id is absent from source or the
   * view is not of the requested class. The quoted field name in the description identifies the
   * field in that error. Fields assigned before a failing lookup stay set.
   */
  public WorkBenchFragment_old_ViewBinding(WorkBenchFragment_old target, View source) {
    this.target = target;

    target.rl_backparent = Utils.findRequiredViewAsType(source, R.id.rl_backparent, "field 'rl_backparent'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", RelativeLayout.class);
    target.tvWorkSatus = Utils.findRequiredViewAsType(source, R.id.tv_work_satus, "field 'tvWorkSatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBxNumber = Utils.findRequiredViewAsType(source, R.id.tv_bx_number, "field 'tvBxNumber'", TextView.class);
    target.tvXcNumber = Utils.findRequiredViewAsType(source, R.id.tv_xc_number, "field 'tvXcNumber'", TextView.class);
    target.ivBgDuty = Utils.findRequiredViewAsType(source, R.id.iv_bg_duty, "field 'ivBgDuty'", ImageView.class);
    target.mcvRepairOrder = Utils.findRequiredViewAsType(source, R.id.mcv_repair_order, "field 'mcvRepairOrder'", MaterialCardView.class);
    target.mcvPatrolOrder = Utils.findRequiredViewAsType(source, R.id.mcv_Patrol_order, "field 'mcvPatrolOrder'", MaterialCardView.class);
    target.mcvCreateOrder = Utils.findRequiredViewAsType(source, R.id.mcv_Create_order, "field 'mcvCreateOrder'", MaterialCardView.class);
    target.mcvNotice = Utils.findRequiredViewAsType(source, R.id.mcv_notice, "field 'mcvNotice'", MaterialCardView.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tv_notice1, "field 'tvNotice1'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tv_notice2, "field 'tvNotice2'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.mcvFlightLayout = Utils.findRequiredViewAsType(source, R.id.mcv_flight_layout, "field 'mcvFlightLayout'", MaterialCardView.class);
    target.llWelcomeUseParent = Utils.findRequiredViewAsType(source, R.id.welcome_use_parent, "field 'llWelcomeUseParent'", LinearLayout.class);
    target.tvBorrowCar = Utils.findRequiredViewAsType(source, R.id.borrow_car, "field 'tvBorrowCar'", TextView.class);
    target.tvNewTaskForCar = Utils.findRequiredViewAsType(source, R.id.new_task_for_car, "field 'tvNewTaskForCar'", ImageView.class);
    target.tvEndTaskForCar = Utils.findRequiredViewAsType(source, R.id.end_task_for_car, "field 'tvEndTaskForCar'", ImageView.class);
    target.llTasksListParent = Utils.findRequiredViewAsType(source, R.id.tasks_list_parent, "field 'llTasksListParent'", LinearLayout.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'tvCarCode'", TextView.class);
    target.tvBorrowDate = Utils.findRequiredViewAsType(source, R.id.borrow_date, "field 'tvBorrowDate'", TextView.class);
    target.llUsingCarParent = Utils.findRequiredViewAsType(source, R.id.using_car_parent, "field 'llUsingCarParent'", LinearLayout.class);
    target.tvGiveBack = Utils.findRequiredViewAsType(source, R.id.give_back, "field 'tvGiveBack'", TextView.class);
    target.rlCarsTasksParent = Utils.findRequiredViewAsType(source, R.id.cars_tasks_parent, "field 'rlCarsTasksParent'", RelativeLayout.class);
    target.im_map = Utils.findRequiredViewAsType(source, R.id.im_map, "field 'im_map'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling below still has
    // an object to work on.
    WorkBenchFragment_old target = this.target;
    // Any call after the first reaches this check, because the first call has already cleared the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the fields below removes the fragment's references to the inflated views. The views
    // can then be collected with the discarded layout, even while the fragment object stays alive.
    this.target = null;

    // This list must match the fields the constructor assigns. A field missed here keeps its view
    // reachable after unbind.
    target.rl_backparent = null;
    target.tv_title = null;
    target.headView = null;
    target.tvWorkSatus = null;
    target.tvTime = null;
    target.tvBxNumber = null;
    target.tvXcNumber = null;
    target.ivBgDuty = null;
    target.mcvRepairOrder = null;
    target.mcvPatrolOrder = null;
    target.mcvCreateOrder = null;
    target.mcvNotice = null;
    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.rlMessage = null;
    target.tvMessageCount = null;
    target.mcvFlightLayout = null;
    target.llWelcomeUseParent = null;
    target.tvBorrowCar = null;
    target.tvNewTaskForCar = null;
    target.tvEndTaskForCar = null;
    target.llTasksListParent = null;
    target.tvCarCode = null;
    target.tvBorrowDate = null;
    target.llUsingCarParent = null;
    target.tvGiveBack = null;
    target.rlCarsTasksParent = null;
    target.im_map = null;
  }
}
