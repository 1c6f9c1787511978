/* Stand-in for Matisse (not served by any registry here): only the members pdairport calls. */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The gallery without a gallery screen: when started it takes the newest pictures of the asked
 * types (up to maxSelectable) from the device's public Pictures folder and finishes with
 * RESULT_OK and their file Uris (RESULT_CANCELED when there is none). Must be declared in the
 * host's manifest.
 */
public class MatisseActivity extends Activity {
    public static final String EXTRA_MAX_SELECTABLE = "maxSelectable";
    public static final String EXTRA_EXTENSIONS = "extensions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        List<String> extensions = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = folder == null ? null : folder.listFiles(f -> {
            String name = f.getName();
            int dot = name.lastIndexOf('.');
            return f.isFile() && dot >= 0 && extensions != null
                    && extensions.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        });
        List<File> pictures = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        pictures.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : pictures) {
            if (uris.size() >= max) break;
            uris.add(Uri.fromFile(file));
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris));
        }
        finish();
    }
}
