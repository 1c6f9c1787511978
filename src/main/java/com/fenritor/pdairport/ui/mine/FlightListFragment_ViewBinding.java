/*
 * Binds the fragment's ProgressBarWebView from the given root view and clears it on unbind. There
 * is only the two-argument constructor, so the caller must supply the inflated fragment view. A
 * second unbind throws.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;
import com.tamic.jswebview.view.ProgressBarWebView;

public class FlightListFragment_ViewBinding implements Unbinder {
  private FlightListFragment target;

  public FlightListFragment_ViewBinding(FlightListFragment target, View source) {
    this.target = target;

    target.mProgressBarWebView = Utils.findRequiredViewAsType(source, R.id.login_progress_webview, "field 'mProgressBarWebView'", ProgressBarWebView.class);
  }

  @Override
  public void unbind() {
    FlightListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBarWebView = null;
  }
}
