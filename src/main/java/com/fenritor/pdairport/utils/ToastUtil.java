package com.fenritor.pdairport.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritor.pdairport.PdApplication;

/**
 * Toast工具类
 */

public class ToastUtil {

    /**
     * One view Toast is reused across calls. It is made with the application context, not with the
     * first caller's.
     */
    private static Toast mViewToast;

    /**
     * 使用自定义View的Toast
     * @param context context
     * @param toastView Toast布局
     * @param tvID 内容的控件id
     * @param msg 要显示的文本
     */
    public static void show(Context context, int toastView, int tvID, String msg) {
        int duration = Toast.LENGTH_SHORT;
        if (mViewToast == null) {
            mViewToast = new Toast(context.getApplicationContext());
        }
        // The layout is inflated again on every call. If tvID is not in it, the toast shows
        // without text.
        View toastV = LayoutInflater.from(context).inflate(toastView, null);
        TextView tv = toastV.findViewById(tvID);
        if (tv != null) {
            tv.setText(msg);
        }
        mViewToast.setGravity(Gravity.CENTER, 0, 0);
        mViewToast.setDuration(duration);
        mViewToast.setView(toastV);
        mViewToast.show();
    }

    /**
     * A single text Toast is reused, so a new message replaces the text of the current one instead
     * of queueing another toast.
     */
    private static Toast sToast;

    /**
     * Show a Toast.
     *
     * @param stringId the resId of string
     */
    public static void show(final int stringId) {
        showInner(PdApplication.getInstance().getResources().getText(stringId), Toast.LENGTH_SHORT);
    }

    /**
     * Show a Toast.
     *
     * @param stringId the resId of string
     * @param duration the duration of show
     */
    public static void show(final int stringId, final int duration) {
        // A call with exactly two ints, such as show(a, b), resolves to this method before any
        // varargs overload. That means a is always read as the string id.
        showInner(PdApplication.getInstance().getResources().getText(stringId), duration);
    }

    /**
     * Show a Toast.
     *
     * @param formatArgs the args of string
     * @param stringId   the resId of string
     */
    public static void show(final int stringId, final Object... formatArgs) {
        showInner(String.format(PdApplication.getInstance().getResources().getString(stringId), formatArgs), Toast.LENGTH_SHORT);
    }

    /**
     * Show a Toast.
     *
     * @param duration   the duration of show
     * @param formatArgs the args of string
     * @param stringId   the resId of string
     */
    public static void show(final int duration, final int stringId, final Object... formatArgs) {
        showInner(String.format(PdApplication.getInstance().getResources().getString(stringId), formatArgs), duration);
    }

    /**
     * Show a Toast.
     *
     * @param text the text.
     */
    public static void show(final CharSequence text) {
        showInner(text, Toast.LENGTH_SHORT);
    }

    /**
     * Show a Toast.
     *
     * @param text     the text.
     * @param duration the duration of show.
     */
    public static void show(final CharSequence text, final int duration) {
        showInner(text, duration);
    }

    /**
     * Show a Toast.
     *
     * @param format the format of string.
     * @param args   the args of string.
     */
    public static void show(final String format, final Object... args) {
        // A lone String argument resolves to show(CharSequence), so '%' is shown literally.
        // Formatting happens only when args are passed.
        showInner(String.format(format, args), Toast.LENGTH_SHORT);
    }

    /**
     * Show a Toast.
     *
     * @param duration the duration of show.
     * @param format   the format of string.
     * @param args     the args of string.
     */
    public static void showWithDuration(final int duration, final String format, final Object... args) {
        showInner(String.format(format, args), duration);
    }

    private static void showInner(final CharSequence text, final int duration) {
        // Toasts must be created and shown on the main thread. Calls from other threads are posted
        // to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toastInternal(text, duration);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> toastInternal(text, duration));
        }
    }

    private static void toastInternal(final CharSequence text, final int duration) {

        final Context innerContext = PdApplication.getInstance();

        // If the application instance is null, nothing is shown.
        if (innerContext != null) {
            if (sToast == null) {
                sToast = Toast.makeText(innerContext, text, duration);
                sToast.show();
            } else {
                sToast.setDuration(duration);
                sToast.setText(text);
                sToast.show();
            }
        }
    }

}
