/*
 * Turns RxJava Flowables into callbacks and coroutines: onResult subscribes on the IO scheduler
 * and delivers on the main thread, onSuccess only logs errors, and getResultOrNull suspends until
 * it resumes with the emitted value or null on error.
 */
package com.fenritor.module.im.net

import android.util.Log
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private const val TAG = "ImServiceExt"

fun <T> Flowable<T>.onSuccess(result: (T) -> Unit) {
    onResult(result) { Log.i(TAG, "onError", it) }
}

fun <T> Flowable<T>.onResult(result: (T) -> Unit, error: (Throwable) -> Unit) {
    observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe({
            // A null item is logged with a stack trace, but it is still passed to result.
            if (it == null) Log.i(TAG, Log.getStackTraceString(RuntimeException("OnEmpty")))
            result(it)
        }, {
            error(it)
        })
}

suspend fun <T> Flowable<T>.getResultOrNull(): T? = suspendCoroutine { continuation ->
    onResult(result = { continuation.resume(it) }, error = { continuation.resume(null) })
}
