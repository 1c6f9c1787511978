/*
 * Binds the HeaderHolder of MyFilterAdapter to its header_parent and tv_title views, found by id
 * inside source. Each lookup fails if the view is missing or has the wrong type. unbind clears
 * both fields, and a second call throws because target is already null.
 */
package com.fenritor.pdairport.wedgit.filterview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class MyFilterAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MyFilterAdapter.HeaderHolder target;

  public MyFilterAdapter$HeaderHolder_ViewBinding(MyFilterAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.m_header_parent = Utils.findRequiredViewAsType(source, R.id.header_parent, "field 'm_header_parent'", RelativeLayout.class);
    target.m_tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFilterAdapter.HeaderHolder target = this.target;
    // Repeated unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_header_parent = null;
    target.m_tv_title = null;
  }
}
