/*
 * Looks up the fragment's RecyclerView by id in the inflated layout, stores it in rvInform, and
 * clears that field on unbind. findRequiredViewAsType fails if the id is missing or the view has
 * another type.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class DamagedInformFragment_ViewBinding implements Unbinder {
  private DamagedInformFragment target;

  public DamagedInformFragment_ViewBinding(DamagedInformFragment target, View source) {
    this.target = target;

    target.rvInform = Utils.findRequiredViewAsType(source, R.id.rv_inform, "field 'rvInform'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DamagedInformFragment target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvInform = null;
  }
}
