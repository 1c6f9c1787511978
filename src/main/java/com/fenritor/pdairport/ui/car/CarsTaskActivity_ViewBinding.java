/*
 * Copies the five list-screen views of CarsTaskActivity into its fields and clears them later.
 * Without a source view, it searches the window's decor view. Every lookup is required and checked
 * by type, so a missing or mismatched view fails with the field named. unbind nulls the same
 * fields once, and a second call throws.
 */
package com.fenritor.pdairport.ui.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CarsTaskActivity_ViewBinding implements Unbinder {
  private CarsTaskActivity target;

  public CarsTaskActivity_ViewBinding(CarsTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarsTaskActivity_ViewBinding(CarsTaskActivity target, View source) {
    this.target = target;

    // The RecyclerView and SmartRefreshLayout bound here are what CarsTaskActivity passes to
    // PageHelper.
    target.tvTasksList = Utils.findRequiredViewAsType(source, R.id.tasks_list, "field 'tvTasksList'", RecyclerView.class);
    target.srfList = Utils.findRequiredViewAsType(source, R.id.srf_list, "field 'srfList'", SmartRefreshLayout.class);
    target.llListNoDeta = Utils.findRequiredViewAsType(source, R.id.ll_list_no_deta, "field 'llListNoDeta'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etCarNo'", EditText.class);
  }

  @Override
  public void unbind() {
    CarsTaskActivity target = this.target;
    // A repeated unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTasksList = null;
    target.srfList = null;
    target.llListNoDeta = null;
    target.btnSearch = null;
    target.etCarNo = null;
  }
}
