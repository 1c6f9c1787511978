/*
 * Binds NoticeListActivity's rvNotice and llListNoDeta fields to their views by id, and clears
 * them again on unbind.
 */
package com.fenritor.pdairport.ui.notice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

public class NoticeListActivity_ViewBinding implements Unbinder {
  private NoticeListActivity target;

  public NoticeListActivity_ViewBinding(NoticeListActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListActivity_ViewBinding(NoticeListActivity target, View source) {
    this.target = target;

    // The view must exist with the right type; otherwise the lookup fails with the field name in
    // the message.
    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
    target.llListNoDeta = Utils.findRequiredViewAsType(source, R.id.ll_list_no_deta, "field 'llListNoDeta'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoticeListActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.llListNoDeta = null;
  }
}
