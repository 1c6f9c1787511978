/*
 * Looks up the three views of the about screen in a source view, stores them in the activity's
 * fields, and clears them again on unbind.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With only the activity given, the window's decor view is searched, so the layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'tvVersionInfo'", TextView.class);
    target.rlChangeLog = Utils.findRequiredViewAsType(source, R.id.rl_change_log, "field 'rlChangeLog'", RelativeLayout.class);
    target.rlContactUs = Utils.findRequiredViewAsType(source, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionInfo = null;
    target.rlChangeLog = null;
    target.rlContactUs = null;
  }
}
