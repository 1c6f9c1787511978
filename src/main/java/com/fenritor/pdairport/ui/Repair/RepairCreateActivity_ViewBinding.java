/*
 * Binds the views of the repair-creation screen to fields of a RepairCreateActivity, and clears
 * them again. The constructor looks up each view by layout id under a source view and assigns it
 * to the matching field. unbind nulls the same fields, so the activity stops holding those views.
 * A binding can be cleared only once, and a second unbind throws. The one-argument constructor
 * searches the activity's window, so it must run after the activity's content view is set.
 */
package com.fenritor.pdairport.ui.Repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.FlightListView;
import com.fenritor.pdairport.wedgit.ImageListView;

public class RepairCreateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value here means the binding has already
   * been cleared.
   */
  private RepairCreateActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * activity's inflated layout.
   */
  public RepairCreateActivity_ViewBinding(RepairCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call looks up the id under source and casts the view to the given
   * class. A missing view or a wrong type throws, and the quoted field name appears in the error
   * message. Adding a field here needs the matching id in the layout and a matching null in
   * unbind.
   */
  public RepairCreateActivity_ViewBinding(RepairCreateActivity target, View source) {
    this.target = target;

    target.rlChooseWorkorderType = Utils.findRequiredViewAsType(source, R.id.rl_choose_workorder_type, "field 'rlChooseWorkorderType'", RelativeLayout.class);
    target.rlChooseOrgs = Utils.findRequiredViewAsType(source, R.id.rl_choose_orgs, "field 'rlChooseOrgs'", RelativeLayout.class);
    target.rlChooseOvertimeLevel = Utils.findRequiredViewAsType(source, R.id.rl_choose_overtime_level, "field 'rlChooseOvertimeLevel'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.imgsCreate = Utils.findRequiredViewAsType(source, R.id.imgs_create, "field 'imgsCreate'", ImageListView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvChooseWorkorderType = Utils.findRequiredViewAsType(source, R.id.tv_choose_workorder_type, "field 'tvChooseWorkorderType'", TextView.class);
    target.tvChooseOrgs = Utils.findRequiredViewAsType(source, R.id.tv_choose_orgs, "field 'tvChooseOrgs'", TextView.class);
    target.tvChooseOvertimeLevel = Utils.findRequiredViewAsType(source, R.id.tv_choose_overtime_level, "field 'tvChooseOvertimeLevel'", TextView.class);
    // The field name flightViewCreate and the id flight_create differ in wording, so search by the
    // id when changing the layout.
    target.flightViewCreate = Utils.findRequiredViewAsType(source, R.id.flight_create, "field 'flightViewCreate'", FlightListView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.tvFlightAdd = Utils.findRequiredViewAsType(source, R.id.tv_flight_add, "field 'tvFlightAdd'", TextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
    target.etReportOrg = Utils.findRequiredViewAsType(source, R.id.et_report_org, "field 'etReportOrg'", EditText.class);
    target.tvHb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tvHb'", TextView.class);
    target.scOpen = Utils.findRequiredViewAsType(source, R.id.sc_open, "field 'scOpen'", SwitchCompat.class);
    target.rlLatitude = Utils.findRequiredViewAsType(source, R.id.rl_latitude, "field 'rlLatitude'", RelativeLayout.class);
    target.rlLongitude = Utils.findRequiredViewAsType(source, R.id.rl_longitude, "field 'rlLongitude'", RelativeLayout.class);
    // rlHeadView is bound to the id head_view, not to an rl_ id like its neighbours.
    target.rlHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'rlHeadView'", RelativeLayout.class);
    target.rlMapParent = Utils.findRequiredViewAsType(source, R.id.rl_map_parent, "field 'rlMapParent'", RelativeLayout.class);
    target.tvMapChange = Utils.findRequiredViewAsType(source, R.id.tv_map_change, "field 'tvMapChange'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the binding be marked cleared before the view fields are nulled
    // through the activity reference.
    RepairCreateActivity target = this.target;
    // A repeated unbind call on the same binding fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments one for one; a field left out would keep its
    // view reachable from the activity after unbinding.
    target.rlChooseWorkorderType = null;
    target.rlChooseOrgs = null;
    target.rlChooseOvertimeLevel = null;
    target.etRemark = null;
    target.imgsCreate = null;
    target.btnCommit = null;
    target.tvChooseWorkorderType = null;
    target.tvChooseOrgs = null;
    target.tvChooseOvertimeLevel = null;
    target.flightViewCreate = null;
    target.tvLongitude = null;
    target.tvLatitude = null;
    target.tvFlightAdd = null;
    target.nsv = null;
    target.mMapView = null;
    target.tvRemarkLength = null;
    target.etReportOrg = null;
    target.tvHb = null;
    target.scOpen = null;
    target.rlLatitude = null;
    target.rlLongitude = null;
    target.rlHeadView = null;
    target.rlMapParent = null;
    // After this line every field set by the constructor is null, so using any of them would throw
    // a NullPointerException.
    target.tvMapChange = null;
  }
}
