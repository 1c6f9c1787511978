/* Stand-in for PictureSelector 2.x (not served by any registry here): only the members pdairport calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** The options of one gallery or preview request. */
public class PictureSelectionModel {
    static final String EXTRA_CHOOSE_MODE = "chooseMode";
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    static final String EXTRA_COMPRESS = "isCompress";
    static final String EXTRA_COMPRESS_QUALITY = "compressQuality";
    static final String EXTRA_ENABLE_CROP = "enableCrop";
    static final String EXTRA_THEME = "themeStyleId";
    static final String EXTRA_PREVIEW_LIST = "previewSelectList";
    static final String EXTRA_POSITION = "position";

    /** The engine the last request was given; the activities load pictures with it. */
    static ImageEngine imageEngine;

    private final PictureSelector selector;
    private final int chooseMode;
    private int maxSelectNum = 9;
    private boolean compress;
    private int compressQuality = 80;
    private boolean enableCrop;
    private int themeStyleId;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    // The next five set the look of the crop screen, which this stand-in does not have (its crop
    // is a centred square, see PictureSelectorActivity): they are accepted and ignored.

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel setCircleDimmedColor(int color) {
        return this;
    }

    public PictureSelectionModel setCircleDimmedBorderColor(int color) {
        return this;
    }

    /** Accepted and ignored: the preview here offers no download either way. */
    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        return this;
    }

    /**
     * Starts {@link PictureSelectorActivity} for a result; the host gets the picked pictures in
     * onActivityResult(requestCode, RESULT_OK, data), read with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(EXTRA_CHOOSE_MODE, chooseMode)
                .putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(EXTRA_COMPRESS, compress)
                .putExtra(EXTRA_COMPRESS_QUALITY, compressQuality)
                .putExtra(EXTRA_ENABLE_CROP, enableCrop);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Shows {@code medias} from {@code position} in {@link PictureExternalPreviewActivity}. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class)
                .putParcelableArrayListExtra(EXTRA_PREVIEW_LIST, new ArrayList<>(medias))
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_THEME, themeStyleId);
        activity.startActivity(intent);
    }
}
