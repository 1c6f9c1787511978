package com.fenritor.pdairport.ui.workbench;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkBenchFragment_ViewBinding implements Unbinder {
  private WorkBenchFragment target;

  public WorkBenchFragment_ViewBinding(WorkBenchFragment target, View source) {
    this.target = target;

    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.llContentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'llContentParent'", LinearLayout.class);
    target.rlSearchParent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'rlSearchParent'", RelativeLayout.class);
    target.rlMessageParent = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessageParent'", RelativeLayout.class);
    target.rlNoticeParent = Utils.findRequiredViewAsType(source, R.id.notice_parent, "field 'rlNoticeParent'", RelativeLayout.class);
    target.tvWBNotice = Utils.findRequiredViewAsType(source, R.id.wb_notice, "field 'tvWBNotice'", TextView.class);
    target.ivCloseNotice = Utils.findRequiredViewAsType(source, R.id.notice_close, "field 'ivCloseNotice'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_list, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkBenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessageCount = null;
    target.llContentParent = null;
    target.rlSearchParent = null;
    target.rlMessageParent = null;
    target.rlNoticeParent = null;
    target.tvWBNotice = null;
    target.ivCloseNotice = null;
    target.refreshLayout = null;
  }
}
