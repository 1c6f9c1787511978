/*
 * Drives live feedback for a set-password form with two fields. After init registers text
 * watchers, each edit of the password refreshes the confirm button, the length and character rule
 * rows, and the match indicator. Edits of the confirmation refresh only the button and the match
 * indicator. The button is enabled only when the password has 6 to 10 characters, passes the
 * character rule and equals the confirmation. The companion's checks can also be called on plain
 * strings.
 */
package com.fenritor.pdairport.ui.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup
import com.fenritor.pdairport.R
import kotlin.jvm.JvmStatic
import kotlin.text.Regex

class PasswordChecker(
    val mEtPassword: EditText,
    val mEtPasswordConfirm: EditText,
    val mTvConfirm: TextView,
    val llCheckPasswdLength: ViewGroup,
    val llCheckPasswdCaps: ViewGroup,
    val llCheckEquals: ViewGroup,
    val ivCheckPasswdLength: ImageView,
    val ivCheckPasswdContent: ImageView,
    val ivCheckPasswdEquals: ImageView,
) {
    /**
     * Must be called for the views to react at all. Calling it again adds a second set of
     * watchers.
     */
    fun init() {
        mEtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmStatus()
                updatePasswordValidStatus()
                updatePasswordConfirmValidStatus()
            }
        })
        mEtPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmStatus()
                updatePasswordConfirmValidStatus()
            }
        })
    }

    private fun updatePasswordValidStatus() {
        // The rule rows stay hidden while the password is empty and appear with its first
        // character.
        llCheckPasswdLength.visibility = if (mEtPassword.length() > 0) View.VISIBLE else View.GONE
        llCheckPasswdCaps.visibility = if (mEtPassword.length() > 0) View.VISIBLE else View.GONE
        val lengthValid = mEtPassword.isLengthValid()
        ivCheckPasswdLength.validate(lengthValid)
        ivCheckPasswdContent.validate(mEtPassword.isContainValidParts())
    }

    private fun updatePasswordConfirmValidStatus() {
        val sameEquals = mEtPassword.text.toString() == mEtPasswordConfirm.text.toString()
        ivCheckPasswdEquals.validate(mEtPassword.text.toString() == mEtPasswordConfirm.text.toString())
        // The mismatch row shows only when the confirmation is non-empty and differs, while the
        // icon above is updated in every case.
        llCheckEquals.visibility = if (sameEquals || mEtPasswordConfirm.length() == 0) View.GONE else View.VISIBLE
    }

    private fun ImageView.validate(isValid: Boolean) {
        if (isValid) {
            setImageResource(R.drawable.ic_set_password_check_success)
        } else {
            setImageResource(R.drawable.ic_set_password_check_failed)
        }
    }

    companion object {
        @JvmStatic
        fun isContainValidParts(password: String): Boolean {
            /**
             * 密码须包含大、小写英文、数字和特殊字符的内容
             */
            val regex = Regex("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[#@!~%^&*_-])[a-zA-Z0-9#@!~%^&*_-]{4,}$")
            // Beyond the four lookaheads, every character must come from letters, digits or
            // #@!~%^&*_-, and there must be at least 4. For example, "Ab1#" passes, and "Ab1 #"
            // fails on the space.
            return regex.matches(password)
        }

        @JvmStatic
        fun isLengthValid(password: String): Boolean {
            // The range is inclusive: lengths 6 and 10 pass, and 5 and 11 fail.
            return password.length in 6..10
        }
    }

    private fun EditText.isContainValidParts(): Boolean {
        return isContainValidParts(text.toString())
    }

    private fun EditText.isLengthValid(): Boolean {
        return isLengthValid(text.toString())
    }

    private fun updateConfirmStatus() {
        mTvConfirm.isEnabled = mEtPassword.isLengthValid()
                && mEtPassword.isContainValidParts()
                && mEtPassword.text.toString() == mEtPasswordConfirm.text.toString()
    }
}
