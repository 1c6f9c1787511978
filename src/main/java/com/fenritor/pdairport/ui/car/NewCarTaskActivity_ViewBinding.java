/*
 * Finds the eight NewCarTaskActivity views by resource id, including the ImageListView and
 * FlightListView widgets, and clears them on unbind. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any root view it is given. Each
 * lookup throws an exception naming the field if the id is absent or the view has another type, so
 * the layout ids and field types must match.
 */
package com.fenritor.pdairport.ui.car;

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
import com.fenritor.pdairport.wedgit.FlightListView;
import com.fenritor.pdairport.wedgit.ImageListView;

public class NewCarTaskActivity_ViewBinding implements Unbinder {
  private NewCarTaskActivity target;

  @UiThread
  public NewCarTaskActivity_ViewBinding(NewCarTaskActivity target) {
    // Delegates to the two-argument constructor using the window's decor view as the root of the
    // search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCarTaskActivity_ViewBinding(NewCarTaskActivity target, View source) {
    this.target = target;

    target.imgsCreate = Utils.findRequiredViewAsType(source, R.id.imgs_create, "field 'imgsCreate'", ImageListView.class);
    target.rlCarTaskTypes = Utils.findRequiredViewAsType(source, R.id.car_task_type_parent, "field 'rlCarTaskTypes'", RelativeLayout.class);
    target.tvAddFlight = Utils.findRequiredViewAsType(source, R.id.tv_flight_add, "field 'tvAddFlight'", TextView.class);
    target.tvCarTaskType = Utils.findRequiredViewAsType(source, R.id.task_type, "field 'tvCarTaskType'", TextView.class);
    target.flightViewCreate = Utils.findRequiredViewAsType(source, R.id.flight_create, "field 'flightViewCreate'", FlightListView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCarTaskActivity target = this.target;
    // unbind can run only once: target is set to null first, so a second call throws. Each view
    // field is then set to null so the activity no longer holds its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgsCreate = null;
    target.rlCarTaskTypes = null;
    target.tvAddFlight = null;
    target.tvCarTaskType = null;
    target.flightViewCreate = null;
    target.btnCommit = null;
    target.etRemark = null;
    target.tvRemarkLength = null;
  }
}
