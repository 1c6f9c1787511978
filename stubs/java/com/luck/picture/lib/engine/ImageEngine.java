/* Stand-in for PictureSelector 2.x (not served by any registry here): only the members pdairport calls. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** How the selector loads a picture into a view; the app passes its Glide-based engine. */
public interface ImageEngine {
    /** Loads the picture at {@code url} (a local path or an http(s) address) into {@code imageView}. */
    void loadImage(Context context, String url, ImageView imageView);
}
