/* Stand-in for Matisse (not served by any registry here): only the members pdairport calls. */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How a gallery screen loads pictures; the app passes its Glide-based engine. The stand-in's
 * picker has no screen, so nothing here calls these.
 */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
