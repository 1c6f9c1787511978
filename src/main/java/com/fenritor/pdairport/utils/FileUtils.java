package com.fenritor.pdairport.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Paths for compressed and captured pictures.
 */
public class FileUtils {

    /**
     * The external cache dir when there is one, else the internal cache dir.
     */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * A new, not yet existing jpg path in the app's pictures dir (the cache dir when there is no
     * external storage), e.g. ".../Pictures/IMG_1700000000000.jpg". The dir is created.
     */
    public static String generateImgePathInStoragePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
