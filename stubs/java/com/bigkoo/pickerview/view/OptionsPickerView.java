/* Stand-in for Android-PickerView (not served by any registry here): only the members pdairport calls. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column option picker. show() opens a dialog listing the options (each shown by its
 * toString()); tapping one calls the listener with its position and closes the dialog.
 * setSelectOptions(i) followed by returnData() chooses position i without the dialog.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();
    private int option1;
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options == null ? new ArrayList<>() : options;
        if (option1 >= this.options.size()) option1 = 0;
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        dialog = new AlertDialog.Builder(context)
                .setItems(labels, (d, which) -> {
                    option1 = which;
                    returnData();
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
    }

    /** Confirms the current selection: calls the listener, then closes the dialog. */
    public void returnData() {
        if (listener != null && option1 >= 0 && option1 < options.size()) {
            listener.onOptionsSelect(option1, 0, 0, null);
        }
        dismiss();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
