/*
 * Looks up three views of a DeleteAccountActivity by id and stores them in its fields, then clears
 * those fields on unbind. Building the binding does all the lookups, and unbind works once: the
 * target reference is nulled first, so a second call throws IllegalStateException.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
    this.target = target;

    // The password field is bound from the view with id tv_password, so the field and id names
    // differ; a missing view or one of the wrong type fails here, at construction.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'etPassword'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_post_value, "field 'tvUsername'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tvSave = null;
    target.tvUsername = null;
  }
}
