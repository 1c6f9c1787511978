/*
 * Runs a Flowable on RxSchedulers.inIoMain before subscribing, and exposes the CommonServiceApi
 * held by the HttpService singleton.
 */
package com.fenritor.pdairport.net

import com.fenritor.pdairport.http.HttpService
import com.fenritor.pdairport.http.RxSchedulers
import com.fenritor.pdairport.net.api.CommonServiceApi

import io.reactivex.Flowable

fun <T> Flowable<T>.sendRequest(
    success: (it: T) -> Unit,
    failed: (e: Throwable) -> Unit,
) {
    // The returned Disposable is discarded, so this subscription can't be cancelled here.
    this.compose(RxSchedulers.inIoMain()).subscribe({ success(it) }, { failed(it) })
}

fun getServiceApi(): CommonServiceApi = HttpService.instance.serviceApi
