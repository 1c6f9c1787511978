/*
 * Looks up four views of ForWardRepairActivity by id and assigns them to its fields, then clears
 * those fields again on unbind.
 */
package com.fenritor.pdairport.ui.Repair;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class ForWardRepairActivity_ViewBinding implements Unbinder {
  private ForWardRepairActivity target;

  @UiThread
  public ForWardRepairActivity_ViewBinding(ForWardRepairActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForWardRepairActivity_ViewBinding(ForWardRepairActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another type, naming the field in
    // its message.
    target.rlForWardOrg = Utils.findRequiredViewAsType(source, R.id.rl_for_ward_org, "field 'rlForWardOrg'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.tvOrgNames = Utils.findRequiredViewAsType(source, R.id.tv_org_names, "field 'tvOrgNames'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForWardRepairActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlForWardOrg = null;
    target.etRemark = null;
    target.btnCommit = null;
    target.tvOrgNames = null;
  }
}
