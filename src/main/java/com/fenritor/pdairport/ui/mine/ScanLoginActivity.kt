/*
 * Scans a QR code with the camera, pulls a login code out of the scanned JSON, asks the server to
 * accept it and, on success, hands the code to ScanLoginConfirmActivity before closing. onCreate
 * asks for camera permission on Android 6.0 (API 23) and later, and startScan runs only once that
 * permission is granted; on older versions it runs at once. The ZXingView delegate set in
 * initViews receives each decoded result. A server reply or a request error ends the screen with
 * finish, and onDestroy then releases the scanner.
 */
package com.fenritor.pdairport.ui.mine

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView

import com.fenritor.module.im.ext.toast
import com.fenritor.pdairport.R
import com.fenritor.pdairport.base.BaseActivity
import com.fenritor.pdairport.http.HttpService
import com.fenritor.pdairport.http.RxSchedulers

import org.json.JSONObject

/**
 * 扫一扫
 * */
class ScanLoginActivity : BaseActivity() {

    @BindView(R.id.tv_title)
    lateinit var titleText: TextView

    @BindView(R.id.zxing_view)
    lateinit var zxingView: ZXingView

    override fun setContentId(): Int {
        return R.layout.activity_scan_login
    }

    override fun getViewModelClass(): Class<*>? {
        return null
    }

    companion object {

        private const val TAG = "ScanLoginActivity"

        /**
         * Request code that ties the camera permission result back to onRequestPermissionsResult;
         * results for any other code are ignored there.
         */
        const val REQUEST_CODE_PERMISSION = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_PERMISSION)
        } else {
            startScan()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_PERMISSION -> {
                // Scanning starts only when every requested permission is granted; if the user
                // denies the camera, nothing starts and the screen stays open.
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    startScan()
                }
            }
            else -> {

            }
        }
    }

    private fun startScan() {
        zxingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别

        zxingView.startSpot(); // 开始识别
    }

    override fun onDestroy() {
        // Leaving the screen (back key, or finish after a scan) releases the camera.
        zxingView.onDestroy()
        super.onDestroy()
    }

    override fun initViews() {
        titleText.text = "扫一扫"
        zxingView.setDelegate(object : QRCodeView.Delegate {
            override fun onScanQRCodeSuccess(result: String?) {
                // A null or blank decode returns at once and sends no request.
                if (result.isNullOrBlank()) return
                // The payload must be a JSON object with a content string, e.g. {"content":"abc"}
                // gives code "abc". A non-JSON string throws inside runCatching and becomes null,
                // and a missing key makes optString return an empty string; the check below drops
                // both cases.
                val code = runCatching { JSONObject(result).optString("content") }.getOrNull()
                if (code.isNullOrBlank()) {
                    Log.i(TAG, "onScanQRCodeSuccess: 没有解析到 code, result=$result")
                    return
                }
                Log.i(TAG, "onScanQRCodeSuccess: content=$code")
                // The request is only built here and is sent when it is subscribed below.
                val flowable = HttpService.instance.serviceApi
                        .scanLogin(code)
                        .compose(RxSchedulers.inIoMain())
                flowable
                    .subscribe(
                        {
                            // A true state means the server accepted the code. The extracted code,
                            // not the raw scan text, is passed on for confirmation.
                            if (it.state) {
                                ScanLoginConfirmActivity.start(this@ScanLoginActivity, code)
                            } else {
                                this@ScanLoginActivity.toast(it.message)
                            }
                            // The scanner screen closes whatever the server answered, and
                            // onDestroy then releases the camera.
                            finish()
                        }, {
                            this@ScanLoginActivity.toast("扫描出错：${it.message}")
                            finish()
                        })
            }

            override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
            }

            // Only a toast is shown when the camera fails to open; the screen stays open.
            override fun onScanQRCodeOpenCameraError() {
                Toast.makeText(this@ScanLoginActivity, "扫码器出错", Toast.LENGTH_SHORT).show()
            }

        })

    }

}
