/* Stand-in for PictureSelector 2.x (not served by any registry here): only the members pdairport calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: {@code create(activity)} then {@code openGallery(...)...forResult(code)} or
 * {@code themeStyle(...)...openExternalPreview(...)}. The gallery has no UI here: see
 * {@link PictureSelectorActivity}.
 */
public final class PictureSelector {
    /** Intent extra holding the picked {@link LocalMedia} list (a parcelable ArrayList). */
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, com.luck.picture.lib.config.PictureMimeType.ofImage())
                .themeStyle(themeStyleId);
    }

    /** The pictures a finished gallery returned, or an empty list. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            List<LocalMedia> result = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
            if (result != null) return result;
        }
        return new ArrayList<>();
    }

    Activity getActivity() {
        return activity.get();
    }
}
