/*
 * Looks up SettingActivity's three setting rows and its clear-cache label in the window and writes
 * them to its fields. unbind reverses this once; calling it again throws.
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

/**
 * Binds the account, new-message and photo-permission rows and the clear-cache label of
 * SettingActivity. All ids are required.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching the decor view reaches every view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The third argument names the field only for the error message thrown when the view is
    // missing.
    target.rlAccunt = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccunt'", RelativeLayout.class);
    target.rlNewMessages = Utils.findRequiredViewAsType(source, R.id.rl_newMessages, "field 'rlNewMessages'", RelativeLayout.class);
    target.rlImagePermission = Utils.findRequiredViewAsType(source, R.id.rl_image_permission, "field 'rlImagePermission'", RelativeLayout.class);
    // A TextView, unlike the other three, which must be RelativeLayouts in the layout.
    target.tvClearMemory = Utils.findRequiredViewAsType(source, R.id.tv_clear_memory, "field 'tvClearMemory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAccunt = null;
    target.rlNewMessages = null;
    target.rlImagePermission = null;
    target.tvClearMemory = null;
  }
}
