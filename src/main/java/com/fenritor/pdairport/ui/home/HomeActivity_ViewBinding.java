/*
 * Fills HomeActivity's view fields from its window and empties them on unbind, after which this
 * object cannot be used again.
 */
package com.fenritor.pdairport.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.wedgit.NoScrollViewPager;

/**
 * Binds the bottom tab bar and the page container of HomeActivity. Both ids are required.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the window's root, so any view in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.rlBottomMenuParent = Utils.findRequiredViewAsType(source, R.id.bottom_menu_parent, "field 'rlBottomMenuParent'", LinearLayout.class);
    // A view missing from the layout or of another type makes the lookup throw here, not later.
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottomMenuParent = null;
    target.vpHome = null;
  }
}
