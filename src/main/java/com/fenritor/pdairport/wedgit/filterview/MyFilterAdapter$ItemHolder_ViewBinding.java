/*
 * Binds the ItemHolder of MyFilterAdapter to its container, title and delete icon views, found by
 * id inside the item view passed as source. Each lookup fails if the view is missing or has the
 * wrong type. unbind sets those fields and target to null, and a second call throws
 * IllegalStateException.
 */
package com.fenritor.pdairport.wedgit.filterview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class MyFilterAdapter$ItemHolder_ViewBinding implements Unbinder {
  private MyFilterAdapter.ItemHolder target;

  public MyFilterAdapter$ItemHolder_ViewBinding(MyFilterAdapter.ItemHolder target, View source) {
    this.target = target;

    target.m_rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'm_rlContainer'", RelativeLayout.class);
    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
    target.m_iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'm_iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFilterAdapter.ItemHolder target = this.target;
    // Throws instead of ignoring a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_rlContainer = null;
    target.m_tv_title = null;
    target.m_iv_del = null;
  }
}
