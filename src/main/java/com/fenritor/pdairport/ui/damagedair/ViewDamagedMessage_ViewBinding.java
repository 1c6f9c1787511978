/*
 * Looks up the title, value and container views of a ViewDamagedMessage and stores them in its
 * fields; unbind clears them again.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class ViewDamagedMessage_ViewBinding implements Unbinder {
  private ViewDamagedMessage target;

  public ViewDamagedMessage_ViewBinding(ViewDamagedMessage target) {
    // The target doubles as the search root, so ViewDamagedMessage is itself a View and its ids
    // are searched among its own children.
    this(target, target);
  }

  public ViewDamagedMessage_ViewBinding(ViewDamagedMessage target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ViewDamagedMessage target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
    target.llView = null;
  }
}
