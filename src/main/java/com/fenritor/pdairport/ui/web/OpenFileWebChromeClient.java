package com.fenritor.pdairport.ui.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tamic.jswebview.browse.JsWeb.CustomWebChromeClient;
import com.tamic.jswebview.view.NumberProgressBar;

/**
 * Shows the load progress and answers the page's file inputs: a file picker opens, and the
 * chosen files (or none, when it is left) go back to the page. The picker's result reaches this
 * client through a small fragment it adds to the activity, so the host needs no code for it.
 */
public class OpenFileWebChromeClient extends CustomWebChromeClient {

    private static final int REQUEST_FILE_PICKER = 1;
    private static final String PICKER_TAG = "OpenFileWebChromeClient.picker";

    private final Activity mActivity;
    private ValueCallback<Uri[]> mFilePathCallback;

    public OpenFileWebChromeClient(Activity activity, NumberProgressBar progressBar) {
        super(progressBar);
        mActivity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (!(mActivity instanceof FragmentActivity) || mActivity.isFinishing()) {
            return false;
        }
        // A picker still open for an earlier input is answered with nothing.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType(fileChooserParams));
        if (fileChooserParams != null && fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        PickerFragment picker = new PickerFragment();
        picker.client = this;
        fm.beginTransaction().add(picker, PICKER_TAG).commitNowAllowingStateLoss();
        picker.startActivityForResult(intent, REQUEST_FILE_PICKER);
        return true;
    }

    /**
     * The first accepted type that is a MIME type, e.g. "image/*"; any file otherwise.
     */
    private static String acceptType(FileChooserParams params) {
        if (params != null && params.getAcceptTypes() != null) {
            for (String type : params.getAcceptTypes()) {
                if (type != null && type.contains("/")) {
                    return type;
                }
            }
        }
        return "*/*";
    }

    private void onFileChosen(int resultCode, Intent data) {
        if (mFilePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null && clipData.getItemCount() > 0) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    result[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        mFilePathCallback.onReceiveValue(result);
        mFilePathCallback = null;
    }

    /**
     * Starts the picker and hands its result to the client, then removes itself.
     */
    public static class PickerFragment extends Fragment {
        private OpenFileWebChromeClient client;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_FILE_PICKER && client != null) {
                client.onFileChosen(resultCode, data);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
