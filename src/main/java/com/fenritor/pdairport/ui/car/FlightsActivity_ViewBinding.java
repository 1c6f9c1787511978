/*
 * Finds the four FlightsActivity views by resource id, stores them in its fields, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view.
 */
package com.fenritor.pdairport.ui.car;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class FlightsActivity_ViewBinding implements Unbinder {
  private FlightsActivity target;

  @UiThread
  public FlightsActivity_ViewBinding(FlightsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightsActivity_ViewBinding(FlightsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.rvFlights = Utils.findRequiredViewAsType(source, R.id.flights_list, "field 'rvFlights'", RecyclerView.class);
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.current_day, "field 'tvCurrentDay'", TextView.class);
    target.tvPreviewDay = Utils.findRequiredViewAsType(source, R.id.preview_day, "field 'tvPreviewDay'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.next_day, "field 'tvNextDay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightsActivity target = this.target;
    // unbind can run only once. Because target is set to null first, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFlights = null;
    target.tvCurrentDay = null;
    target.tvPreviewDay = null;
    target.tvNextDay = null;
  }
}
