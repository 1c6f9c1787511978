package com.fenritor.pdairport.utils;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
