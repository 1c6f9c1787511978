/*
 * Binds ScanLoginConfirmActivity's title and its confirm and cancel texts by id, and clears them
 * on unbind. The decor-view constructor delegates to the root-view one. Every lookup is required,
 * so a layout missing any of the three ids fails at construction, and a second unbind throws.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public final class ScanLoginConfirmActivity_ViewBinding implements Unbinder {
  private ScanLoginConfirmActivity target;

  @UiThread
  public ScanLoginConfirmActivity_ViewBinding(ScanLoginConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginConfirmActivity_ViewBinding(ScanLoginConfirmActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
    // Both confirmBtn and confirmBtnCancel are typed as TextView, so the layout can declare them
    // as TextView or any subclass of it and still pass the type check.
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmBtn'", TextView.class);
    target.confirmBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_confirm_cancel, "field 'confirmBtnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLoginConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.confirmBtn = null;
    target.confirmBtnCancel = null;
  }
}
