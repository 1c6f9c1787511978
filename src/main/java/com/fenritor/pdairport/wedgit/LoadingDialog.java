package com.fenritor.pdairport.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenritor.pdairport.R;

/**
 * The loading dialog of BaseActivity, built through its Builder.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    public static class Builder {
        private final Context context;
        private String message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
            TextView tvMsg = view.findViewById(R.id.tv_msg);
            if (!TextUtils.isEmpty(message)) {
                tvMsg.setText(message);
            }
            dialog.setContentView(view);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
