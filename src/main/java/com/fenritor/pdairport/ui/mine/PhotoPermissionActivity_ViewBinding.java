/*
 * Binds PhotoPermissionActivity's single switch field by id, searching either the window's decor
 * view or a given root, and clears it on unbind. A missing or wrongly typed view makes
 * construction throw, and unbind may be called only once.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

@SuppressWarnings("unchecked")
public class PhotoPermissionActivity_ViewBinding implements Unbinder {
  private PhotoPermissionActivity target;

  @UiThread
  public PhotoPermissionActivity_ViewBinding(PhotoPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPermissionActivity_ViewBinding(PhotoPermissionActivity target, View source) {
    this.target = target;

    // The view under switch_on must be a Switch or a subclass of it for the type check in this
    // lookup to pass.
    target.switchOnOff = Utils.findRequiredViewAsType(source, R.id.switch_on, "field 'switchOnOff'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchOnOff = null;
  }
}
