/*
 * Assigns the tab strip and view pager of the damaged-aircraft detail screen from its layout, and
 * nulls them on unbind. When only the activity is given, lookups start from the window's decor
 * view. A missing or wrongly typed view raises an exception at bind time.
 */
package com.fenritor.pdairport.ui.damagedair;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.google.android.material.tabs.TabLayout;

public class DamagedAirDetailActivity_ViewBinding implements Unbinder {
  private DamagedAirDetailActivity target;

  public DamagedAirDetailActivity_ViewBinding(DamagedAirDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DamagedAirDetailActivity_ViewBinding(DamagedAirDetailActivity target, View source) {
    this.target = target;

    target.tblDamagedAir = Utils.findRequiredViewAsType(source, R.id.tbl_damaged_air, "field 'tblDamagedAir'", TabLayout.class);
    target.vpDamagedAir = Utils.findRequiredViewAsType(source, R.id.vp_damaged_air, "field 'vpDamagedAir'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DamagedAirDetailActivity target = this.target;
    // Unbinding twice throws, because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblDamagedAir = null;
    target.vpDamagedAir = null;
  }
}
