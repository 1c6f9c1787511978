/*
 * Adds a Context extension that shows the message as a short toast.
 */
package com.fenritor.module.im.ext

import android.content.Context
import android.widget.Toast

fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
