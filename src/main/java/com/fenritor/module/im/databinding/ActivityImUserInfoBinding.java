/*
 * View binding for the activity_im_user_info layout, holding seven required children: two buttons,
 * an avatar image and four text views. inflate creates the tree and passes it to bind, which
 * fetches each child by id in declaration order. It builds the holder only when every lookup
 * succeeds. The first absent child stops the search and is reported by resource name in a
 * NullPointerException, so later children are not checked in that case.
 */
package com.fenritor.module.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenritor.module.im.R;

public final class ActivityImUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSendMessage;

  @NonNull
  public final AppCompatButton btnStartVideo;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameBelowAvatar;

  @NonNull
  public final TextView tvOrg;

  /**
   * Takes already-resolved views; only bind calls it, and bind passes no null view.
   */
  private ActivityImUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSendMessage, @NonNull AppCompatButton btnStartVideo,
      @NonNull AppCompatImageView ivUser, @NonNull TextView tvMobile, @NonNull TextView tvName,
      @NonNull TextView tvNameBelowAvatar, @NonNull TextView tvOrg) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.btnStartVideo = btnStartVideo;
    this.ivUser = ivUser;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvNameBelowAvatar = tvNameBelowAvatar;
    this.tvOrg = tvOrg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields a root with the parent's layout params,
    // and addView attaches it only when asked. A null parent is therefore usable only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_im_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into the shared local first, and a null result breaks out with
    // that id. For example, a layout lacking tv_org but holding the six others reaches the throw
    // with id equal to R.id.tv_org.
    missingId: {
      id = R.id.btn_send_message;
      AppCompatButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btn_start_video;
      AppCompatButton btnStartVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVideo == null) {
        break missingId;
      }

      id = R.id.iv_user;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_below_avatar;
      TextView tvNameBelowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBelowAvatar == null) {
        break missingId;
      }

      id = R.id.tv_org;
      TextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root is cast, so the layout's
      // root must be a LinearLayout.
      return new ActivityImUserInfoBinding((LinearLayout) rootView, btnSendMessage, btnStartVideo,
          ivUser, tvMobile, tvName, tvNameBelowAvatar, tvOrg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
