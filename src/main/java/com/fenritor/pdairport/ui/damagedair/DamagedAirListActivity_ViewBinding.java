/*
 * Wires the damaged-aircraft list screen to its layout. Five views are assigned to the activity's
 * fields, and the search button's clicks are routed to the activity's onClick. The button itself
 * is kept in btnSearchView so that unbind can remove its listener; the other views are simply
 * nulled on the activity.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DamagedAirListActivity_ViewBinding implements Unbinder {
  private DamagedAirListActivity target;

  private View btnSearchView;

  public DamagedAirListActivity_ViewBinding(DamagedAirListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DamagedAirListActivity_ViewBinding(final DamagedAirListActivity target, View source) {
    this.target = target;

    target.rvAirPlanes = Utils.findRequiredViewAsType(source, R.id.rv_air_planes, "field 'rvAirPlanes'", RecyclerView.class);
    target.llListNoDeta = Utils.findRequiredViewAsType(source, R.id.ll_list_no_deta, "field 'llListNoDeta'", LinearLayout.class);
    target.srfList = Utils.findRequiredViewAsType(source, R.id.srf_list, "field 'srfList'", SmartRefreshLayout.class);
    target.etPlaneNo = Utils.findRequiredViewAsType(source, R.id.et_plane_no, "field 'etPlaneNo'", EditText.class);
    target.etPlaneType = Utils.findRequiredViewAsType(source, R.id.et_plane_type, "field 'etPlaneType'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a quick double tap triggers at most one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DamagedAirListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAirPlanes = null;
    target.llListNoDeta = null;
    target.srfList = null;
    target.etPlaneNo = null;
    target.etPlaneType = null;

    // Removing the listener stops a late tap from calling onClick on an activity whose views are
    // already null.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
