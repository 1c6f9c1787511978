/*
 * Makes an icon toggle a password field between masked and visible text.
 */
package com.fenritor.pdairport.ui.login

import android.text.InputType
import android.widget.EditText
import android.widget.ImageView
import com.fenritor.pdairport.R
import kotlin.jvm.JvmStatic

object PasswordVisible {
    @JvmStatic
    @JvmOverloads
    fun setupPasswordVisible(
        passwordEditor: EditText,
        iconView: ImageView,
        showIcon: Int = R.drawable.ic_show_passwd,
        hideIcon: Int = R.drawable.ic_hide_passwd,
    ) {
        // The input type at setup is taken as the masked state. On click, any other type counts as
        // visible, so a click restores it.
        val type = passwordEditor.inputType
        iconView.setOnClickListener {
            val typeface = passwordEditor.typeface
            if (passwordEditor.inputType == type) {
                passwordEditor.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                iconView.setImageResource(showIcon)
            } else {
                passwordEditor.inputType = type
                iconView.setImageResource(hideIcon)
            }
            // Putting back the saved typeface keeps the font from changing with the input type,
            // and the cursor moves to the end of the text.
            passwordEditor.typeface = typeface;
            passwordEditor.setSelection(passwordEditor.length());
        }
    }
}
