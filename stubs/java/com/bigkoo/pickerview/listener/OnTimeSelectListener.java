/* Stand-in for Android-PickerView (not served by any registry here): only the members pdairport calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called with the chosen date. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
