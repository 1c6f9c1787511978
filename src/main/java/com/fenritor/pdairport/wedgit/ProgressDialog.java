/*
 * Keeps a single app-wide, non-cancelable loading dialog in the static field sDialog and controls
 * it through static methods. showLoading replaces any dialog that is showing, setMessage updates
 * the text of the visible one, and stopLoading dismisses it and drops the reference. The dialog
 * content is the dialog_progress layout, set to half the screen width.
 */
package com.fenritor.pdairport.wedgit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenritor.pdairport.R;
import com.fenritor.pdairport.utils.DisplayUtil;

import java.lang.ref.WeakReference;

public class ProgressDialog extends Dialog {
    private WeakReference<Context> mContext = new WeakReference<>(null);
    private TextView tvMsg;
    /**
     * Holds the one current instance; volatile makes writes from one thread visible to reads on
     * another.
     */
    private static volatile ProgressDialog sDialog;

    private ProgressDialog(Context context, String msg) {
        super(context, R.style.CustomProgressDialog);
        mContext = new WeakReference<>(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        tvMsg = view.findViewById(R.id.tv_msg);
        // When msg is empty, the layout's own text stays.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        setCanceledOnTouchOutside(false);
        // The user cannot dismiss the dialog with back or an outside touch; only stopLoading or
        // showLoading closes it.
        setCancelable(false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is half the screen width, for example 540 px on a 1080 px screen.
        lp.width = (int) (DisplayUtil.getScreenWidth(getContext()) * 0.5D);
        this.addContentView(view, lp);
    }

    public static boolean isLoading() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void setMessage(String msg) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.setMsg(msg);
        }
    }

    /**
     * Any dialog already showing is closed before the new one is created, so at most one is
     * visible at a time.
     */
    public static void showLoading(Context context, String msg) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }

        if (context == null) {
            return;
        }

        sDialog = new ProgressDialog(context, msg);
        if (sDialog != null && !sDialog.isShowing()) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // An Activity that is finishing is skipped, because showing a dialog on it can
                // fail; sDialog still refers to the new, hidden dialog.
                if (!activity.isFinishing()) {
                    sDialog.show();
                }
            } else {
                sDialog.show();
            }
        }

    }

    public static void stopLoading() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }

        // Cleared even when nothing was showing, so isLoading and setMessage then do nothing.
        sDialog = null;
    }

    public void setMsg(String msg) {
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }
}
