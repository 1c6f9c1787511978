/*
 * Requests a fresh token from the common service API and stores it in shared preferences under
 * USER_TOKEN. The request runs on the IO scheduler and its result arrives on the main thread.
 */
package com.fenritor.pdairport.ui.home

import android.util.Log
import com.fenritor.pdairport.http.HttpService
import com.fenritor.pdairport.http.RxSchedulers
import com.fenritor.pdairport.net.api.CommonServiceApi
import com.fenritor.pdairport.net.response.RefreshResponse
import com.fenritor.pdairport.utils.SPUtil

object TokenHelper {
    private const val TAG = "TokenHelper"

    @JvmStatic
    fun refreshToken() {
        val serviceApi = HttpService.instance.getServiceApi(CommonServiceApi::class.java)
        fun logFailed(err: Throwable?) = Log.i(TAG, "Refresh token failed: ${err?.stackTraceToString()}")

        Log.i(TAG, "Refresh token...")
        // A failed request and a failure while saving are both only logged, so the caller gets no
        // signal and the old stored token stays.
        serviceApi.refresh()
            .compose(RxSchedulers.inIoMain())
            .subscribe({ response: RefreshResponse ->
                runCatching {
                    SPUtil.putString("USER_TOKEN", response.token)
                    Log.i(TAG, "Refresh token success")
                }.onFailure { logFailed(it) }
            }) { err -> logFailed(err) }
    }
}
