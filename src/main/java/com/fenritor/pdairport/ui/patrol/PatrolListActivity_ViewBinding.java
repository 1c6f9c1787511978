/*
 * Binds the activity's view fields to the views in its layout by resource id and clears them again
 * on unbind. The single-argument constructor uses the window's decor view as the search root; both
 * constructors then assign every field through required lookups.
 */
package com.fenritor.pdairport.ui.patrol;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.filterview.MyFilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolListActivity_ViewBinding implements Unbinder {
  private PatrolListActivity target;

  @UiThread
  public PatrolListActivity_ViewBinding(PatrolListActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolListActivity_ViewBinding(PatrolListActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view is of another type; the quoted
    // field name only appears in that error message.
    target.rvWorkorder = Utils.findRequiredViewAsType(source, R.id.rv_workorder, "field 'rvWorkorder'", RecyclerView.class);
    target.llListNoDeta = Utils.findRequiredViewAsType(source, R.id.ll_list_no_deta, "field 'llListNoDeta'", LinearLayout.class);
    target.srfList = Utils.findRequiredViewAsType(source, R.id.srf_list, "field 'srfList'", SmartRefreshLayout.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", MyFilterView.class);
    target.llShowFilter = Utils.findRequiredViewAsType(source, R.id.ll_show_filter, "field 'llShowFilter'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    target.rlBackparent = Utils.findRequiredViewAsType(source, R.id.rl_backparent, "field 'rlBackparent'", RelativeLayout.class);
    target.tvTableWait = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTableWait'", TextView.class);
    target.tvTableDone = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTableDone'", TextView.class);
    // These underline views are stored as plain View, so no type check or cast is done.
    target.vTableWait = Utils.findRequiredView(source, R.id.v_table_1, "field 'vTableWait'");
    target.vTableDone = Utils.findRequiredView(source, R.id.v_table_2, "field 'vTableDone'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolListActivity target = this.target;
    // A second unbind fails fast rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the object no longer points at the activity once unbind starts.
    this.target = null;

    // Nulling each view field stops the activity from holding its views after unbind.
    target.rvWorkorder = null;
    target.llListNoDeta = null;
    target.srfList = null;
    target.filterView = null;
    target.llShowFilter = null;
    target.btnSearch = null;
    target.etNo = null;
    target.rlBackparent = null;
    target.tvTableWait = null;
    target.tvTableDone = null;
    target.vTableWait = null;
    target.vTableDone = null;
  }
}
