/*
 * Connects the two child views of ImageListView to their fields by view id, and clears them again
 * on unbind. Both constructors look up the views inside source, and each lookup fails if a view is
 * missing or has the wrong type. unbind may be called only once, because it sets target to null
 * and a second call throws IllegalStateException.
 */
package com.fenritor.pdairport.wedgit;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenritor.pdairport.R;

 public class ImageListView_ViewBinding implements Unbinder {
  private ImageListView target;

  public ImageListView_ViewBinding(ImageListView target) {
    // Looks up the views within the target view itself.
    this(target, target);
  }

  public ImageListView_ViewBinding(ImageListView target, View source) {
    this.target = target;

    target.m_imagesParent = Utils.findRequiredViewAsType(source, R.id.imagesParent, "field 'm_imagesParent'", HorizontalScrollView.class);
    target.m_imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'm_imageContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageListView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imagesParent = null;
    target.m_imageContainer = null;
  }
}
