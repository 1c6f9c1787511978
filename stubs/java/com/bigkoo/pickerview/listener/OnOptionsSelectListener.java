/* Stand-in for Android-PickerView (not served by any registry here): only the members pdairport calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the chosen positions of the three option columns (only the first is used here). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
