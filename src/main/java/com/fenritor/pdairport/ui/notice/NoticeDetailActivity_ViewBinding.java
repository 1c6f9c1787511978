/*
 * Pulls NoticeDetailActivity's four text views out of its window into its fields and sets them to
 * null on unbind.
 */
package com.fenritor.pdairport.ui.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

/**
 * Binds the title, publisher, time and content views. All ids are required.
 */
public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or not a TextView, so a layout change that drops
    // one of these views fails when binding.
    target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tvNoticeTitle'", TextView.class);
    target.tvManCreate = Utils.findRequiredViewAsType(source, R.id.tv_man_create, "field 'tvManCreate'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeTitle = null;
    target.tvManCreate = null;
    target.tvCreateTime = null;
    target.tvDetail = null;
  }
}
