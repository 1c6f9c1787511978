/* Stand-in for PictureSelector 2.x (not served by any registry here): only the members pdairport calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The gallery without a gallery screen: when started it takes the newest pictures (up to
 * maxSelectNum) from the device's public Pictures folder, crops each to a centred square when
 * enableCrop was set, writes a JPEG copy at compressQuality into the app's cache folder when
 * compress was set, then finishes with RESULT_OK and the list (RESULT_CANCELED when the folder
 * holds no picture). Must be declared in the host's manifest.
 */
public class PictureSelectorActivity extends Activity {
    private static final List<String> EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int chooseMode = request.getIntExtra(PictureSelectionModel.EXTRA_CHOOSE_MODE, 1);
        int maxSelectNum = request.getIntExtra(PictureSelectionModel.EXTRA_MAX_SELECT_NUM, 9);
        boolean compress = request.getBooleanExtra(PictureSelectionModel.EXTRA_COMPRESS, false);
        int quality = request.getIntExtra(PictureSelectionModel.EXTRA_COMPRESS_QUALITY, 80);
        boolean crop = request.getBooleanExtra(PictureSelectionModel.EXTRA_ENABLE_CROP, false);

        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : newestPictures()) {
            if (picked.size() >= maxSelectNum) break;
            LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, chooseMode, mimeType(file));
            media.setFileName(file.getName());
            String source = file.getAbsolutePath();
            if (crop) {
                String cutPath = write(source, "cut_" + baseName(file), 90, true);
                if (cutPath == null) continue; // not a decodable picture
                media.setCut(true);
                media.setCutPath(cutPath);
                source = cutPath;
            }
            if (compress) {
                String compressPath = write(source, "compress_" + baseName(file), quality, false);
                if (compressPath == null) continue;
                media.setCompressed(true);
                media.setCompressPath(compressPath);
            }
            picked.add(media);
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT_SELECTION, picked));
        }
        finish();
    }

    /** Picture files of the public Pictures folder, newest first. */
    private static List<File> newestPictures() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder == null ? null : folder.listFiles(f -> f.isFile() && EXTENSIONS.contains(extension(f)));
        List<File> pictures = new ArrayList<>();
        if (files != null) pictures.addAll(Arrays.asList(files));
        pictures.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return pictures;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String baseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static String mimeType(File file) {
        String ext = extension(file);
        return "image/" + (ext.equals("jpg") ? "jpeg" : ext);
    }

    /**
     * Decodes {@code path}, optionally crops it to its centred square, and writes it as a JPEG
     * named {@code <name>_<millis>.jpg} in the external cache folder (as on a device); null if it cannot be decoded.
     */
    private String write(String path, String name, int quality, boolean squareCrop) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        if (squareCrop) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File out = new File(dir, name + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) return null;
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
