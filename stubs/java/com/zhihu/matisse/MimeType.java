/* Stand-in for Matisse (not served by any registry here): only the members pdairport calls. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/** Picture types a selection may contain. */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    final String mimeTypeName;
    final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, BMP, WEBP);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
