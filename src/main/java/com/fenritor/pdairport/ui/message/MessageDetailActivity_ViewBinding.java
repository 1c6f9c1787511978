/*
 * Finds MessageDetailActivity's three text views in its window and assigns them to its fields;
 * unbind sets them back to null, once only.
 */
package com.fenritor.pdairport.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

/**
 * Binds the sender, time and content views. All ids are required.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Searches from the decor view, so only views already in the activity's content are found; the
    // layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target, View source) {
    this.target = target;

    target.tvManCreate = Utils.findRequiredViewAsType(source, R.id.tv_man_create, "field 'tvManCreate'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Repeating unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManCreate = null;
    target.tvCreateTime = null;
    target.tvDetail = null;
  }
}
