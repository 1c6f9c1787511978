/*
 * Looks up the four views the process-car-task screen uses and assigns them to its package-private
 * fields, then clears them again on unbind. The one-argument constructor searches the activity's
 * whole window decor view. Each lookup fails with an exception naming the field if the id is
 * missing or holds a view of another type.
 */
package com.fenritor.pdairport.ui.car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.ImageListView;

public class ProcessCarTaskActivity_ViewBinding implements Unbinder {
  private ProcessCarTaskActivity target;

  public ProcessCarTaskActivity_ViewBinding(ProcessCarTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProcessCarTaskActivity_ViewBinding(ProcessCarTaskActivity target, View source) {
    this.target = target;

    target.imgsCreate = Utils.findRequiredViewAsType(source, R.id.imgs_create, "field 'imgsCreate'", ImageListView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
  }

  @Override
  public void unbind() {
    ProcessCarTaskActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgsCreate = null;
    target.btnCommit = null;
    target.etRemark = null;
    target.tvRemarkLength = null;
  }
}
