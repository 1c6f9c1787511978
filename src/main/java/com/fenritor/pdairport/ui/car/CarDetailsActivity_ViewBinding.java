/*
 * Copies views from a layout into the fields of CarDetailsActivity and later clears them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor looks up each required view by id and type. unbind nulls the same nine fields and
 * drops the activity reference, so it can run only once.
 */
package com.fenritor.pdairport.ui.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.fenritor.pdairport.R;

public class CarDetailsActivity_ViewBinding implements Unbinder {
  private CarDetailsActivity target;

  public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
    // Searching the decor view covers the whole window, so this only works after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CarDetailsActivity_ViewBinding(CarDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception that names the field in the quoted description.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvCarCode = Utils.findRequiredViewAsType(source, R.id.car_code, "field 'tvCarCode'", TextView.class);
    target.tvBorrowDate = Utils.findRequiredViewAsType(source, R.id.borrow_date, "field 'tvBorrowDate'", TextView.class);
    target.tvGiveBack = Utils.findRequiredViewAsType(source, R.id.give_back, "field 'tvGiveBack'", TextView.class);
    target.tvNewTaskForCar = Utils.findRequiredViewAsType(source, R.id.new_task_for_car, "field 'tvNewTaskForCar'", ImageView.class);
    target.tvEndTaskForCar = Utils.findRequiredViewAsType(source, R.id.end_task_for_car, "field 'tvEndTaskForCar'", ImageView.class);
    target.ivSuoxiao = Utils.findRequiredViewAsType(source, R.id.suoxiao, "field 'ivSuoxiao'", ImageView.class);
    target.ivFangfa = Utils.findRequiredViewAsType(source, R.id.fangda, "field 'ivFangfa'", ImageView.class);
    target.llTasksParent = Utils.findRequiredViewAsType(source, R.id.tasks_list_parent, "field 'llTasksParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarDetailsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as spent before the activity's fields are
    // nulled.
    this.target = null;

    target.mapView = null;
    target.tvCarCode = null;
    target.tvBorrowDate = null;
    target.tvGiveBack = null;
    target.tvNewTaskForCar = null;
    target.tvEndTaskForCar = null;
    target.ivSuoxiao = null;
    target.ivFangfa = null;
    target.llTasksParent = null;
  }
}
