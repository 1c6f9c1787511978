/*
 * Collects a phone number, asks the server to send a captcha for it, then checks the entered
 * captcha and passes the returned pass code to ResetPasswordActivity. Text watchers enable the two
 * buttons, and the shared hasSentCaptchaCode flag links the get-code flow to the confirm button.
 * Server rejections and request errors are shown as toasts.
 */
package com.fenritor.pdairport.ui.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope

import com.fenritor.module.im.ext.toast
import com.fenritor.pdairport.R
import com.fenritor.pdairport.base.BaseActivity
import com.fenritor.pdairport.base.setBlueBgTitle
import com.fenritor.pdairport.net.getServiceApi
import com.fenritor.pdairport.net.sendRequest

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordCaptchaActivity : BaseActivity() {
    private lateinit var etInputPhone: AppCompatEditText
    private lateinit var etInputCaptcha: AppCompatEditText
    private lateinit var tvGetCode: TextView
    private lateinit var tvConfirm: TextView

    /**
     * Set once a captcha request succeeds and never cleared, so later edits to the captcha box can
     * enable confirm.
     */
    var hasSentCaptchaCode = false

    override fun setContentId() = R.layout.activity_reset_password_captcha

    override fun initViews() {
        setBlueBgTitle("重置密码")

        etInputPhone = findViewById(R.id.et_input_phone)
        etInputCaptcha = findViewById(R.id.et_input_captcha)
        tvGetCode = findViewById(R.id.tv_get_code)
        tvConfirm = findViewById(R.id.tv_confirm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lateinit views must already be assigned by initViews here, or these calls throw.
        etInputPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Only an exact length of 11 enables sending; 10 or 12 characters disable it.
                tvGetCode.isEnabled = s != null && s.length == 11
            }
        })

        etInputCaptcha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Checked only when the captcha text changes, so text typed before sending needs
                // another edit to enable confirm.
                tvConfirm.isEnabled = hasSentCaptchaCode && (s?.length ?: 0) > 0
            }
        })

        tvGetCode.setOnClickListener {
            val phone = etInputPhone.text.toString()
            // The callback runs only on success, since getCaptchaCode toasts instead on failure.
            getCaptchaCode(phone) {
                if (it) {
                    hasSentCaptchaCode = true
                    countdownCaptchaStatus()
                }
            }
        }

        tvConfirm.setOnClickListener {
            validateCaptchaCode {
                // it is the pass code returned by the server; finishing keeps the user from going
                // back to this step.
                ResetPasswordActivity.start(this, it)
                finish()
            }
        }
    }

    /**
     * 倒计时60s 完成后才能再获取验证码
     */
    fun countdownCaptchaStatus() {
        val countdownSum = 60

        lifecycleScope.launch {
            tvGetCode.isEnabled = false

            // 此循环用于计数，每执行一次循环可产生一秒的时间间隔
            for (i in 0..countdownSum) {
                val countdownNumber = (countdownSum - i).toString() + " s"
                tvGetCode.text = countdownNumber
                delay(1000)
            }

            // The label is restored only after the loop ends.
            tvGetCode.text = "获取验证码"
            tvGetCode.isEnabled = true
        }
    }

    /**
     * 根据手机号码，获取验证码
     *
     * @param action true 验证码已发送
     */
    private fun getCaptchaCode(
        phone: String,
        action: (Boolean) -> Unit
    ) {
        val data = getServiceApi().getCaptcha(phone)
        // The first lambda handles a response, where state false means rejected, and the second
        // handles a failed request.
        data.sendRequest({
            if (it.state) {
                action(true)
            } else {
                this@ResetPasswordCaptchaActivity.toast(it.message)
            }
        }, {
            this@ResetPasswordCaptchaActivity.toast("发送验证码出错 " + it.message)
        })
    }

    /**
     * 校验验证码是否正确
     *
     * @param action 验证码正确 返回验证通行码
     */
    private fun validateCaptchaCode(
        action: (String) -> Unit
    ) {
        val phone = etInputPhone.text.toString()
        val code = etInputCaptcha.text.toString()

        val data = getServiceApi().confirmCaptcha(phone, code)
        data.sendRequest({
            if (it.state) {
                action(it.value)
            } else {
                this@ResetPasswordCaptchaActivity.toast(it.message)
            }
        }, {
            this@ResetPasswordCaptchaActivity.toast("校验验证码出错 " + it.message)
        })
    }

    /**
     * No view model is used by this screen.
     */
    override fun getViewModelClass(): Class<*>? = null
}
