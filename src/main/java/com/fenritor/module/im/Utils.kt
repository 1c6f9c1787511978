/*
 * Shared helpers: one Gson instance, and the global Koin container, whose root scope supplies the
 * Context for short toasts.
 */
package com.fenritor.module.im

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

private val gson = Gson()
fun getGson() = gson

// Does nothing; the action is never run.
fun runInDebug(action: () -> Unit) {
}

fun String.showToast() {
    Toast.makeText(getKoin().scopeRegistry.rootScope.get<Context>(), this, Toast.LENGTH_SHORT).show()
}

fun getKoin(): Koin = GlobalContext.get()
