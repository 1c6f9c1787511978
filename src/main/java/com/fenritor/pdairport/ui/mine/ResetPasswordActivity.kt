/*
 * Resets a password using a code carried in the launching Intent. start stores the code under the
 * "code" extra, and the code() extension reads it back when the request is built. onCreate
 * attaches PasswordChecker to the two fields and the confirm button, submits on click and adds
 * show/hide toggles to both fields. submitPassword sends the code and new password through the
 * service API. A successful state finishes the screen, the server message is toasted whether or
 * not it succeeded, and the error callback toasts a failure text.
 */
package com.fenritor.pdairport.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.fenritor.module.im.ext.toast
import com.fenritor.pdairport.R
import com.fenritor.pdairport.base.BaseActivity
import com.fenritor.pdairport.base.setBlueBgTitle
import com.fenritor.pdairport.net.getServiceApi
import com.fenritor.pdairport.net.request.ResetPasswordRequest
import com.fenritor.pdairport.net.sendRequest
import com.fenritor.pdairport.ui.login.PasswordChecker
import com.fenritor.pdairport.ui.login.PasswordVisible

class ResetPasswordActivity : BaseActivity() {
    companion object {
        /**
         * The !! means a launch without the "code" extra throws NullPointerException at submit
         * time; start always sets the extra, so launching through it avoids that.
         */
        fun ResetPasswordActivity.code(): String {
            return intent.getStringExtra("code")!!
        }

        @JvmStatic
        fun start(context: Context, code: String) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
                .putExtra("code", code)
            context.startActivity(intent)
        }
    }

    private lateinit var mEtPassword: AppCompatEditText
    private lateinit var mEtPasswordConfirm: AppCompatEditText
    private lateinit var mTvConfirm: TextView

    private lateinit var ivSeePassword: ImageView
    private lateinit var ivSeePasswordConfirm: ImageView
    private lateinit var ivCheckPasswdLength: ImageView
    /**
     * Holds the view with id iv_check_passwd_caps and is passed to PasswordChecker next to
     * llCheckPasswdCaps.
     */
    private lateinit var ivCheckPasswdContent: ImageView
    private lateinit var ivCheckPasswdEquals: ImageView

    private lateinit var llCheckEquals: LinearLayout
    private lateinit var llCheckPasswdLength: LinearLayout
    private lateinit var llCheckPasswdCaps: LinearLayout

    override fun setContentId(): Int {
        return R.layout.activity_reset_password
    }

    override fun initViews() {
        setBlueBgTitle("重置密码")

        mEtPassword = findViewById(R.id.et_password)
        mEtPasswordConfirm = findViewById(R.id.et_password_confirm)
        mTvConfirm = findViewById(R.id.tv_confirm)

        ivSeePassword = findViewById(R.id.iv_see_password)
        ivSeePasswordConfirm = findViewById(R.id.iv_see_password_confirm)
        ivCheckPasswdLength = findViewById(R.id.iv_check_passwd_length)
        ivCheckPasswdContent = findViewById(R.id.iv_check_passwd_caps)
        ivCheckPasswdEquals = findViewById(R.id.iv_check_passwd_equals)

        llCheckEquals = findViewById(R.id.ll_check_equals)
        llCheckPasswdLength = findViewById(R.id.ll_check_passwd_length)
        llCheckPasswdCaps = findViewById(R.id.ll_check_passwd_caps)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call must come first: the views used below are lateinit and are assigned only in
        // initViews, so they must already be bound when super.onCreate returns, or using them
        // throws UninitializedPropertyAccessException.
        super.onCreate(savedInstanceState)

        // 密码检查相关按钮设置
        PasswordChecker(
            mEtPassword, mEtPasswordConfirm, mTvConfirm,
            llCheckPasswdLength, llCheckPasswdCaps, llCheckEquals,
            ivCheckPasswdLength, ivCheckPasswdContent, ivCheckPasswdEquals
        ).init()

        // Only the first field's text is submitted; the confirmation field is not read on this
        // path.
        mTvConfirm.setOnClickListener {
            performResetPassword()
        }

        setupPasswordVisible()
    }

    /**
     * Both fields use the same pair of gray icons for the shown and hidden states.
     */
    private fun setupPasswordVisible() {
        PasswordVisible.setupPasswordVisible(
            mEtPassword, ivSeePassword,
            R.drawable.ic_show_passwd_gray, R.drawable.ic_hide_passwd_gray
        )
        PasswordVisible.setupPasswordVisible(
            mEtPasswordConfirm, ivSeePasswordConfirm,
            R.drawable.ic_show_passwd_gray, R.drawable.ic_hide_passwd_gray
        )
    }

    /**
     * The screen closes only when the callback receives true; after a rejected or failed request
     * it stays open so the user can try again.
     */
    private fun performResetPassword() {
        val password = mEtPassword.text.toString()
        submitPassword(password) {
            if (it) {
                finish()
            }
        }
    }

    /**
     * action is only ever invoked with true, never with false, so a caller learns nothing through
     * it when the server rejects the reset.
     */
    private fun submitPassword(password: String, action: (Boolean) -> Unit) {
        val flowable = getServiceApi().resetPassword(
            ResetPasswordRequest(code(), password)
        )
        flowable.sendRequest({
            if (it.state) {
                action(true)
            }
            // Runs for both accepted and rejected responses, so the user always sees the server's
            // message.
            this.toast(it.message)
        }, {
            this.toast("修改密码失败 ${it.message}")
        })
    }

    /**
     * Returns null, so this screen supplies no view model class.
     */
    override fun getViewModelClass(): Class<*>? {
        return null
    }
}
