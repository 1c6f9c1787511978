/*
 * Lets the user confirm or cancel the login that a scanned code started. start puts the code into
 * the intent under EXTRA_SCAN_RESULT, and initViews reads it back, closing the page at once when
 * it is missing. Confirm sends confirmScanLogin and finishes after any reply or error. Cancel
 * sends cancelQrLogin and finishes without waiting, and its reply is only logged.
 */
package com.fenritor.pdairport.ui.mine

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.fenritor.pdairport.R
import com.fenritor.pdairport.base.BaseActivity
import com.fenritor.pdairport.http.HttpService
import com.fenritor.pdairport.http.RxSchedulers
import com.fenritor.pdairport.net.api.CommonServiceApi

/**
 * 扫一扫之后确认登录页面
 * */
class ScanLoginConfirmActivity : BaseActivity() {


    @BindView(R.id.tv_title)
    lateinit var titleText: TextView

    @BindView(R.id.tv_confirm)
    lateinit var confirmBtn: TextView

    @BindView(R.id.tv_confirm_cancel)
    lateinit var confirmBtnCancel: TextView

    /**
     * This is a getter, so the extra is read from the current intent on each access; it is null
     * when the activity was opened without start.
     */
    private val scanResult get() = intent.getStringExtra(EXTRA_SCAN_RESULT)

    /**
     * The service is created once for each activity instance, when the instance is constructed.
     */
    val service: CommonServiceApi = HttpService.instance
        .getServiceApi(CommonServiceApi::class.java)


    companion object {

        // The tag is kept to 23 characters, the Log tag length limit that older Android versions
        // enforce.
        private const val TAG = "ScanLoginConfirmActivit"

        private const val EXTRA_SCAN_RESULT = "scanResult"

        @JvmStatic
        fun start(context: Context, result: String) {
            val starter = Intent(context, ScanLoginConfirmActivity::class.java)
                .putExtra(EXTRA_SCAN_RESULT, result)
            context.startActivity(starter)
        }

    }

    override fun setContentId(): Int {
        return R.layout.activity_scan_login_confirm
    }

    override fun initViews() {
        // run with return leaves initViews before any listener is set, so neither button can send
        // a request without a code.
        val code = scanResult ?: run {
            finish()
            return
        }
        titleText.text = "确认登录"
        confirmBtn.setOnClickListener {
            service.confirmScanLogin(code)
                .compose(RxSchedulers.inIoMain())
                .subscribe({

                    if (it.state) {
                        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                    // The page closes after either the success toast or the server message, so it
                    // finishes whatever state says.
                    finish()


                }, {
                    Toast.makeText(this, "登录出错：${it.message}", Toast.LENGTH_SHORT).show()
                    finish()
                })
        }
        confirmBtnCancel.setOnClickListener {

            // The cancel request is sent and the page closes straight away. Its result reaches
            // only the log, so the user never sees whether the cancel succeeded.
            sendCancelLoginRequest(code)

            finish()

        }
    }

    private fun sendCancelLoginRequest(code: String) {
        service.cancelQrLogin(code)
            .compose(RxSchedulers.inIoMain())
            .subscribe({
                Log.i(TAG, "confirmBtnCancel: 取消登录结果：${it.state}")

            }, {
                Log.i(TAG, "confirmBtnCancel: 取消登录失败：${it.stackTraceToString()}")
            })
    }

    override fun getViewModelClass(): Class<*>? {
        return null
    }

}
