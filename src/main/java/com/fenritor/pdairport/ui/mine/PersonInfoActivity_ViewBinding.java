/*
 * Connects PersonInfoActivity's eleven @BindView fields to views in its layout and releases them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. Each field is resolved by id and cast to its declared
 * widget type. unbind nulls the same fields and the target, and a second call throws, so each
 * binding is released only once.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

@SuppressWarnings("unchecked")
public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content are found,
    // but the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw with the quoted field name,
    // so the layout and the field declarations must change together.
    target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_value, "field 'tvPhone'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company_value, "field 'tvCompany'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department_value, "field 'tvDepartment'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post_value, "field 'tvPost'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'tvLogout'", TextView.class);
    target.rlChangePWD = Utils.findRequiredViewAsType(source, R.id.rl_change_pwd, "field 'rlChangePWD'", RelativeLayout.class);
    target.rlChangePhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlChangePhone'", RelativeLayout.class);
    target.rlDeleteAccount = Utils.findRequiredViewAsType(source, R.id.rl_delete_account, "field 'rlDeleteAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws. The target is copied to a local before being nulled, so the field
    // clearing below can still reach it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlIcon = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCompany = null;
    target.tvDepartment = null;
    target.tvPost = null;
    target.tvLogout = null;
    target.rlChangePWD = null;
    target.rlChangePhone = null;
    target.rlDeleteAccount = null;
  }
}
