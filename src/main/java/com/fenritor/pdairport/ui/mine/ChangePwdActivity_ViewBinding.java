/*
 * Fills the change password screen's three input fields and its save button from a source view by
 * id. unbind nulls them, so the activity holds no view references afterwards.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The single-argument form searches the window's decor view, so the content layout must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.etOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'etOld'", EditText.class);
    target.etNewOne = Utils.findRequiredViewAsType(source, R.id.tv_new_one, "field 'etNewOne'", EditText.class);
    target.etNewTwo = Utils.findRequiredViewAsType(source, R.id.tv_new_two, "field 'etNewTwo'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOld = null;
    target.etNewOne = null;
    target.etNewTwo = null;
    target.tvSave = null;
  }
}
