package com.fenritor.pdairport.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenritor.pdairport.R;

/**
 * A confirm dialog with a message, a cancel and a sure button. Either button dismisses it and
 * reports to the caller's CustomConfirmInterface.
 */
public class CustomConfirmDialog extends Dialog {

    public interface CustomConfirmInterface {
        void confirmSureButtonClick();

        void confirmCancalButtonClick();
    }

    private CustomConfirmDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_custom_confirm);
    }

    public static CustomConfirmDialog showLoading(Context context, CustomConfirmInterface confirmInterface, String msg) {
        return showLoading(context, confirmInterface, msg, "取消", "确定");
    }

    public static CustomConfirmDialog showLoading(Context context, CustomConfirmInterface confirmInterface, String msg,
                                                  String cancelText, String sureText) {
        return showLoading(context, confirmInterface, msg, cancelText, sureText, "提示", true, true);
    }

    /**
     * cancelable: whether back or a tap outside closes the dialog without an answer;
     * showCancel: whether the cancel button is shown.
     */
    public static CustomConfirmDialog showLoading(Context context, CustomConfirmInterface confirmInterface, String msg,
                                                  String cancelText, String sureText, String title,
                                                  boolean cancelable, boolean showCancel) {
        CustomConfirmDialog dialog = new CustomConfirmDialog(context);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_message)).setText(TextUtils.isEmpty(msg) ? "" : msg);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        tvCancel.setText(cancelText);
        tvSure.setText(sureText);
        tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            confirmInterface.confirmCancalButtonClick();
        });
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
            confirmInterface.confirmSureButtonClick();
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
