/*
 * Binds the nine views of the account and security screen: five text views for the user details
 * and four rows that open the related screens. The constructor fills the activity's fields from
 * the source view by id. It fails through ButterKnife's required lookup if any id is absent or has
 * another type. unbind clears all nine fields and rejects a second call.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the decor view of the activity's window as the source, so the content layout must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing view reports which field it was
    // meant for.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department_value, "field 'tvDepartment'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post_value, "field 'tvPost'", TextView.class);
    target.rlChangePWD = Utils.findRequiredViewAsType(source, R.id.rl_change_pwd, "field 'rlChangePWD'", RelativeLayout.class);
    target.rlChangePhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlChangePhone'", RelativeLayout.class);
    target.rlDeleteAccount = Utils.findRequiredViewAsType(source, R.id.rl_delete_account, "field 'rlDeleteAccount'", RelativeLayout.class);
    target.rlUsedDevices = Utils.findRequiredViewAsType(source, R.id.rl_devices, "field 'rlUsedDevices'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so any later unbind call hits the
    // check above.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvCompany = null;
    target.tvDepartment = null;
    target.tvPost = null;
    target.rlChangePWD = null;
    target.rlChangePhone = null;
    target.rlDeleteAccount = null;
    target.rlUsedDevices = null;
  }
}
