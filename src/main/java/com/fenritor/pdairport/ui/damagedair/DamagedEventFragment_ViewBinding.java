/*
 * Assigns the eleven text views of the emergency-move tab from the fragment's inflated view and
 * nulls them all on unbind. There is no constructor that takes only the target; the caller must
 * pass the root view to search. A missing id or a view of the wrong type raises an exception
 * naming the field, so the layout and the fields must stay in step.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class DamagedEventFragment_ViewBinding implements Unbinder {
  private DamagedEventFragment target;

  public DamagedEventFragment_ViewBinding(DamagedEventFragment target, View source) {
    this.target = target;

    target.tvPlaneNo = Utils.findRequiredViewAsType(source, R.id.tv_plane_no, "field 'tvPlaneNo'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAirCompany = Utils.findRequiredViewAsType(source, R.id.tv_air_company, "field 'tvAirCompany'", TextView.class);
    target.tvPlaneType = Utils.findRequiredViewAsType(source, R.id.tv_plane_type, "field 'tvPlaneType'", TextView.class);
    target.tvProxyCompany = Utils.findRequiredViewAsType(source, R.id.tv_proxy_company, "field 'tvProxyCompany'", TextView.class);
    target.tvPlaneKind = Utils.findRequiredViewAsType(source, R.id.tv_plane_kind, "field 'tvPlaneKind'", TextView.class);
    target.tvKind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tvKind'", TextView.class);
    target.tvSudEvent = Utils.findRequiredViewAsType(source, R.id.tv_sud_event, "field 'tvSudEvent'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tv_latitude, "field 'tvLatitude'", TextView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tv_longitude, "field 'tvLongitude'", TextView.class);
  }

  @Override
  public void unbind() {
    DamagedEventFragment target = this.target;
    // A repeated unbind throws IllegalStateException here. The target is dropped before its fields
    // are cleared, so this binding cannot be used again after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaneNo = null;
    target.tvCompany = null;
    target.tvAirCompany = null;
    target.tvPlaneType = null;
    target.tvProxyCompany = null;
    target.tvPlaneKind = null;
    target.tvKind = null;
    target.tvSudEvent = null;
    target.tvLocation = null;
    target.tvLatitude = null;
    target.tvLongitude = null;
  }
}
