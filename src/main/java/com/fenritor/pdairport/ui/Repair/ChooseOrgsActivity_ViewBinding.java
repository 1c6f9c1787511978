/*
 * ButterKnife binding that fills ChooseOrgsActivity's view fields from a root view on construction
 * and nulls them again on unbind. A binding can be unbound only once, because its target reference
 * is dropped the first time.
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
 * Binds the department list and the commit button of ChooseOrgsActivity. Both ids are required.
 */
public class ChooseOrgsActivity_ViewBinding implements Unbinder {
  private ChooseOrgsActivity target;

  @UiThread
  public ChooseOrgsActivity_ViewBinding(ChooseOrgsActivity target) {
    // Looks views up from the window's decor view, so this constructor needs the content view to
    // be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseOrgsActivity_ViewBinding(ChooseOrgsActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Throws if R.id.btn_commit is missing or is not a Button, with the quoted field name in the
    // message.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseOrgsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw "Bindings already cleared." instead of
    // clearing the fields again.
    this.target = null;

    target.rv = null;
    target.btnCommit = null;
  }
}
