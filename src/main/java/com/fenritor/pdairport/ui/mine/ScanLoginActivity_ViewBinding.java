/*
 * Binds ScanLoginActivity's QR scanning view and title text by id and releases them on unbind. The
 * one-argument constructor searches the activity's decor view. unbind clears both fields and the
 * target, and a second call throws. The class is final, so it cannot be extended.
 */
package com.fenritor.pdairport.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenritor.pdairport.R;

public final class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target, View source) {
    this.target = target;

    // The view under zxing_view must be a ZXingView from the bingoogolapple QR library; any other
    // view type under that id fails the type check here.
    target.zxingView = Utils.findRequiredViewAsType(source, R.id.zxing_view, "field 'zxingView'", ZXingView.class);
    // The title uses the tv_title id, so the layout must provide that id for construction to
    // succeed.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingView = null;
    target.titleText = null;
  }
}
