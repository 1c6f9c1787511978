/*
 * Fills the view fields of RepairFixActivity with widgets looked up by resource id, and later
 * clears them. A constructor searches a source view tree for each id, casts each match to the
 * field's declared type and stores it in the activity. unbind sets the same fields back to null
 * and drops the stored activity. Binding needs the activity's layout to be in place already, and
 * each binding can be unbound only once.
 */
package com.fenritor.pdairport.ui.Repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.CarListView;
import com.fenritor.pdairport.wedgit.FlightListView;
import com.fenritor.pdairport.wedgit.ImageListView;

/**
 * Implements the ButterKnife Unbinder contract, so the owner keeps the returned object and calls
 * unbind when the views are no longer needed.
 */
public class RepairFixActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null means this binding has already been cleared.
   */
  private RepairFixActivity target;

  /**
   * Searches the window's decor view, which contains the content view. setContentView must already
   * have been called, or the first required lookup fails.
   */
  public RepairFixActivity_ViewBinding(RepairFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains every id below, so callers are not tied to the window's
   * decor view.
   */
  public RepairFixActivity_ViewBinding(RepairFixActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing under source, and the quoted description
    // names the field in that error. One absent view therefore stops the whole binding, leaving
    // earlier fields set and later ones unset.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvOvertimeLevel = Utils.findRequiredViewAsType(source, R.id.tv_overtime_level, "field 'tvOvertimeLevel'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Custom widget classes from the app's wedgit package are cast the same way as platform views.
    // The layout must declare exactly these classes (or subclasses), or the cast inside the lookup
    // fails.
    target.imgsCreate = Utils.findRequiredViewAsType(source, R.id.imgs_create, "field 'imgsCreate'", ImageListView.class);
    target.flightList = Utils.findRequiredViewAsType(source, R.id.flight_list, "field 'flightList'", FlightListView.class);
    target.tvManAssign = Utils.findRequiredViewAsType(source, R.id.tv_man_assign, "field 'tvManAssign'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadlineTime, "field 'tvDeadlineTime'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderOwnerOrg = Utils.findRequiredViewAsType(source, R.id.tv_order_owner_org, "field 'tvOrderOwnerOrg'", TextView.class);
    target.tvManFix = Utils.findRequiredViewAsType(source, R.id.tv_man_fix, "field 'tvManFix'", TextView.class);
    target.tvReAssign = Utils.findRequiredViewAsType(source, R.id.tv_re_assign, "field 'tvReAssign'", TextView.class);
    target.tvFixTime = Utils.findRequiredViewAsType(source, R.id.tv_fix_time, "field 'tvFixTime'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    target.carListFix = Utils.findRequiredViewAsType(source, R.id.car_list_fix, "field 'carListFix'", CarListView.class);
    target.imgsFix = Utils.findRequiredViewAsType(source, R.id.imgs_fix, "field 'imgsFix'", ImageListView.class);
    // The only EditText here; the activity reads the fix remark from it. tvRemarkLength, bound
    // further down, sits beside it in the same layout.
    target.etFixRemark = Utils.findRequiredViewAsType(source, R.id.et_fix_remark, "field 'etFixRemark'", EditText.class);
    target.tvFixName = Utils.findRequiredViewAsType(source, R.id.tv_fix_name, "field 'tvFixName'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.llFixResults = Utils.findRequiredViewAsType(source, R.id.ll_fix_results, "field 'llFixResults'", LinearLayout.class);
    target.llFixParent = Utils.findRequiredViewAsType(source, R.id.ll_fix_parent, "field 'llFixParent'", LinearLayout.class);
    target.llFixParent2 = Utils.findRequiredViewAsType(source, R.id.ll_fix_parent_2, "field 'llFixParent2'", LinearLayout.class);
    target.llFixButton = Utils.findRequiredViewAsType(source, R.id.ll_fixbutton, "field 'llFixButton'", LinearLayout.class);
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", Button.class);
    target.tvCheckMan = Utils.findRequiredViewAsType(source, R.id.tv_check_man, "field 'tvCheckMan'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    target.tvCheckResult = Utils.findRequiredViewAsType(source, R.id.tv_check_result, "field 'tvCheckResult'", TextView.class);
    target.llCheckParent = Utils.findRequiredViewAsType(source, R.id.ll_check_parent, "field 'llCheckParent'", LinearLayout.class);
    target.rlCheckResult = Utils.findRequiredViewAsType(source, R.id.rl_check_result, "field 'rlCheckResult'", RelativeLayout.class);
    target.llFlightParent = Utils.findRequiredViewAsType(source, R.id.ll_flight_parent, "field 'llFlightParent'", LinearLayout.class);
    // Binding the AMap MapView only stores the reference. The activity still has to forward its
    // lifecycle calls to the map itself.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
    target.rlMapParent = Utils.findRequiredViewAsType(source, R.id.rl_map_parent, "field 'rlMapParent'", RelativeLayout.class);
    target.tvMapChange = Utils.findRequiredViewAsType(source, R.id.tv_map_change, "field 'tvMapChange'", TextView.class);
    target.tvReportOrg = Utils.findRequiredViewAsType(source, R.id.tv_report_org, "field 'tvReportOrg'", TextView.class);
    target.llCheckResults = Utils.findRequiredViewAsType(source, R.id.ll_check_results, "field 'llCheckResults'", LinearLayout.class);
  }

  /**
   * Calling unbind a second time throws rather than doing nothing, so the owner must call it
   * exactly once.
   */
  @Override
  public void unbind() {
    // Copies the field to a local first, so the fields can still be cleared after this.target is
    // set to null.
    RepairFixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the field writes means any later call hits the check above,
    // even if a write below fails.
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must
    // also be added to the other. After this, any access from the activity to these fields throws
    // NullPointerException.
    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvOrgName = null;
    target.tvOvertimeLevel = null;
    target.tvRemark = null;
    target.imgsCreate = null;
    target.flightList = null;
    target.tvManAssign = null;
    target.tvCreateTime = null;
    target.tvDeadlineTime = null;
    target.tvOrderStatus = null;
    target.tvOrderOwnerOrg = null;
    target.tvManFix = null;
    target.tvReAssign = null;
    target.tvFixTime = null;
    target.tvAddCar = null;
    target.carListFix = null;
    target.imgsFix = null;
    target.etFixRemark = null;
    target.tvFixName = null;
    target.btnSave = null;
    target.btnUpload = null;
    target.llFixResults = null;
    target.llFixParent = null;
    target.llFixParent2 = null;
    target.llFixButton = null;
    target.btnCheck = null;
    target.tvCheckMan = null;
    target.tvCheckTime = null;
    target.tvCheckResult = null;
    target.llCheckParent = null;
    target.rlCheckResult = null;
    target.llFlightParent = null;
    target.mMapView = null;
    target.nsv = null;
    target.tvRemarkLength = null;
    target.rlMapParent = null;
    target.tvMapChange = null;
    target.tvReportOrg = null;
    // The last field cleared; from here the binding holds no reference to the activity or its
    // views.
    target.llCheckResults = null;
  }
}
