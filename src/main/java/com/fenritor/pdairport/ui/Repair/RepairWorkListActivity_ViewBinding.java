/*
 * Binds the list activity's view fields by looking up each layout id under a root view, and clears
 * them again on unbind. Each lookup is a required one, so a missing view or a view of the wrong
 * type fails at bind time instead of leaving a null field.
 */
package com.fenritor.pdairport.ui.Repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.filterview.MyFilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepairWorkListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a second unbind can be detected.
   */
  private RepairWorkListActivity target;

  public RepairWorkListActivity_ViewBinding(RepairWorkListActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RepairWorkListActivity_ViewBinding(RepairWorkListActivity target, View source) {
    this.target = target;

    target.rvWorkorder = Utils.findRequiredViewAsType(source, R.id.rv_workorder, "field 'rvWorkorder'", RecyclerView.class);
    target.llListNoDeta = Utils.findRequiredViewAsType(source, R.id.ll_list_no_deta, "field 'llListNoDeta'", LinearLayout.class);
    target.srfList = Utils.findRequiredViewAsType(source, R.id.srf_list, "field 'srfList'", SmartRefreshLayout.class);
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", MyFilterView.class);
    target.llShowFilter = Utils.findRequiredViewAsType(source, R.id.ll_show_filter, "field 'llShowFilter'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", EditText.class);
    target.rlBackparent = Utils.findRequiredViewAsType(source, R.id.rl_backparent, "field 'rlBackparent'", RelativeLayout.class);
    // The layout ids count from 1 while the fields count from 0: tv_table_1 goes to tvTable0 and
    // tv_table_2 goes to tvTable1.
    target.tvTable0 = Utils.findRequiredViewAsType(source, R.id.tv_table_1, "field 'tvTable0'", TextView.class);
    target.tvTable1 = Utils.findRequiredViewAsType(source, R.id.tv_table_2, "field 'tvTable1'", TextView.class);
    // The underline views are bound as plain View, with no type check.
    target.vTable0 = Utils.findRequiredView(source, R.id.v_table_1, "field 'vTable0'");
    target.vTable1 = Utils.findRequiredView(source, R.id.v_table_2, "field 'vTable1'");
  }

  @Override
  public void unbind() {
    RepairWorkListActivity target = this.target;
    // A second call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWorkorder = null;
    target.llListNoDeta = null;
    target.srfList = null;
    target.filterView = null;
    target.llShowFilter = null;
    target.btnSearch = null;
    target.etNo = null;
    target.rlBackparent = null;
    target.tvTable0 = null;
    target.tvTable1 = null;
    target.vTable0 = null;
    target.vTable1 = null;
  }
}
