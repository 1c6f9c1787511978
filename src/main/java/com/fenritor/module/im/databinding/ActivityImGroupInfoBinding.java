/*
 * View binding for the activity_im_group_info layout with two required children, the members list
 * and the name text. inflate builds the tree and calls bind, which checks the children in a fixed
 * order and stops at the first one missing. That child's id is turned into a resource name for the
 * thrown NullPointerException.
 */
package com.fenritor.module.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritor.module.im.R;

public final class ActivityImGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvGroupMembers;

  @NonNull
  public final TextView tvName;

  private ActivityImGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvGroupMembers, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.lvGroupMembers = lvGroupMembers;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. So when the list is present but tv_name is missing, the
    // break leaves id as R.id.tv_name and the message names that view rather than the list.
    missingId: {
      id = R.id.lv_group_members;
      ListView lvGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (lvGroupMembers == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityImGroupInfoBinding((LinearLayout) rootView, lvGroupMembers, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
