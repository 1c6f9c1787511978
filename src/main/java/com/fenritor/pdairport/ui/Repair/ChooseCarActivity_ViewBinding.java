/*
 * ButterKnife binding that looks up the views when it is constructed and stores them in the
 * activity's fields. unbind clears those fields so the activity no longer holds the views. It can
 * run only once per binding, because a second call throws.
 */
package com.fenritor.pdairport.ui.Repair;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

/**
 * Binds the car list and the confirm button of ChooseCarActivity. Both ids are required.
 */
public class ChooseCarActivity_ViewBinding implements Unbinder {
  private ChooseCarActivity target;

  @UiThread
  public ChooseCarActivity_ViewBinding(ChooseCarActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarActivity_ViewBinding(ChooseCarActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView. The quoted text names the
    // field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so a repeated unbind hits the check above instead of nulling
    // the fields again.
    this.target = null;

    target.rv = null;
    target.btnSure = null;
  }
}
