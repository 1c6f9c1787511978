/*
 * Finds the notification switch by id and stores it in the activity's switchOnOff field, then
 * clears it on unbind. The one-argument constructor searches from the window's decor view. Unbind
 * works once and throws on a second call.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
    this.target = target;

    target.switchOnOff = Utils.findRequiredViewAsType(source, R.id.switch_on, "field 'switchOnOff'", Switch.class);
  }

  @Override
  public void unbind() {
    MessageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchOnOff = null;
  }
}
