/* Stand-in for Android-PickerView (not served by any registry here): only the members pdairport calls. */
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A year-month-day picker. show() opens a DatePickerDialog at the current date (or the one given
 * to setDate); confirming it calls the listener with that day (time of day kept from the start
 * date). setDate(c) followed by returnData() chooses c without the dialog.
 */
public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDate(Calendar date) {
        if (date != null) this.date.setTimeInMillis(date.getTimeInMillis());
    }

    public void show() {
        dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            date.set(year, month, dayOfMonth);
            returnData();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /** Confirms the current date: calls the listener, then closes the dialog. */
    public void returnData() {
        if (listener != null) listener.onTimeSelect(date.getTime(), null);
        dismiss();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
