/*
 * Wires and clears PatrolFixActivity's view fields. The constructor looks up each id in the given
 * root view and assigns it to the matching field. unbind later sets every field back to null and
 * detaches this binding from the activity. Each lookup requires the id to be present with the
 * declared type, and the quoted field name is used in the error if it is not. unbind may be called
 * only once; a second call throws.
 */
package com.fenritor.pdairport.ui.patrol;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.CarListView;
import com.fenritor.pdairport.wedgit.ImageListView;

public class PatrolFixActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private PatrolFixActivity target;

  public PatrolFixActivity_ViewBinding(PatrolFixActivity target) {
    // Uses the window's decor view as the search root, so every id can be found anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PatrolFixActivity_ViewBinding(PatrolFixActivity target, View source) {
    this.target = target;

    // Assignment order carries no meaning. Each lookup stands alone, and the first missing or
    // mistyped id stops the constructor with an exception.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    target.tvTimeCreate = Utils.findRequiredViewAsType(source, R.id.tv_time_create, "field 'tvTimeCreate'", TextView.class);
    target.tvTimeOver = Utils.findRequiredViewAsType(source, R.id.tv_time_over, "field 'tvTimeOver'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvFixTime = Utils.findRequiredViewAsType(source, R.id.tv_fix_time, "field 'tvFixTime'", TextView.class);
    target.tvIsOverTime = Utils.findRequiredViewAsType(source, R.id.tv_is_over_time, "field 'tvIsOverTime'", TextView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    target.carListFix = Utils.findRequiredViewAsType(source, R.id.car_list_fix, "field 'carListFix'", CarListView.class);
    // llFixParent2 and tvFixName are bound like the rest, so the layout must contain them even
    // though the activity's logic does not read them.
    target.llFixParent2 = Utils.findRequiredViewAsType(source, R.id.ll_fix_parent_2, "field 'llFixParent2'", LinearLayout.class);
    target.imgsFix = Utils.findRequiredViewAsType(source, R.id.imgs_fix, "field 'imgsFix'", ImageListView.class);
    target.etFixRemark = Utils.findRequiredViewAsType(source, R.id.et_fix_remark, "field 'etFixRemark'", EditText.class);
    target.tvFixName = Utils.findRequiredViewAsType(source, R.id.tv_fix_name, "field 'tvFixName'", TextView.class);
    target.llFixParent = Utils.findRequiredViewAsType(source, R.id.ll_fix_parent, "field 'llFixParent'", LinearLayout.class);
    target.rvNode = Utils.findRequiredViewAsType(source, R.id.rv_node, "field 'rvNode'", RecyclerView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.llFixbutton = Utils.findRequiredViewAsType(source, R.id.ll_fixbutton, "field 'llFixbutton'", LinearLayout.class);
    target.tvFixMan = Utils.findRequiredViewAsType(source, R.id.tv_fix_man, "field 'tvFixMan'", TextView.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvFixTime1 = Utils.findRequiredViewAsType(source, R.id.tv_fix_time1, "field 'tvFixTime1'", TextView.class);
  }

  @Override
  public void unbind() {
    PatrolFixActivity target = this.target;
    // A second unbind finds target already null and fails here rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means that even if a later step failed, this binding would no
    // longer count as active.
    this.target = null;

    // Nulling every field drops the activity's references to its views. Any code that touches
    // these fields after unbind would see null.
    target.tvOrderNo = null;
    target.tvOrgName = null;
    target.tvPlanName = null;
    target.tvTimeCreate = null;
    target.tvTimeOver = null;
    target.tvOrderType = null;
    target.tvFixTime = null;
    target.tvIsOverTime = null;
    target.tvAddCar = null;
    target.carListFix = null;
    target.llFixParent2 = null;
    target.imgsFix = null;
    target.etFixRemark = null;
    target.tvFixName = null;
    target.llFixParent = null;
    target.rvNode = null;
    target.btnUpload = null;
    target.llFixbutton = null;
    target.tvFixMan = null;
    target.tvRemarkLength = null;
    target.tvResult = null;
    target.tvFixTime1 = null;
  }
}
