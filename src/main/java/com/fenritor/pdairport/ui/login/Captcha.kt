/*
 * Runs a captcha check in a WebView dialog and reports the outcome through a string callback.
 * captcha first asks the server whether captcha is enabled. If it is, showCaptchaDialog loads the
 * page chosen by build type, and a JavaScript bridge handler dismisses the dialog and passes the
 * page's data to checkResult. When captcha is off or the status call fails, checkResult gets a
 * message text instead, so the caller always receives a string rather than an error.
 */
package com.fenritor.pdairport.ui.login

import android.app.Activity
import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.fenritor.pdairport.BuildConfig
import com.fenritor.pdairport.http.HttpService
import com.fenritor.pdairport.http.RxSchedulers
import com.fenritor.pdairport.net.response.isCaptchaAvailable
import com.tamic.jswebview.view.ProgressBarWebView

/**
 * Sizes in dp. Only their ratio shapes the final layout, since the width comes from the measured
 * view.
 */
const val CAPTCHA_WIDTH = 353f
const val CAPTCHA_HEIGHT = 300f
private const val CAPTCHA_URL_STAGING =
    "http://staging.example:8901/h5/captcha/index.html"
private const val CAPTCHA_URL_RELEASE =
    "https://203.0.113.10:10083/h5/captcha/index.html"
private const val JS_BRIDGE_NAME = "captchaSuccess"
private const val TAG = "Captcha"

fun captcha(context: Activity, checkResult: (String) -> Unit) {
    HttpService
        .instance
        .serviceApi
        .captchaStatus
        .compose(RxSchedulers.inIoMain())
        .subscribe({ status ->
            Log.i(TAG, "captcha status: $status")
            if (status.isCaptchaAvailable()) {
                showCaptchaDialog(context, checkResult)
            } else {
                checkResult("captcha is disabled")
            }
        }) { error ->
            checkResult("captcha status get error: ${error.stackTraceToString()}, captcha is disabled")
        }
}

fun showCaptchaDialog(context: Activity, checkResult: (String) -> Unit) {
    val progressBarWebView = ProgressBarWebView(context)
    configWebView(progressBarWebView.webView)

    val alertDialog =
        AlertDialog.Builder(context)
            .setView(progressBarWebView)
            .show()

    progressBarWebView.loadUrl(getCaptchaUrl())
    if (BuildConfig.DEBUG) {
        WebView.setWebContentsDebuggingEnabled(true)
    }
    // Fires when the page calls the bridge named captchaSuccess. The dialog is closed before the
    // response is handed on.
    progressBarWebView.registerHandler(JS_BRIDGE_NAME) { _, responseData, _ ->
        alertDialog.dismiss()
        checkResult(responseData)
    }

    // 设置固定大小的 webview
    val expectWidth = dp2px(CAPTCHA_WIDTH, context)
    val expectHeight = dp2px(CAPTCHA_HEIGHT, context)
    // post waits until after layout, so measuredWidth holds a real value. Example at density 3:
    // the targets are 1059 and 900 px, so a measured width of 1000 px gives 1000/1059*900 ≈ 849 px
    // of height.
    progressBarWebView.post {
        val realWidth = progressBarWebView.measuredWidth
        val realHeight = realWidth.toFloat() / expectWidth * expectHeight
        // make ratio remain.
        progressBarWebView.layoutParams = FrameLayout.LayoutParams(realWidth, realHeight.toInt())
    }
}

/**
 * Converts dp to pixels with the display density and truncates toward zero.
 */
private fun dp2px(dpVal: Float, context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpVal,
        context.resources.displayMetrics
    ).toInt()
}

private fun getCaptchaUrl(): String {
    if (BuildConfig.DEBUG) {
        return CAPTCHA_URL_STAGING
    } else {
        return CAPTCHA_URL_RELEASE
    }
}

private fun configWebView(webView: WebView) {
    webView.settings.javaScriptEnabled = true
    webView.settings.domStorageEnabled = true
    webView.settings.setAppCachePath(webView.context.applicationContext.cacheDir.absolutePath)
    webView.settings.allowFileAccess = true
    webView.settings.setAppCacheEnabled(true)
}
