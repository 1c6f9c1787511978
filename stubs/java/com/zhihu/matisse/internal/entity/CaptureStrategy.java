/* Stand-in for Matisse (not served by any registry here): only the members pdairport calls. */
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the gallery's camera cell would be stored (the stand-in has no camera cell). */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
