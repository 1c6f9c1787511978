/* Stand-in for PictureSelector 2.x (not served by any registry here): only the members pdairport calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * A plain preview: shows the picture at the given position, loaded through the engine the
 * request was given; a tap closes it. Must be declared in the host's manifest.
 */
public class PictureExternalPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(PictureSelectionModel.EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);

        List<LocalMedia> medias = getIntent().getParcelableArrayListExtra(PictureSelectionModel.EXTRA_PREVIEW_LIST);
        int position = getIntent().getIntExtra(PictureSelectionModel.EXTRA_POSITION, 0);
        if (medias != null && position >= 0 && position < medias.size() && PictureSelectionModel.imageEngine != null) {
            PictureSelectionModel.imageEngine.loadImage(this, medias.get(position).getPath(), imageView);
        }
    }
}
