/*
 * Binds the views of the MineFragment layout to the fragment's fields and later clears them. The
 * constructor finds each field's view by resource id inside the given source view, casts it to the
 * field's widget type, and keeps the fragment as target. unbind nulls the same eleven fields and
 * drops the target. Construction must come before unbind, and a second unbind throws, so each
 * binding is released only once.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

@SuppressWarnings("unchecked")
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while it is bound. It is set to null in unbind, and that null is what marks
   * the binding as released.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Every lookup is required. Utils.findRequiredViewAsType fails with the quoted field
    // description if the id is absent from source or belongs to another widget type, so a layout
    // change that drops one of these ids breaks construction.
    target.rl_backparent = Utils.findRequiredViewAsType(source, R.id.rl_backparent, "field 'rl_backparent'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.tvPersonAirport = Utils.findRequiredViewAsType(source, R.id.tv_person_airport, "field 'tvPersonAirport'", TextView.class);
    target.tvPersonRole = Utils.findRequiredViewAsType(source, R.id.tv_person_role, "field 'tvPersonRole'", TextView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.person_info_parent, "field 'rlPersonInfo'", RelativeLayout.class);
    target.llMenuParent = Utils.findRequiredViewAsType(source, R.id.ll_menu_parent, "field 'llMenuParent'", LinearLayout.class);
    // The field name and the id differ here: rlRightIcon is bound to R.id.rl_search, so renaming
    // either side must keep this pairing.
    target.rlRightIcon = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlRightIcon'", RelativeLayout.class);
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_right_icon, "field 'titleRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind. The target is copied to a local first so the fields below
    // can still be cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields removes the fragment's references to these views, so they are not kept
    // reachable through the fragment after unbind.
    target.rl_backparent = null;
    target.tv_title = null;
    target.ivUserIcon = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.tvPersonAirport = null;
    target.tvPersonRole = null;
    target.rlPersonInfo = null;
    target.llMenuParent = null;
    target.rlRightIcon = null;
    target.titleRightIcon = null;
  }
}
