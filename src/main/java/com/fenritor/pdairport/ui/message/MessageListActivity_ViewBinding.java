/*
 * Assigns MessageListActivity's empty-state view, RecyclerView and SmartRefreshLayout to its
 * fields from the window and nulls them on unbind.
 */
package com.fenritor.pdairport.ui.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the empty-list view, the list and its refresh layout. All ids are required.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // Each lookup names a field of MessageListActivity and an id of its layout; renaming either
    // side means this binding must follow.
    target.llListNoDeta = Utils.findRequiredViewAsType(source, R.id.ll_list_no_deta, "field 'llListNoDeta'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // SmartRefreshLayout comes from the smartrefresh library; the layout must use that class for
    // srf_list.
    target.srfList = Utils.findRequiredViewAsType(source, R.id.srf_list, "field 'srfList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llListNoDeta = null;
    target.rv = null;
    target.srfList = null;
  }
}
