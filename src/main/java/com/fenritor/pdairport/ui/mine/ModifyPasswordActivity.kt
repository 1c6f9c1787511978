/*
 * Shows a password-change screen with a blue title bar, binding the previous-password field, the
 * new-password and confirmation fields, and the submit text view. setContentId supplies the layout
 * and initViews binds the views to it. No listeners are set on those views in this class.
 */
package com.fenritor.pdairport.ui.mine

import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.fenritor.pdairport.R
import com.fenritor.pdairport.base.BaseActivity
import com.fenritor.pdairport.base.setBlueBgTitle

class ModifyPasswordActivity : BaseActivity() {
    private lateinit var etInputPreviousPassword: AppCompatEditText
    private lateinit var etInputPassword: AppCompatEditText
    private lateinit var etInputPasswordConfirm: AppCompatEditText
    private lateinit var tvModifyPassword: TextView

    override fun setContentId(): Int {
        return R.layout.activity_modify_password
    }

    override fun initViews() {
        setBlueBgTitle("修改密码")

        etInputPreviousPassword = findViewById(R.id.et_input_previous_password)
        etInputPassword = findViewById(R.id.et_input_password)
        etInputPasswordConfirm = findViewById(R.id.et_input_password_confirm)
        tvModifyPassword = findViewById(R.id.tv_modify_password)
    }

    /**
     * Returns null, so no view model class is supplied for this screen.
     */
    override fun getViewModelClass(): Class<*>? {
        return null
    }
}
