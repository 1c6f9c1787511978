/*
 * Attaches LoginActivity's five input and action views to its fields and releases them on unbind.
 * The one-argument constructor searches the whole window; the two-argument one lets another root
 * be given. After unbind the activity's fields are null, and a second unbind throws.
 */
package com.fenritor.pdairport.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

/**
 * Binds the account and password inputs, the eye icon, the login button and the forgot-password
 * link of LoginActivity. All ids are required.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Typed as ImageView, so the layout must declare an ImageView or a subclass of it for this id.
    target.ivSeePassword = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'ivSeePassword'", ImageView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated call trips the check above.
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.ivSeePassword = null;
    target.btnLogin = null;
    // Nulling drops the activity's view references; any later use of these fields by the activity
    // would see null.
    target.tvForgetPassword = null;
  }
}
