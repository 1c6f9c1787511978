/* Stand-in for Matisse (not served by any registry here): only the members pdairport calls. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * Entry point: {@code from(activity).choose(...)...forResult(code)}; the result Intent is read
 * with {@link #obtainResult}. The gallery has no screen here: see {@link com.zhihu.matisse.ui.MatisseActivity}.
 */
public final class Matisse {
    /** Intent extra holding the picked Uris (a parcelable ArrayList). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** The Uris a finished gallery returned, or null. */
    public static List<Uri> obtainResult(Intent data) {
        return data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    Activity getActivity() {
        return activity.get();
    }
}
